/*
 * Stand-in for the cloud ONS broker: starts an Apache RocketMQ 5.3.3 broker and, before each message is stored,
 * copies the ONS delivery time (property __STARTDELIVERTIME) into RocketMQ 5's TIMER_DELIVER_MS, so that timed
 * messages sent by the program's ONS client arrive at their time. Started by stubs/rocketmq/start.
 */
import org.apache.rocketmq.broker.BrokerController;
import org.apache.rocketmq.broker.BrokerStartup;
import org.apache.rocketmq.common.message.MessageAccessor;
import org.apache.rocketmq.common.message.MessageConst;
import org.apache.rocketmq.common.message.MessageDecoder;
import org.apache.rocketmq.common.message.MessageExt;
import org.apache.rocketmq.store.PutMessageResult;
import org.apache.rocketmq.store.hook.PutMessageHook;

public class LocalBroker {

    public static void main(String[] args) {
        BrokerController controller = BrokerStartup.createBrokerController(args);
        controller.getMessageStore().getPutMessageHookList().add(0, new PutMessageHook() {
            @Override
            public String hookName() {
                return "onsStartDeliverTime";
            }

            @Override
            public PutMessageResult executeBeforePutMessage(MessageExt msg) {
                String deliverAt = msg.getProperty("__STARTDELIVERTIME");
                if (deliverAt != null && msg.getProperty(MessageConst.PROPERTY_TIMER_DELIVER_MS) == null) {
                    MessageAccessor.putProperty(msg, MessageConst.PROPERTY_TIMER_DELIVER_MS, deliverAt);
                    if (msg instanceof org.apache.rocketmq.common.message.MessageExtBrokerInner) {
                        ((org.apache.rocketmq.common.message.MessageExtBrokerInner) msg)
                            .setPropertiesString(MessageDecoder.messageProperties2String(msg.getProperties()));
                    }
                }
                return null;
            }
        });
        BrokerStartup.start(controller);
    }
}
