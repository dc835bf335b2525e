/*
 * Defines two named thread pools for asynchronous work and enables Spring's @Async support. The
 * two pools share the same core and maximum sizes and differ only in queue capacity and thread
 * name prefix. Rejected tasks go to PrintingPolicy. The AsyncConfigurer side adds a handler that
 * logs exceptions escaping asynchronous methods.
 */
package com.syrorex.poms.config.threadpool;

import java.util.concurrent.Executor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.interceptor.AsyncUncaughtExceptionHandler;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.AsyncConfigurer;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * description:线程池配置
 */
@Configuration
@EnableAsync
public class ExecutorConfig implements AsyncConfigurer {
    private static final Logger log = LoggerFactory.getLogger(ExecutorConfig.class);


    public static final String COMMON_SERVICE_EXECUTOR = "commonServiceExecutor";

    public static final String USER_SERVICE_EXECUTOR = "userServiceExecutor";

    /**
     * 通用服务线程池
     *
     * @return Executor
     */
    @Bean
    public Executor commonServiceExecutor() {
        ThreadPoolTaskExecutor threadPoolTaskExecutor = new VisiableThreadPoolTaskExecutor();
        threadPoolTaskExecutor.setCorePoolSize(50);
        // Core threads also end after the idle keep-alive, so an idle pool can shrink to zero
        // threads.
        threadPoolTaskExecutor.setAllowCoreThreadTimeOut(true);
        threadPoolTaskExecutor.setMaxPoolSize(100);
        // A ThreadPoolExecutor only adds threads beyond the 50 core threads once the queue is
        // full. With room for 99999 tasks this pool in practice stays at 50 threads, and rejection
        // starts only at 99999 queued plus 100 running.
        threadPoolTaskExecutor.setQueueCapacity(99999);
        threadPoolTaskExecutor.setThreadNamePrefix("common-service-");
        // On shutdown the pool lets queued and running tasks finish instead of interrupting them.
        threadPoolTaskExecutor.setWaitForTasksToCompleteOnShutdown(true);
        threadPoolTaskExecutor.setRejectedExecutionHandler(new PrintingPolicy());
        threadPoolTaskExecutor.initialize();
        return threadPoolTaskExecutor;
    }

    /**
     * 用户服务线程池
     *
     * @return Executor
     */
    @Bean
    public Executor userServiceExecutor() {
        ThreadPoolTaskExecutor threadPoolTaskExecutor = new VisiableThreadPoolTaskExecutor();
        threadPoolTaskExecutor.setCorePoolSize(50);
        threadPoolTaskExecutor.setAllowCoreThreadTimeOut(true);
        threadPoolTaskExecutor.setMaxPoolSize(100);
        // The smaller queue lets this pool grow toward 100 threads once 1000 tasks are waiting.
        // Task number 1101 is then rejected while all 100 threads are busy.
        threadPoolTaskExecutor.setQueueCapacity(1000);
        threadPoolTaskExecutor.setThreadNamePrefix("user-service-");
        threadPoolTaskExecutor.setWaitForTasksToCompleteOnShutdown(true);
        threadPoolTaskExecutor.setRejectedExecutionHandler(new PrintingPolicy());
        threadPoolTaskExecutor.initialize();
        return threadPoolTaskExecutor;
    }

    @Override
    public AsyncUncaughtExceptionHandler getAsyncUncaughtExceptionHandler() {
        return (ex, method, params) -> {
            // 处理异常信息
            log.error("异步线程执行失败。方法：[{}],异常信息[{}] : ", method, ex.getMessage(), ex);
        };
    }


}
