/*
 * Rewrites every non-GET OkHttp request. When the request carries the content-encode header with
 * the value AES and its body is a FormBody, the form is sent through AesRequestBody, which passes
 * each value through NativeAESCryptor.b. For those same requests, a successful response is rebuilt
 * with its body wrapped in AesResponseBody. That wrapper reads the whole reply as text and passes
 * it through NativeAESCryptor.c. Other non-GET requests are rebuilt and sent through post() with
 * their original body. The header is read once from the original request, so the outgoing and
 * incoming checks always agree.
 */
package com.project.cato.utils;

import com.alnelin.common.utils.ToastUtils;
import com.yls.utils.NativeAESCryptor;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;

/**
 * Describe: AES encryption decryption
 */

public class AesInterceptor implements Interceptor {
    public static final String HEADER_CONTENT_ENCODE = "content-encode";
    public static final String ALGORITHM_AES = "AES";

    @Override
    public Response intercept(Chain chain) throws IOException {
        if ("GET".equals(chain.request().method())) {
            // 不加密GET请求的数据
            return chain.proceed(chain.request());
        } else {
            final Request request = chain.request();
            final Request.Builder newRequestBuilder = request.newBuilder()
                    .headers(request.headers())
                    .cacheControl(request.cacheControl())
                    .tag(request.tag())
                    .url(request.url());

            final String contentEncode = request.header(HEADER_CONTENT_ENCODE);
            RequestBody requestBody = request.body();
            // Only a FormBody is wrapped, because AesRequestBody needs its name and value pairs; a
            // JSON or multipart body with the same header is sent as it is.
            if (ALGORITHM_AES.equals(contentEncode) && requestBody instanceof FormBody) {
                requestBody = new AesRequestBody((FormBody) request.body());
            }

            // post() is used whatever the original method was, with either the wrapped form or the
            // untouched body.
            newRequestBuilder.post(requestBody);
            final Response response = chain.proceed(newRequestBuilder.build());
            // Tests request.body() of the original request, the same condition that chose the
            // outgoing wrapper; failed responses keep their raw body.
            if (response.isSuccessful() && ALGORITHM_AES.equals(contentEncode) && request.body() instanceof FormBody) {
                final Response.Builder newResponse = response.newBuilder();
                // Copies each response field onto the builder and then swaps in the wrapping body,
                // so only the body differs from the received response.
                newResponse.protocol(response.protocol())
                        .message(response.message())
                        .request(response.request())
                        .headers(response.headers())
                        .code(response.code())
                        .handshake(response.handshake())
                        .priorResponse(response.priorResponse())
                        .networkResponse(response.networkResponse())
                        .cacheResponse(response.cacheResponse())
                        .body(new AesResponseBody(response.body()));
                return newResponse.build();
            } else {
                return response;
            }
        }
    }

    // Decrypts the AES encrypted response body
    private static class AesResponseBody extends ResponseBody {
        private static final String TAG = "AESResponseBody";
        private ResponseBody delegate;

        private AesResponseBody(ResponseBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            // Returns -1 (unknown) because the transformed text can differ in length from the raw
            // reply.
            return -1;
        }

        @Override
        public BufferedSource source() {
            BufferedSource bufferedSource;
            String encodeAesData = null;
            try {
                // The whole reply is read into memory at once, so the body is held in full before
                // any byte is handed on.
                encodeAesData = delegate.string();
                final Buffer target = new Buffer();

                bufferedSource = target;
                // When c returns null the target buffer stays empty, so readers get an empty body
                // rather than the raw reply.
                final String decodeAesData = NativeAESCryptor.c(encodeAesData);
                if (decodeAesData != null) {
                    target.writeString(decodeAesData, Charset.forName("UTF-8"));

                    target.flush();
                }
            } catch (Exception e) {
                ToastUtils.logError(TAG, e);
                // On any failure the body is returned as it came, and the error is only logged;
                // once read, the delegate is closed, so its text is handed on instead.
                bufferedSource = encodeAesData == null ? delegate.source() : new Buffer().writeUtf8(encodeAesData);
            }
            return bufferedSource;
        }
    }

    // Writes the form with every value AES encrypted
    private static class AesRequestBody extends RequestBody {
        private final FormBody form;

        private AesRequestBody(FormBody form) {
            this.form = form;
        }

        @Override
        public MediaType contentType() {
            return form.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            // Returns -1 (unknown) because the values written differ from the form's own byte
            // count, so the body is streamed without a fixed length.
            return -1;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Rebuilds the form encoding by hand: each name is kept as FormBody already
            // percent-encoded it, each value is b applied to its encoded value, name and value are
            // joined with = and pairs with &; for example a=1&b=2 is sent as a=b("1")&b=b("2").
            final int size = form.size();
            for (int i = 0; i < size; i++) {
                if (i > 0) sink.writeByte('&');
                sink.writeUtf8(form.encodedName(i));
                sink.writeByte('=');
                sink.writeUtf8(NativeAESCryptor.b(form.encodedValue(i)));
            }
        }
    }
}
