/*
 * Sends POST form or multipart requests and turns each response into a RequestResult. request,
 * requestUrl and uploadFiles build a body and pass it to enqueue. enqueue reads the token, runs
 * call on RequestManager's single request thread, then sends the result to the handler.
 * requestSync runs call on the caller's thread instead and lets exceptions escape. call adds the
 * token header, posts the request, reads the code/message envelope and hands the full JSON to the
 * callback.
 */
package com.alnelin.common.requests.base;

import android.os.Handler;

import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.requests.RequestManager;
import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.common.utils.ToastUtils;
import com.alnelin.json.model.JSONObject;

import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 发送表单请求 (POST), 在后台线程执行, 解析后把 {@link RequestResult} 作为
 * Message(what = requestCode, obj = result) 发给 {@link #handler}
 */
public class BaseRequest {
    private static final String TAG = "BaseRequest";
    /**
     * 接收结果的 Handler, 可以为 null
     */
    protected Handler handler;

    public BaseRequest(Handler callbackHandler) {
        this.handler = callbackHandler;
    }

    /**
     * @param url       路径, 或以 http 开头的完整地址
     * @param keyValues 键, 值, 键, 值...
     */
    public void request(Callback callback, String url, int requestCode, Object... keyValues) {
        // Relative paths are joined to the server config; full http(s) addresses pass through
        // unchanged.
        requestUrl(callback, RequestManager.getFullUrl(url), requestCode, keyValues);
    }

    /**
     * 请求完整地址 {@code url}
     */
    public void requestUrl(Callback callback, String url, int requestCode, Object... keyValues) {
        enqueue(callback, url, requestCode, form(keyValues));
    }

    /**
     * 同步请求, data 为响应的原始文本; 网络错误时抛出异常
     */
    public RequestResult requestSync(String url, int requestCode, Object... keyValues) throws Exception {
        RequestResult result = new RequestResult();
        // raw = true keeps the response text in result.data; no callback runs and no handler
        // message is sent.
        call(result, null, RequestManager.getFullUrl(url), requestCode, form(keyValues), TokenManager.getInstance().getToken(), true);
        return result;
    }

    /**
     * 把本地文件以 multipart 表单字段 {@code fieldName} 上传到 {@link com.alnelin.common.requests.ServerConfig#getImagePath()}
     */
    public void uploadFiles(List<String> filePaths, String fieldName, int requestCode) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : filePaths) {
            File file = new File(path);
            // Each file becomes its own part under the same field name, named after the file.
            body.addFormDataPart(fieldName, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        // No callback is passed, so only the envelope's code, message and success reach the
        // handler.
        enqueue(null, RequestManager.getFullUrl(RequestManager.getConfig().getImagePath()), requestCode, body.build());
    }

    /**
     * 异常对应的错误代码
     */
    public static int getCodeFor(Exception e) {
        RequestManager manager = RequestManager.getInstance();
        if (e instanceof IOException) {
            // An IOException counts as a network exception when a network is available and as no
            // network otherwise.
            return AppUtils.isNetworkAvailable() ? manager.getNetworkExceptionCode() : manager.getNetworkUnavailableCode();
        }
        return manager.getCodeForException(e);
    }

    private static RequestBody form(Object... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        // Reads the arguments in pairs, and i + 1 < length drops an unpaired last key. For
        // example, ("page", 1, "q", null, "x") posts only page=1, because null values are skipped.
        for (int i = 0; keyValues != null && i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                form.add(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
            }
        }
        return form.build();
    }

    private void enqueue(final Callback callback, final String url, final int requestCode, final RequestBody body) {
        // 令牌在发起请求时读取
        final String token = TokenManager.getInstance().getToken();
        RequestManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                RequestResult result = new RequestResult();
                try {
                    call(result, callback, url, requestCode, body, token, false);
                } catch (Exception e) {
                    ToastUtils.log(TAG, e);
                    result.success = false;
                    // Any exception from call, including one thrown by onPrepare, becomes a failed
                    // result instead of escaping the thread.
                    result.code = getCodeFor(e);
                }
                if (handler != null) {
                    // Sent for success and failure alike; what equals requestCode, so one handler
                    // can tell requests apart.
                    handler.obtainMessage(requestCode, result).sendToTarget();
                }
            }
        });
    }

    /**
     * 执行请求并填写 {@code result}: success, code, message 取自响应 {"code":..,"message":..};
     * 然后以整个响应调用 {@code callback}
     */
    private static void call(RequestResult result, Callback callback, String url, int requestCode, RequestBody body, String token, boolean raw) throws Exception {
        RequestManager manager = RequestManager.getInstance();
        // Set first so every return path leaves a code; the HTTP-error and parse paths overwrite
        // it.
        result.code = manager.getDefaultResultCode();
        Request.Builder request = new Request.Builder().url(url).tag(requestCode).post(body);
        if (token != null) {
            request.header("token", token);
        }
        if (callback instanceof ResponseCallback) {
            ((ResponseCallback) callback).onPrepare(result, request);
        }
        String text;
        // try-with-resources closes the response, and the body is read into text before that
        // happens.
        try (Response response = RequestManager.getClient().newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                result.code = manager.getCodeForHttpStatus(response.code());
                // An HTTP error status returns without parsing or calling the callback; success is
                // left as it was.
                return;
            }
            text = response.body().string();
        }
        if (raw) {
            result.data = text;
        }
        Object envelope;
        try {
            envelope = new JSONTokener(text).nextValue();
        } catch (org.json.JSONException e) {
            envelope = null;
        }
        // Text that is not JSON, or JSON that is an array or a bare value, is reported as a parse
        // error.
        if (!(envelope instanceof org.json.JSONObject)) {
            result.code = manager.getParseErrorCode();
            return;
        }
        org.json.JSONObject json = (org.json.JSONObject) envelope;
        // A missing code becomes the unknown-error code; only a code equal to getSuccessCode marks
        // success.
        result.code = json.optInt("code", manager.getUnknownErrorCode());
        // A JSON null message becomes Java null rather than the text "null".
        result.message = json.isNull("message") ? null : json.optString("message");
        result.success = result.code == manager.getSuccessCode();
        if (callback != null) {
            try {
                callback.onResult(result, new JSONObject(text));
            } catch (Exception e) {
                ToastUtils.logError(TAG, e);
                // A callback failure turns a success into a parse error but keeps an existing
                // failure code.
                if (result.success) {
                    result.success = false;
                    result.code = manager.getParseErrorCode();
                }
            }
        }
    }

    /**
     * 在后台线程以整个响应 json 调用
     */
    public interface Callback {
        /**
         * root is the same response text parsed again into the app's JSONObject type.
         */
        void onResult(RequestResult result, JSONObject root) throws Exception;
    }

    /**
     * 另外在请求发出前调用 {@link #onPrepare}
     */
    public interface ResponseCallback extends Callback {
        void onPrepare(RequestResult result, Request.Builder request);
    }

    /**
     * 什么都不解析
     */
    public static class DefaultCallback implements ResponseCallback {
        @Override
        public void onResult(RequestResult result, JSONObject root) throws Exception {
        }

        @Override
        public void onPrepare(RequestResult result, Request.Builder request) {
        }
    }
}
