/*
 * Sends one SMS per call with the instance's key pair through a fresh client in the fixed region,
 * posting over HTTP to the static endpoint. That endpoint is shared by all instances and stays
 * null until DySmsConfig has run at startup. The template and sign come from the DySmsEnum
 * constant, and success means the service answered with code OK.
 */
package com.syrorex.poms.common.util;

import com.alibaba.fastjson.JSONObject;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.dysmsapi.model.v20170525.SendSmsRequest;
import com.aliyuncs.dysmsapi.model.v20170525.SendSmsResponse;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.http.ProtocolType;
import com.aliyuncs.profile.DefaultProfile;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 阿里云短信发送，服务地址取 poms.sms.endpoint（见 {@link DySmsConfig}），使用 http 调用
 */
public class DySmsHelper {

    private static final Logger log = LoggerFactory.getLogger(DySmsHelper.class);

    private static final String REGION_ID = "cn-hangzhou";

    /**
     * Static, so one value serves every instance; setEndpoint is called once at startup by
     * DySmsConfig.
     */
    private static String endpoint;

    private final String accessKeyId;

    private final String accessKeySecret;

    public DySmsHelper(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    public static void setEndpoint(String endpoint) {
        DySmsHelper.endpoint = endpoint;
    }

    /**
     * 发送短信，服务返回 OK 时为 true
     */
    public boolean sendSms(String phone, JSONObject templateParamJson, DySmsEnum dySmsEnum) throws ClientException {
        // A new client is built per call; nothing is cached between sends.
        IAcsClient client = new DefaultAcsClient(DefaultProfile.getProfile(REGION_ID, accessKeyId, accessKeySecret));
        SendSmsRequest request = new SendSmsRequest();
        request.setSysEndpoint(endpoint);
        request.setSysProtocol(ProtocolType.HTTP);
        request.setPhoneNumbers(phone);
        request.setSignName(dySmsEnum.getSignName());
        request.setTemplateCode(dySmsEnum.getTemplateCode());
        // A null templateParamJson fails here with a NullPointerException before any request is
        // sent.
        request.setTemplateParam(templateParamJson.toJSONString());
        // ClientException from the network or service propagates to the caller unlogged.
        SendSmsResponse response = client.getAcsResponse(request);
        log.info("短信发送 phone={}, code={}, message={}", phone, response.getCode(), response.getMessage());
        // Any other code yields false after the log line above recorded the service's code and
        // message.
        return "OK".equals(response.getCode());
    }
}
