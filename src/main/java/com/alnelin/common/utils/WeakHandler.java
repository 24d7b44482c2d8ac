/*
 * Main-thread Handler that holds its owner weakly, so queued messages do not keep the owner alive.
 * Subclasses must check getHolder for null.
 */
package com.alnelin.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 弱引用持有者的主线程 Handler
 */
public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> holder;

    public WeakHandler(T holder) {
        super(Looper.getMainLooper());
        this.holder = new WeakReference<>(holder);
    }

    /**
     * 持有者, 已被回收时为 null
     */
    public T getHolder() {
        return holder.get();
    }
}
