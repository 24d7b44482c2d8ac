/*
 * Links the push receiver to app code: register stores the context and puts the single
 * PushProcessor into the receiver's handler list at priority 0. Notification, opened and clicked
 * events are only logged. A data message is copied into a PushMessage and offered to the
 * ChainedPushListener objects in the order they were added, stopping at the first whose handle
 * returns true. Each handler method returns false, which ends the receiver's loop, so handlers
 * with priority below 0 get none of these events.
 */
package com.project.cato.apush;

import android.content.Context;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.alnelin.common.utils.ToastUtils;
import com.project.cato.bean.PushMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 推送事件处理器,处理{@link MyMessageReceiver} 中的事件,并把收到的消息分发到{@link ChainedPushListener}
 */
public class PushProcessor
        implements MyMessageReceiver.PushEventHandler {

    private static final String TAG = "APushProcessor";

    public static final PushProcessor INSTANCE = new PushProcessor();

    private List<ChainedPushListener> listeners = new ArrayList<>();

    private static Context appContext;

    private PushProcessor() {
    }

    /**
     * The processor is called only once it is in the receiver's list, so this must run before
     * events are expected; each call adds it again, and two calls make it run twice per event.
     */
    public static void register(Context ctx) {
        appContext = ctx;
        MyMessageReceiver.getInstance().addHandler(INSTANCE, false);
    }

    public static PushProcessor getInstance() {
        return INSTANCE;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean handleNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        ToastUtils.log(TAG, "Receive notification, " + "title: " + title + ", summary: "
                + summary + ", extraMap: " + extraMap);
        return false;
    }

    @Override
    public boolean handleMessage(Context context, CPushMessage message) {

        ToastUtils.log(TAG, "onMessage, messageId: " + message.getMessageId() + ", title: " + message.getTitle() + ", content:"
                + message.getContent());
        // Only app id, title, content and trace info are copied; the message id is logged above
        // but not carried into the PushMessage.
        final PushMessage pushMessage = new PushMessage();
        pushMessage.setAppId(message.getAppId());
        pushMessage.setTitle(message.getTitle());
        pushMessage.setContent(message.getContent());
        pushMessage.setTraceInfo(message.getTraceInfo());
        dispatch(pushMessage);
        return false;
    }

    @Override
    public boolean handleNotificationOpened(Context context, String title, String summary, String extraMap) {
        ToastUtils.log(TAG, "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        return false;
    }

    @Override
    public boolean handleNotificationClicked(Context context, String title, String summary, String extraMap) {
        ToastUtils.log(TAG, "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        return false;
    }

    /**
     * Walks listeners in the order they were added and stops at the first true from handle; with
     * no listeners the message goes nowhere.
     */
    private void dispatch(PushMessage message) {
        for (ChainedPushListener listener : listeners) {
            final boolean handled = listener.handle(message);
            if (handled) break;
        }
    }

    /**
     * Returns the ArrayList result, which for add is always true; the same listener can be added
     * more than once and is then offered the message once per entry.
     */
    public boolean addListener(ChainedPushListener listener) {
        return this.listeners.add(listener);
    }

    public boolean removeListener(ChainedPushListener listener) {
        // True only when an equal listener was present; only its first occurrence is removed.
        return this.listeners.remove(listener);
    }

    /**
     * 链式的处理推送
     */
    public interface ChainedPushListener
            extends PushMessageCallback {

        /**
         * 处理推送
         *
         * @param message 推送消息
         * @return true 处理了此次推送信息,不再派发给其他listener. 否则继续派发
         */
        boolean handle(PushMessage message);
    }

    public interface PushMessageCallback {

        /**
         * 处理推送
         *
         * @param message 推送消息
         */
        boolean process(PushMessage message);
    }

}
