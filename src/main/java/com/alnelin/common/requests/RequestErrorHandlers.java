/*
 * Registers the RequestManager implementation by writing RequestManager's package-private static
 * field.
 */
package com.alnelin.common.requests;

public class RequestErrorHandlers {

    /**
     * 注册 {@link RequestManager#getInstance()} 返回的实例
     */
    public static void setHandler(RequestManager handler) {
        RequestManager.instance = handler;
    }
}
