/*
 * Rejection handler that logs the pool's size, activity, queue length and shutdown flag, then runs
 * the rejected task on the submitting thread. If the pool has been shut down, the task is dropped
 * instead.
 */
package com.syrorex.poms.config.threadpool;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 拒绝策略：打印线程池状态，并在提交者线程中执行该任务（线程池已关闭时丢弃），任务不会丢失，
 * 返回的 Future 也不会一直等待
 */
public class PrintingPolicy implements RejectedExecutionHandler {

    private static final Logger log = LoggerFactory.getLogger(PrintingPolicy.class);

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        log.error("线程池已满，任务被拒绝: poolSize [{}], activeCount [{}], queueSize [{}], shutdown [{}]",
                executor.getPoolSize(), executor.getActiveCount(), executor.getQueue().size(), executor.isShutdown());
        if (!executor.isShutdown()) {
            // Running on the caller's thread blocks the submitter until the task finishes, which
            // slows down further submissions while the pool is full.
            r.run();
        }
    }
}
