/*
 * Starts one ONS producer at startup from RocketMqConfig's properties, shuts it down on context
 * close, and sends timed messages to the delay topic. Delivery failures are logged and turned into
 * a null result instead of an exception.
 */
package com.syrorex.poms.config.rocketmq;

import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.ONSFactory;
import com.aliyun.openservices.ons.api.Producer;
import com.aliyun.openservices.ons.api.SendResult;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @Description: 定时消息生产者，消息发往延时主题，由 DelayQueueMessageListener 在投递时间消费
 */
@Component
public class ProducerHandler {

    private static final Logger log = LoggerFactory.getLogger(ProducerHandler.class);

    @Resource
    private RocketMqConfig mqConfig;

    private Producer producer;

    @PostConstruct
    public void init() {
        log.info("start RocketMq producer");
        // If creation or start fails, bean initialization fails with it and the application
        // context does not start.
        producer = ONSFactory.createProducer(mqConfig.getRocketMqProperty());
        producer.start();
    }

    @PreDestroy
    public void destroy() {
        // The null check covers a producer that was never created because init failed.
        if (producer != null) {
            producer.shutdown();
        }
    }

    /**
     * 发送定时消息
     *
     * @param body      消息体
     * @param key       消息key
     * @param deliverAt 投递时间(毫秒时间戳)
     * @return 发送结果，发送失败返回 null
     */
    public SendResult sendTimeMsg(byte[] body, String key, long deliverAt) {
        // Every message goes to the configured delay topic with the fixed tag "delay", which
        // consumers can filter on.
        Message message = new Message(mqConfig.getDelayTopic(), "delay", body);
        message.setKey(key);
        // deliverAt is an absolute epoch-millisecond time, not a delay; for example, the current
        // time plus 60000 delivers about a minute later.
        message.setStartDeliverTime(deliverAt);
        try {
            return producer.send(message);
        } catch (Exception e) {
            // Callers must check for null, because a failed send is only logged.
            log.error("send delay message failed, key:" + key, e);
            return null;
        }
    }
}
