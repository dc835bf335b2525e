/*
 * Binds the poms.rocketmq.* properties and turns them into ONS connection Properties shared by the
 * producer and the consumer.
 */
package com.syrorex.poms.config.rocketmq;

import com.aliyun.openservices.ons.api.PropertyKeyConst;

import java.util.Properties;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

/**
 * @Description: 阿里消息队列(ONS)连接配置，取自 poms.rocketmq.*
 * 依赖 mqUtils：消费者(RocketmqConsumerInit)启动前 MqUtils 已持有工单计划服务，启动时即投递的消息不会因取不到服务而丢失。
 */
@Component
@DependsOn("mqUtils")
public class RocketMqConfig {

    /**
     * These property values have no defaults, so startup fails if any of them is missing.
     */
    @Value("${poms.rocketmq.namesrvAddr}")
    private String namesrvAddr;

    @Value("${poms.rocketmq.accessKey}")
    private String accessKey;

    @Value("${poms.rocketmq.secretKey}")
    private String secretKey;

    @Value("${poms.rocketmq.groupId}")
    private String groupId;

    @Value("${poms.rocketmq.delayTopic}")
    private String delayTopic;

    /**
     * 生产者/消费者共用的 ONS 连接属性
     */
    public Properties getRocketMqProperty() {
        // A new Properties object is built on each call, so a caller that adds keys does not
        // affect other callers. The delay topic is not part of the set and is read separately.
        Properties properties = new Properties();
        properties.setProperty(PropertyKeyConst.NAMESRV_ADDR, namesrvAddr);
        properties.setProperty(PropertyKeyConst.AccessKey, accessKey);
        properties.setProperty(PropertyKeyConst.SecretKey, secretKey);
        properties.setProperty(PropertyKeyConst.GROUP_ID, groupId);
        return properties;
    }

    /**
     * 定时(延时)消息主题
     */
    public String getDelayTopic() {
        return delayTopic;
    }
}
