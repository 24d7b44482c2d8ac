/*
 * Receives the push SDK's callbacks and passes each notification, message, opened event and
 * no-action click to a shared list of PushEventHandler objects. getInstance hands out one lazily
 * built receiver, and handlers join or leave through addHandler and removeHandler. Each forwarding
 * callback takes the shared lock, sorts the handlers by descending priority and calls them in turn
 * until one returns false. The handler list and the lock are static, so every instance of the
 * class works on the same handlers.
 */
package com.project.cato.apush;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MyMessageReceiver extends MessageReceiver {

    private static MyMessageReceiver instance;

    private static final Object lock = new Object();

    /**
     * Builds the shared instance on first use; the null test is repeated inside the lock, so two
     * threads that both pass the outer check still assign only one object.
     */
    public static MyMessageReceiver getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    synchronized (lock) {
                        instance = new MyMessageReceiver();
                    }
                }
            }
        }
        return instance;
    }

    private Context context;

    /**
     * Keeps the first non-null context: once the field is set, later calls leave it as it is,
     * while a null argument leaves the field open for the next call.
     */
    public void attachContext(Context context) {
        if (this.context == null) {
            this.context = context;
        }
    }

    /**
     * Static and touched only under lock in the methods shown here; it holds insertion order until
     * an event sorts it by priority.
     */
    private static final List<PushEventHandler> handlers = new ArrayList<PushEventHandler>();

    // 通知接收的回调
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        synchronized (lock) {

            // Sorting on every event means handlers added since the last event take their place in
            // order; Collections.sort is stable, so handlers with equal priority keep the order
            // they were added in.
            Collections.sort(handlers, priorityComparator);

            int size = handlers.size();
            for (int i = 0; i < size; i++) {
                PushEventHandler handler = handlers.get(i);
                // A false return ends delivery, so handlers later in the order never see this
                // event; null entries are skipped instead of ending the loop.
                if (handler != null && !handler.handleNotification(context, title, summary, extraMap)) {
                    break;
                }
            }
        }
    }

    // 消息接收的回调
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        synchronized (lock) {

            Collections.sort(handlers, priorityComparator);

            int size = handlers.size();
            for (int i = 0; i < size; i++) {
                PushEventHandler handler = handlers.get(i);
                if (handler != null && !handler.handleMessage(context, cPushMessage)) {
                    break;
                }
            }
        }

    }

    // 通知打开的回调
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        synchronized (lock) {

            Collections.sort(handlers, priorityComparator);

            int size = handlers.size();
            for (int i = 0; i < size; i++) {
                PushEventHandler handler = handlers.get(i);
                if (handler != null && !handler.handleNotificationOpened(context, title, summary, extraMap)) {
                    break;
                }
            }
        }
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        synchronized (lock) {

            Collections.sort(handlers, priorityComparator);

            int size = handlers.size();
            for (int i = 0; i < size; i++) {
                PushEventHandler handler = handlers.get(i);
                if (handler != null && !handler.handleNotificationClicked(context, title, summary, extraMap)) {
                    break;
                }
            }
        }
    }

    /**
     * Left empty, so in-app notification events and removals reach no handler.
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType,
                                               String openActivity, String openUrl) {
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
    }

    /**
     * Orders by descending priority: with o1 at priority 0 and o2 at priority 5 it returns 5 - 0 =
     * 5, which places the priority-5 handler first.
     */
    private static final Comparator<PushEventHandler> priorityComparator = new Comparator<PushEventHandler>() {
        @Override
        public int compare(PushEventHandler o1, PushEventHandler o2) {
            return o2.getPriority() - o1.getPriority();
        }
    };


    /**
     * Appends under the lock and ignores null; nothing stops the same handler being added twice,
     * and it would then be called twice per event.
     */
    public void addHandler(PushEventHandler handler, boolean ignorePriority) {
        synchronized (lock) {
            if (handler != null) {
                handlers.add(handler);
            }
        }
    }

    /**
     * Removes one matching occurrence under the lock, found through equals; a null argument does
     * nothing.
     */
    public void removeHandler(PushEventHandler handler) {
        synchronized (lock) {
            if (handler != null) {
                handlers.remove(handler);
            }
        }
    }

    /**
     * 消息处理接口,用于实现当收到消息,打开消息或通知时的处理
     */
    public interface PushEventHandler {

        /**
         * 获取事件处理的优先级,数值越大越先处理
         */
        int getPriority();

        /**
         * 处理通知
         *
         * @param context  context
         * @param title    通知标题
         * @param summary  简介
         * @param extraMap 额外附加数据
         * @return 返回true继续传递给后续处理器,返回false则不再传递
         */
        boolean handleNotification(Context context, String title, String summary, Map<String, String> extraMap);

        /**
         * 处理消息
         *
         * @param context  context
         * @param message  推送消息
         * @return 返回true继续传递给后续处理器,返回false则不再传递
         */
        boolean handleMessage(Context context, CPushMessage message);

        /**
         * 打开通知回调
         *
         * @param context  context
         * @param title    通知标题
         * @param summary  简介
         * @param extraMap 额外附加数据
         * @return 返回true继续传递给后续处理器,返回false则不再传递
         */
        boolean handleNotificationOpened(Context context, String title, String summary, String extraMap);

        /**
         * 点击通知回调
         *
         * @return 返回true继续传递给后续处理器,返回false则不再传递
         */
        boolean handleNotificationClicked(Context context, String title, String summary, String extraMap);
    }
}
