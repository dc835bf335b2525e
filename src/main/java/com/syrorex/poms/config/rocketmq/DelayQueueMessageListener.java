/*
 * Consumes delayed queue messages whose body is a worksheet plan cron record ID and asks the
 * worksheet plan service to run that plan and create its worksheet. A message is committed only
 * when execution succeeds; any exception is logged and the message is redelivered later. The
 * static main method is a stand-alone check that prints the fire times of a three-hourly cron
 * expression up to a cut-off date.
 */
package com.syrorex.poms.config.rocketmq;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.MessageListener;
import com.syrorex.poms.common.util.DateUtils;
import com.syrorex.poms.modules.worksheet.service.IWorksheetPlanService;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.quartz.CronExpression;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @Description:  定时任务执行消息消费
 */
@Component
public class DelayQueueMessageListener implements MessageListener {

    private static final Logger log = LoggerFactory.getLogger(DelayQueueMessageListener.class);


    @Override
    public Action consume(Message message, ConsumeContext consumeContext) {
        // The body bytes are decoded with the platform default charset and used unchanged as the
        // record ID.
        String worksheetPlanCronRecordId = new String(message.getBody());
        log.info("receive message -- Topic:{}, tag:{},msgId:{} , Key:{}, worksheetPlanId:{}",
                message.getTopic(), message.getTag(), message.getMsgID(), message.getKey(), worksheetPlanCronRecordId);
        try {
            // RocketmqConsumerInit creates this listener with new rather than through Spring, so
            // nothing is injected into it; the service is fetched from the MqUtils singleton on
            // every message.
            IWorksheetPlanService worksheetPlanService =  MqUtils.getInstance().getWorksheetPlanService();
            worksheetPlanService.executePlanAndCreateWorksheet(worksheetPlanCronRecordId);
        } catch (Exception e) {
            // 业务处理异常，记录日志
            log.error("consume message failed！ msgId:" + message.getMsgID() + "----ExceptionMsg:" + e.getMessage(), e);
            // Any exception, including one thrown while looking up the service, leads to
            // redelivery, so executePlanAndCreateWorksheet may run more than once for the same
            // record ID.
            return Action.ReconsumeLater;
        }
        // Commits only after a successful execution; a failed execution is logged and redelivered
        // later.
        return Action.CommitMessage;
    }

    public static void main(String[] args) {

        try {
            // Seconds 0, minutes 0, every third hour from midnight, so it fires at 00:00, 03:00,
            // 06:00 and so on until 21:00 each day.
            String cron = "0 0 0/3 * * ? *";
            CronExpression cronExpression = new CronExpression(cron);
            Date currentDate = DateUtils.getNextMinute();
            List<String> res = new ArrayList<>();

            Timestamp endTime = DateUtils.getNextDate();
            // The search starts from the next minute. For example, from 10:15 the first fire time
            // is 12:00, followed by 15:00, 18:00 and 21:00 while they stay before endTime.
            currentDate = cronExpression.getNextValidTimeAfter(currentDate);
            System.out.println(DateUtils.formatDateTime(currentDate));
            // The loop stops at the first fire time that is not strictly earlier than endTime, so
            // a fire time equal to endTime is left out.
            while (currentDate.getTime() < endTime.getTime()) {
                res.add(DateUtils.formatDateTime(currentDate));
                currentDate = cronExpression.getNextValidTimeAfter(currentDate);
            }

            res.forEach(System.out::println);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
