/*
 * Sends a timed message through /rocketmq/delayMsg and checks that the plan service handles it no
 * earlier than the requested time. The test adds no hook to the service. It attaches a logback
 * ListAppender to the plan service's logger and polls the captured events for one whose text holds
 * the message body in brackets. The event's own timestamp is then compared with the delivery time.
 * The appender is detached in finally, so later tests do not keep filling it.
 */
package com.syrorex.poms.modules.tools;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

import com.syrorex.poms.BaseApiTest;
import com.syrorex.poms.common.util.DateUtils;
import com.syrorex.poms.modules.worksheet.service.impl.WorksheetPlanServiceImpl;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

/** Timed messages: ProducerHandler → local RocketMQ broker → DelayQueueMessageListener → plan service. */
class RocketMqTest extends BaseApiTest {

    @Test
    void delayMsgReachesThePlanServiceNoEarlierThanItsTime() throws Exception {
        // the plan service logs the id it was called with (here no cron record has it)
        Logger serviceLog = (Logger) LoggerFactory.getLogger(WorksheetPlanServiceImpl.class);
        ListAppender<ILoggingEvent> events = new ListAppender<>();
        events.start();
        serviceLog.addAppender(events);
        try {
            String body = "mq-test-" + UUID.randomUUID();
            // Rounded down to the whole second, then 4 s ahead: at 12.345 s, 12 + 4 = 16, so
            // deliverAt is 16000 ms, which lies between 3.655 s and 4 s from now.
            long deliverAt = (System.currentTimeMillis() / 1000 + 4) * 1000;
            assertTrue(call(get("/rocketmq/delayMsg").param("msg", body)
                    .param("dateTimeStr", DateUtils.formatDateTime(deliverAt))).getBooleanValue("success"));

            ILoggingEvent handled = null;
            // At most 100 polls of 100 ms, about 10 s, which the failure message below states.
            for (int i = 0; i < 100 && handled == null; i++) {
                Thread.sleep(100);
                synchronized (events) { // the appender adds under this lock, from the consumer's thread
                    handled = events.list.stream().filter(e -> e.getFormattedMessage().contains("[" + body + "]"))
                            .findFirst().orElse(null);
                }
            }
            assertNotNull(handled, "message not consumed within 10 s");
            // The logged time must not be before deliverAt. On failure the message gives how many
            // ms too early it was.
            assertTrue(handled.getTimeStamp() >= deliverAt, "consumed " + (deliverAt - handled.getTimeStamp()) + " ms early");
        } finally {
            serviceLog.detachAppender(events);
        }
    }
}
