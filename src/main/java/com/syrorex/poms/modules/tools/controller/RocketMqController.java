/*
 * Exposes GET /rocketmq/delayMsg, which schedules a message through ProducerHandler for delivery
 * at a given clock time. Each request gets a fresh message id from UUIDGenerator. The message text
 * is sent as bytes, and the target time is parsed from dateTimeStr. A malformed time rejects the
 * request before anything is sent.
 */
package com.syrorex.poms.modules.tools.controller;

import com.syrorex.poms.common.api.vo.Result;
import com.syrorex.poms.common.util.DateUtils;
import com.syrorex.poms.common.util.UUIDGenerator;
import com.syrorex.poms.config.rocketmq.ProducerHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rocketmq")
public class RocketMqController {

    private static final Logger log = LoggerFactory.getLogger(RocketMqController.class);

    @Autowired
    private ProducerHandler producerHandler;

    @GetMapping("delayMsg")
    public Result<?> delayMsg2(String msg, String dateTimeStr) {
        try {
            String messageId = UUIDGenerator.generate();
            // The pattern needs a full date and a time down to seconds. The result is an absolute
            // epoch-millisecond instant in the server's default time zone, not a duration.
            long delayTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTimeStr).getTime();
            // getBytes() encodes the text with the platform default charset.
            producerHandler.sendTimeMsg(msg.getBytes(), messageId, delayTime);
            log.info("发送内容:{}, 预计接收时间:{}", msg, DateUtils.formatDateTime(delayTime));
        } catch (ParseException e) {
            log.error("error:", e);
            // The checked ParseException is turned into an unchecked IllegalArgumentException that
            // names the rejected input.
            throw new IllegalArgumentException("日期时间格式错误: " + dateTimeStr, e);
        }
        return Result.OK("发送成功");
    }

}
