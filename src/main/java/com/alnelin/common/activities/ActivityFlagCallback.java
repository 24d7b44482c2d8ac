package com.alnelin.common.activities;

/**
 * {@link CommonActivity} 的事件回调,每个事件都附带一个 boolean 标记
 */
public interface ActivityFlagCallback {

    /**
     * 被标记后的事件源
     *
     * @param event 事件
     * @param flag  标记
     */
    void onEventFlagged(CommonActivity.ActivityEvent event, boolean flag);
}
