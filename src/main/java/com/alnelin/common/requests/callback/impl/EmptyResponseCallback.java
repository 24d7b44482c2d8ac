/*
 * Request callback whose onResult does nothing, for requests where only success or failure matters
 * and the response body is ignored.
 */
package com.alnelin.common.requests.callback.impl;

import com.alnelin.common.requests.base.BaseRequest;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.json.model.JSONObject;

/**
 * 不解析响应, 只关心成功与否
 */
public class EmptyResponseCallback implements BaseRequest.Callback {
    @Override
    public void onResult(RequestResult result, JSONObject root) throws Exception {
    }
}
