/*
 * Shared request setup plus an abstract mapping from failures to app-specific codes and messages.
 * Static state holds the server config, the registered subclass instance, a lazily built OkHttp
 * client, the extra interceptors and one daemon executor. addInterceptor drops any client already
 * built, so the next getClient call rebuilds it with the full list. BaseRequest uses getFullUrl,
 * getClient and getExecutor, and asks the instance for codes.
 */
package com.alnelin.common.requests;

import com.alnelin.common.utils.RequestResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求的配置, 网络客户端, 以及错误代码和错误信息 (由应用实现)
 */
public abstract class RequestManager {
    /**
     * Package-private so RequestErrorHandlers can set it; it is null until then, and every caller
     * of getInstance needs it set.
     */
    static RequestManager instance;
    private static ServerConfig config;
    private static OkHttpClient client;
    private static final List<Interceptor> interceptors = new ArrayList<>();
    /**
     * One thread runs all submitted requests in submission order; it is a daemon so it never keeps
     * the process alive.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "request");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * {@link RequestErrorHandlers#setHandler(RequestManager)} 注册的实例
     */
    public static RequestManager getInstance() {
        return instance;
    }

    public static void setConfig(ServerConfig serverConfig) {
        config = serverConfig;
    }

    public static ServerConfig getConfig() {
        return config;
    }

    /**
     * 以 http 开头的地址原样使用, 其它作为路径接在 {@link ServerConfig#getFullUrl(String)} 上
     */
    public static String getFullUrl(String url) {
        // The prefix check also matches https; relative paths need setConfig to have been called
        // first.
        return url.startsWith("http") ? url : config.getFullUrl(url);
    }

    /**
     * 加入到网络客户端的拦截器
     */
    public static synchronized void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        // Code that already holds the old client keeps it; only later getClient calls include this
        // interceptor.
        client = null;
    }

    /**
     * 网络请求在这个单线程上依次执行
     */
    public static ExecutorService getExecutor() {
        return executor;
    }

    /**
     * 设置了系统属性 server.address (host:port) 时, 每个请求都发往这个地址 (http, 路径和参数不变)
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            // The address rewrite is added first, so the interceptors added later see the
            // rewritten request.
            OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws java.io.IOException {
                    Request request = chain.request();
                    String address = System.getProperty("server.address");
                    if (address != null && !address.isEmpty()) {
                        int colon = address.lastIndexOf(':');
                        HttpUrl url = request.url().newBuilder().scheme("http")
                                .host(address.substring(0, colon))
                                .port(Integer.parseInt(address.substring(colon + 1))).build();
                        request = request.newBuilder().url(url).build();
                    }
                    return chain.proceed(request);
                }
            });
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            client = builder.build();
        }
        return client;
    }

    /**
     * 取消以 {@code requestCode} 发出的请求
     */
    public static void cancel(int requestCode) {
        for (Call call : getClient().dispatcher().runningCalls()) {
            // BaseRequest tags each call with its boxed request code, so equals matches it;
            // requests still waiting on the executor are not yet in runningCalls.
            if (Integer.valueOf(requestCode).equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public abstract int getSuccessCode();

    public abstract int getNetworkUnavailableCode();

    public abstract int getNetworkExceptionCode();

    public abstract int getUnknownErrorCode();

    public abstract int getCodeForHttpStatus(int httpStatus);

    public abstract int getCodeForException(Exception e);

    public abstract int getDefaultStatusCode();

    public abstract int getDefaultResultCode();

    public abstract int getRateLimitCode();

    /**
     * 没有可显示的内容
     */
    public abstract int getEmptyCode();

    public abstract int getParseErrorCode();

    /**
     * 需要(重新)登录
     */
    public abstract int getNeedLoginCode();

    /**
     * 需要绑定手机; 默认是服务器不会发送的代码
     */
    public int getNeedBindPhoneCode() {
        // Integer.MIN_VALUE is the default so that no real code matches unless a subclass
        // overrides it.
        return Integer.MIN_VALUE;
    }

    /**
     * 代码对应的本地信息
     */
    public abstract String getErrorMessage(int code);

    /**
     * 失败结果给用户看的信息
     */
    public abstract String getErrorMessage(RequestResult result);
}
