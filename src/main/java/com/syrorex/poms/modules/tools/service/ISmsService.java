package com.syrorex.poms.modules.tools.service;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.poms.common.util.DySmsEnum;

/**
 * Failure is reported through the boolean result, false when the message was not sent.
 */
public interface ISmsService {
    /**
     * 发送短信
     *
     * @param phone
     * @param templateParamJson
     * @param dySmsEnum
     * @return
     */
    boolean sendSms(String phone, JSONObject templateParamJson, DySmsEnum dySmsEnum);
}
