/*
 * Gives outside code access to the Handler on which BaseRequest delivers results, and adds nothing
 * else.
 */
package com.project.cato.api;

import android.os.Handler;

import com.alnelin.common.requests.base.BaseRequest;

/**
 * 暴露Handler的Request
 *
 */

public class HandlerRequest extends BaseRequest {
    public HandlerRequest(Handler callbackHandler) {
        super(callbackHandler);
    }

    public Handler getRequestHandler() {
        return handler;
    }
}
