/*
 * Each constant pairs an SMS template code with the sign name; DySmsHelper copies both into every
 * send request.
 */
package com.syrorex.poms.common.util;

/**
 * 阿里云短信模板
 */
public enum DySmsEnum {

    /** 注册验证码，模板参数 {"code": 6位验证码} */
    REGISTER_TEMPLATE_CODE("SMS_POMS_REGISTER", "物业运维");

    private final String templateCode;

    private final String signName;

    DySmsEnum(String templateCode, String signName) {
        this.templateCode = templateCode;
        this.signName = signName;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getSignName() {
        return signName;
    }
}
