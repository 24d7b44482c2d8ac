/*
 * Single-method callback that receives a CommonActivity.ActivityEvent through onEvent.
 */
package com.alnelin.common.activities;

/**
 * {@link android.app.Activity} 回调接口
 */
public interface ActivityCallback {
    public void onEvent(CommonActivity.ActivityEvent event);
}
