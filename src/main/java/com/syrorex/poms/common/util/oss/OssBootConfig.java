/*
 * Pushes the four poms.oss.* properties into OssBootUtil's static fields once Spring has injected
 * them. OssBootUtil has no other source for its endpoint, credentials or bucket, so uploads made
 * before this bean is initialized would run with null settings.
 */
package com.syrorex.poms.common.util.oss;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import javax.annotation.PostConstruct;

/**
 * 把 poms.oss.* 配置写入 OssBootUtil
 */
@Component
public class OssBootConfig {

    @Value("${poms.oss.endpoint}")
    private String endpoint;

    @Value("${poms.oss.accessKey}")
    private String accessKey;

    @Value("${poms.oss.secretKey}")
    private String secretKey;

    @Value("${poms.oss.bucketName}")
    private String bucketName;

    @PostConstruct
    public void init() {
        OssBootUtil.setEndPoint(endpoint);
        OssBootUtil.setAccessKeyId(accessKey);
        OssBootUtil.setAccessKeySecret(secretKey);
        OssBootUtil.setBucketName(bucketName);
    }
}
