/*
 * Abstract response callback that passes the result and the root JSON object unchanged to onParse
 * and leaves request preparation as it is.
 */
package com.alnelin.common.requests.callback.impl;

import com.alnelin.common.requests.base.BaseRequest;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.json.model.JSONObject;

import okhttp3.Request;

/**
 * 以整个响应 json 调用 {@link #onParse}
 */
public abstract class JSONResponseCallback implements BaseRequest.ResponseCallback {

    public abstract void onParse(RequestResult result, JSONObject root) throws Exception;

    @Override
    public void onResult(RequestResult result, JSONObject root) throws Exception {
        onParse(result, root);
    }

    /**
     * Does nothing here, so the request builder is sent as given; subclasses may override it.
     */
    @Override
    public void onPrepare(RequestResult result, Request.Builder request) {
    }
}
