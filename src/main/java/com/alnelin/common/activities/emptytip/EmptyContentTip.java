/*
 * Defines the four tip states and the operations a screen must provide to show an empty, loading
 * or failure tip, or to hide the tip. The states evaluate to 1, 2, 3 and 4, distinct values that
 * AbstractEmptyContentTipActivity dispatches with a switch. A failure can be shown from a message
 * or from an error code, each with an optional click listener.
 */
package com.alnelin.common.activities.emptytip;

import android.view.View;

/**
 * 空数据提示接口,{@link ExactEmptyContentTipActivity#emptyContainer}
 * 是它的主要容器
 */
public interface EmptyContentTip {

    public static final int STATE_EMPTY = 0x00000001;
    /**
     * STATE_EMPTY shifted left by one evaluates to 2.
     */
    public static final int STATE_LOADING = STATE_EMPTY << 1;
    public static final int STATE_HIDDEN = 3;
    public static final int STATE_FAILURE = 4;

    /**
     * 展示加载失败提示
     */
    void showFailure(String errormessage);

    /**
     * 展示加载失败提示并设置点击事件
     */
    void showFailure(String errormessage, View.OnClickListener clickListener);

    /**
     * 展示加载中提示
     */
    void showLoading();

    /**
     * 展示不同的错误代码{@link #showFailure(String)}
     *
     * @param errorCode
     */
    void showFailureCode(int errorCode);

    /**
     * 展示提示信息。
     *
     * @param errorCode
     * @param clickListener
     */
    void showErrorCode(int errorCode, View.OnClickListener clickListener);

    /**
     * 隐藏所有提示
     */
    void hideTip();

    /**
     * 空数据
     */
    void showEmpty();

    /**
     * 提示并设置空数据点击事件
     */
    void showEmptyTip(View.OnClickListener listener);

}
