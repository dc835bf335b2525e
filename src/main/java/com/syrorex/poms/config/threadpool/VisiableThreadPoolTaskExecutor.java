/*
 * Spring thread pool that logs the pool's task counts and queue size each time a task is executed
 * or submitted, then hands the task to the normal ThreadPoolTaskExecutor behavior.
 */
package com.syrorex.poms.config.threadpool;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 提交任务时打印线程池状态的线程池
 */
public class VisiableThreadPoolTaskExecutor extends ThreadPoolTaskExecutor {

    private static final long serialVersionUID = 1L;

    private static final Logger log = LoggerFactory.getLogger(VisiableThreadPoolTaskExecutor.class);

    private void showThreadPoolInfo(String prefix) {
        // getThreadPoolExecutor throws IllegalStateException before the executor is initialized,
        // so submitting then fails here.
        ThreadPoolExecutor executor = getThreadPoolExecutor();
        // The counts come from ThreadPoolExecutor and are approximate, and they are taken before
        // the new task is queued.
        log.info("{}, {}, taskCount [{}], completedTaskCount [{}], activeCount [{}], queueSize [{}]",
                getThreadNamePrefix(), prefix, executor.getTaskCount(), executor.getCompletedTaskCount(),
                executor.getActiveCount(), executor.getQueue().size());
    }

    @Override
    public void execute(Runnable task) {
        showThreadPoolInfo("do execute");
        // Each override only logs and then delegates, so queueing and rejection behave exactly as
        // in the parent.
        super.execute(task);
    }

    @Override
    public Future<?> submit(Runnable task) {
        showThreadPoolInfo("do submit");
        return super.submit(task);
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        showThreadPoolInfo("do submit");
        return super.submit(task);
    }

    @Override
    public ListenableFuture<?> submitListenable(Runnable task) {
        showThreadPoolInfo("do submitListenable");
        return super.submitListenable(task);
    }

    @Override
    public <T> ListenableFuture<T> submitListenable(Callable<T> task) {
        showThreadPoolInfo("do submitListenable");
        return super.submitListenable(task);
    }
}
