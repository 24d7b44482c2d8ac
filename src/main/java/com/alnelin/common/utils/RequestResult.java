/*
 * Holds the outcome of a request, filled either by request handling or by dispatch, which builds a
 * result locally and posts it to a Handler.
 */
package com.alnelin.common.utils;

import android.os.Handler;

/**
 * 网络请求的结果, 作为 {@link android.os.Message#obj} 发送给界面
 */
public class RequestResult {
    /**
     * 服务器返回了成功代码
     */
    public boolean success;
    /**
     * 服务器的业务代码, 或 RequestManager 给出的本地错误代码
     */
    public int code;
    /**
     * 服务器返回的文字
     */
    public String message;
    /**
     * 解析出的数据; 同步请求时为原始响应文本
     */
    public Object data;
    /**
     * 请求的偏移量或页码, 0 表示第一页
     */
    public int page;

    /**
     * 不经网络, 直接把一个结果发送给 {@code handler}
     */
    public static void dispatch(Handler handler, int what, int code, int page, Object data) {
        RequestResult result = new RequestResult();
        result.code = code;
        // success is derived by comparing code with the RequestManager success code, so callers
        // pass only the code.
        result.success = code == com.alnelin.common.requests.RequestManager.getInstance().getSuccessCode();
        result.page = page;
        result.data = data;
        // With a null handler the result is built but never sent.
        if (handler != null) {
            handler.obtainMessage(what, result).sendToTarget();
        }
    }

    @Override
    public String toString() {
        return "RequestResult{success=" + success + ", code=" + code + ", message=" + message + ", page=" + page + ", data=" + data + "}";
    }
}
