/*
 * After injection, copies the required poms.sms.endpoint setting into DySmsHelper's static field,
 * used by every later send.
 */
package com.syrorex.poms.common.util;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import javax.annotation.PostConstruct;

/**
 * 把 poms.sms.endpoint 配置写入 DySmsHelper
 */
@Component
public class DySmsConfig {

    @Value("${poms.sms.endpoint}")
    private String endpoint;

    @PostConstruct
    public void init() {
        DySmsHelper.setEndpoint(endpoint);
    }
}
