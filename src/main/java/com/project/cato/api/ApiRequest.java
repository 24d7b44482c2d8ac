/*
 * Builds request parameters for the app's server calls and sends them through the inherited
 * request methods. Callers pass alternating key and value arguments. buildParams turns them into
 * one JSON object and adds the saved login token, and the send methods post that object's text as
 * a single "data" field. The synchronous variant returns the RequestResult instead of handing it
 * to a callback.
 */
package com.project.cato.api;

import android.os.Handler;

import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.requests.base.BaseRequest;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.json.JsonContext;
import com.alnelin.json.model.JSONObject;
import com.alnelin.json.model.JsonKey;
import com.alnelin.json.model.JsonValue;
import com.alnelin.json.model.StringKey;
import com.alnelin.json.model.StringValue;

import java.util.HashMap;
import java.util.Map;

/*对BaseRequest进行了处理-- 添加 数据*/
public class ApiRequest extends BaseRequest {
    public static final String DATA_KEY = "data";

    public ApiRequest(Handler callbackHandler) {
        super(callbackHandler);
    }

    /**
     * The pairs are not sent one by one: the server gets one field named data holding the JSON
     * text, such as {"mobile":m,"token":t}.
     */
    public void sendDataRequest(BaseRequest.Callback callback, String url, int requestCode, Object... args) {
        request(callback, url, requestCode, "data", buildParams(args).toString());
    }

    public void sendListDataRequest(BaseRequest.ResponseCallback callback, String url, int requestCode, Object... args) {
        request(callback, url, requestCode, "data", buildParams(args).toString());
    }

    public static JSONObject buildParams(Object... args) {
        Map<String, Object> params = new HashMap<>();
        if (args != null) {
            // Keys and values must alternate, so an odd count such as ("mobile") throws, and a
            // repeated key keeps its last value because the map overwrites it.
            if (args.length % 2 != 0) throw new IllegalArgumentException("Parameter incorrect !");
            for (int i = 0; i < args.length; i += 2) {
                params.put(String.valueOf(args[i]), args[i + 1]);
            }
            // The token is added only when args is non-null; a call with no extra arguments still
            // passes an empty array, so it gets the token too.
            addTokenParam(params);
        }
        return new JSONObject(params);
    }

    /**
     * 将token添加到params 对象中
     *
     * @param params 请求参数
     */
    public static void addTokenParam(final Map<String, Object> params) {
        String token = TokenManager.getInstance().getToken();
        params.put("token", token == null ? "YOUR_DEFAULT_TOKEN" : token);
    }
    public static void addTokenHeader(final Map<JsonKey, JsonValue> headers) {
        String token = TokenManager.getInstance().getToken();
        headers.put(new StringKey(JsonContext.getDefault(),"token"), new StringValue(JsonContext.getDefault(),token==null?"YOUR_DEFAULT_TOKEN":token));
    }
    public RequestResult sendSyncDataRequest(String url, int requestCode, Object... args) throws Exception {
        return requestSync(url, requestCode, new Object[]{"data", buildParams(args).toString()});
    }
}
