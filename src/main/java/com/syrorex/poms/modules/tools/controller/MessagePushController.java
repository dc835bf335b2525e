/*
 * Exposes POST /message/push, which sends a notice through Alibaba Cloud mobile push to the
 * devices bound to one account. pushMsg hands the body to messagePush, which builds a new SDK
 * client from the injected region, key, secret and endpoint settings. It then fills a PushRequest
 * from the message, optionally overlays extra request properties from otherBody, sends the request
 * and shuts the client down. Server and client failures are logged and rethrown as
 * RuntimeException, so the "推送成功" result is returned only when the SDK call completes without
 * throwing.
 */
package com.syrorex.poms.modules.tools.controller;

import com.alibaba.fastjson.JSONObject;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.exceptions.ServerException;
import com.aliyuncs.profile.DefaultProfile;
import com.aliyuncs.push.model.v20160801.PushRequest;
import com.aliyuncs.push.model.v20160801.PushResponse;
import com.google.gson.Gson;
import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.modules.tools.service.IOssStsService;
import com.syrorex.poms.modules.tools.vo.MessageVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 移动推送
 */
@Api(tags = "移动推送")
@RestController
@RequestMapping("/message")
public class MessagePushController {

    private static final Logger log = LoggerFactory.getLogger(MessagePushController.class);

    @Autowired
    private IOssStsService ossStsService;

    @PostMapping("push")
    @ApiOperation("推送消息")
    public Result<?> pushMsg(@RequestBody MessageVO messageVO) {
        // messagePush rethrows every SDK failure as a RuntimeException, so reaching the next line
        // means the push request was accepted by the SDK call.
        messagePush(messageVO);
        return Result.OK("推送成功");
    }

    @Value("${messagePush.android.appKey}")
    private Long appKey;
    @Value("${messagePush.accessKeyId}")
    private String accessKeyId;
    @Value("${messagePush.secret}")
    private String secret;
    private static String appSecret = "YOUR_APP_SECRET";
    @Value("${messagePush.regionId}")
    private String regionId;
    @Value("${messagePush.endpoint}")
    private String endpoint;

    /**
     * 消息推送
     */
    private void messagePush(MessageVO messageVO) {
        // A profile and client are created for each call rather than shared, and the finally block
        // below shuts the client down, so no client outlives one push.
        DefaultProfile profile = DefaultProfile.getProfile(regionId, accessKeyId, secret);
        IAcsClient client = new DefaultAcsClient(profile);
        PushRequest request = new PushRequest();
        // 推送目标
        request.setRegionId(regionId);
        request.setSysEndpoint(endpoint);
        request.setAppKey(appKey);
        // 推送配置: Push
        request.setPushType("NOTICE");
        // 设备类型: iOS iPhone、iPad、iPod Touch, Android
        request.setDeviceType("ALL");
        // With target ACCOUNT, the target value is read as the account the devices are bound to,
        // which here is the message's userId.
        request.setTarget("ACCOUNT");
        request.setTargetValue(messageVO.getUserId());
        // 消息的标题
        request.setTitle(messageVO.getTitle());
        // 消息的内容
        request.setBody(messageVO.getContent());
        // When otherBody is null, the request is sent with only the fields set above. Otherwise
        // each otherBody entry is written to the matching PushRequest property by name. The true
        // flag makes the bean wrapper skip keys that match no property instead of failing.
        if (messageVO.getOtherBody() != null) {
            //消息的其他配置，可以进行各种自定义及特殊要求处理
            // 只覆盖 otherBody 中给出的属性，其余(标题、内容)保持上面的值；appKey、推送目标和接入点始终保持上面的值
            new BeanWrapperImpl(request).setPropertyValues(new MutablePropertyValues(messageVO.getOtherBody()), true);
            // Re-setting these after the overlay discards any otherBody values for region,
            // endpoint, appKey, target or target value. For example, an otherBody of
            // {"target":"DEVICE"} still sends with target ACCOUNT and the userId.
            request.setRegionId(regionId);
            request.setSysEndpoint(endpoint);
            request.setAppKey(appKey);
            request.setTarget("ACCOUNT");
            request.setTargetValue(messageVO.getUserId());
        }
        try {
            // This catch must list ServerException before ClientException, because ServerException
            // is a subclass of ClientException in the SDK.
            PushResponse response = client.getAcsResponse(request);
            log.info(new Gson().toJson(response));
        } catch (ServerException e) {
            log.error("push message error", e);
            throw new RuntimeException("push message error", e);
        } catch (ClientException e) {
            // For client-side errors, the error code, message and request id are logged on
            // separate lines before rethrowing.
            log.error("ErrCode:" + e.getErrCode());
            log.error("ErrMsg:" + e.getErrMsg());
            log.error("RequestId:" + e.getRequestId());
            throw new RuntimeException("push message error", e);
        } finally {
            // Runs on success and on both failure paths, so the client is released even when the
            // exception propagates.
            client.shutdown();
        }
    }

    /**
     * Builds a sample message whose otherBody carries an expireTime entry, exercising the overlay
     * path in messagePush.
     */
    public static void main(String[] args) {
        MessageVO messageVO = new MessageVO();
        messageVO.setUserId("1519997713154838529");
        messageVO.setTitle("测试");
        messageVO.setContent("测试内容");
        JSONObject otherBody = new JSONObject();
        otherBody.put("expireTime", "2022-05-20 18:30:00");
        messageVO.setOtherBody(otherBody);
        new MessagePushController().pushMsg(messageVO);
    }

}
