/*
 * Sends an SMS by reading the smsConfig system parameter through ISysBaseAPI and parsing it as
 * JSON for an access key id and secret. It then passes the phone, template parameters and template
 * enum to a DySmsHelper built from those keys. A blank config or a ClientException both end in
 * false instead of an exception.
 */
package com.syrorex.poms.modules.tools.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyuncs.exceptions.ClientException;
import com.syrorex.poms.common.util.DySmsEnum;
import com.syrorex.poms.common.util.DySmsHelper;
import com.syrorex.poms.modules.system.service.ISysBaseAPI;
import com.syrorex.poms.modules.tools.service.ISmsService;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class SmsServiceImpl implements ISmsService {

    private static final Logger log = LoggerFactory.getLogger(SmsServiceImpl.class);

    @Resource
    private ISysBaseAPI sysBaseAPI;


    @Override
    public boolean sendSms(String phone, JSONObject templateParamJson, DySmsEnum dySmsEnum) {
        // 短信渠道
        String sysParams = sysBaseAPI.getSysParams("smsConfig");
        // Blank covers null, empty and whitespace-only values, so parsing and key lookup only run
        // on a config that has text.
        if (StringUtils.isBlank(sysParams)) {
            log.info("短信渠道未配置");
            return false;
        }
        JSONObject smsConfig = JSON.parseObject(sysParams);
        // 用户key
        String accessKeyId = smsConfig.getString("accessKeyId");
        String accessKeySecret = smsConfig.getString("accessKeySecret");

        boolean b = false;
        try {
            // The helper is built on each call from the keys just read, so no client object
            // outlives a single send.
            b = new DySmsHelper(accessKeyId, accessKeySecret)
                    .sendSms(phone, templateParamJson, dySmsEnum);
        } catch (ClientException e) {
            // Only ClientException is caught; any runtime exception from the helper still reaches
            // the caller.
            log.error("发短信失败", e);
        }

        return b;
    }

}
