/*
 * Saves each incoming push message to the app database and never consumes it, so the chain keeps
 * dispatching the message to later listeners.
 */
package com.project.cato.apush;

import com.alnelin.common.managements.user.UserStore;
import com.project.cato.bean.PushMessage;

/**
 * 把收到的推送消息保存到 tab_push_msgs 表(应用的数据库),并继续派发给其他listener
 */
public class PushMessageStore implements PushProcessor.ChainedPushListener {

    @Override
    public boolean handle(PushMessage message) {
        process(message);
        // Returns false whatever the save result, so later listeners always still run.
        return false;
    }

    @Override
    public boolean process(PushMessage message) {
        // A save result of -1 counts as a failure.
        return UserStore.getInstance().getDatabase().save(message) != -1;
    }
}
