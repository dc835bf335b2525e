/*
 * Builds and starts the Aliyun ONS consumer when the Spring bean is created and shuts it down when
 * the bean is destroyed. The consumer is built from the RocketMqConfig properties and subscribed
 * to the delay topic with every tag. Each delivered message is handed to
 * DelayQueueMessageListener.
 */
package com.syrorex.poms.config.rocketmq;

import com.aliyun.openservices.ons.api.Consumer;
import com.aliyun.openservices.ons.api.ONSFactory;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * @Description: 阿里消息队列客户端设置
 */
@Component
public class RocketmqConsumerInit {

    private static final Logger log = LoggerFactory.getLogger(RocketmqConsumerInit.class);

    @Autowired
    private RocketMqConfig mqConfig;

    @Value("${spring.profiles.active}")
    private String env;

    /**
     * The field is static, so every instance and getConsumer share the single consumer created by
     * the most recent init.
     */
    private static Consumer consumer;

    @PostConstruct
    public void init() {
        log.info("start RocketMq consumer");
        consumer = ONSFactory.createConsumer(mqConfig.getRocketMqProperty());
        // The subscription has to be registered before start, because messages are only dispatched
        // to topics subscribed when the consumer starts.
        consumer.subscribe(mqConfig.getDelayTopic(), "*", new DelayQueueMessageListener());
        consumer.start();
    }

    public Consumer getConsumer() {
        return consumer;
    }

    @PreDestroy
    public void destroy() {
        // The consumer stays null if init failed before assigning it, and the guard skips shutdown
        // in that case.
        if (consumer != null) {
            log.info("shutdown RocketMq consumer");
            consumer.shutdown();
        }
    }


}
