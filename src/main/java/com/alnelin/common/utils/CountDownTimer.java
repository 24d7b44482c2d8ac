/*
 * Thin subclass of the platform CountDownTimer that only forwards its constructor arguments.
 */
package com.alnelin.common.utils;

/**
 * 倒计时, 回调在主线程
 */
public abstract class CountDownTimer extends android.os.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
