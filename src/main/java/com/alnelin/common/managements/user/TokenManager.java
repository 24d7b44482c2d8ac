/*
 * Keeps the login token in memory and in the private "session" SharedPreferences, and reloads it
 * from disk whenever the application instance changes.
 */
package com.alnelin.common.managements.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnelin.common.CommonApplication;

/**
 * 保存登录令牌 (SharedPreferences), 每个请求都带上它
 */
public class TokenManager {
    private static final TokenManager INSTANCE = new TokenManager();
    private static final String KEY_TOKEN = "token";
    private String token;
    /**
     * 读取令牌的应用; 应用重新创建时重新读取
     */
    private CommonApplication loadedFrom;

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences(CommonApplication app) {
        return app.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    /**
     * 没有登录令牌时为 null
     */
    public synchronized String getToken() {
        CommonApplication app = CommonApplication.getInstance();
        // Reloads on the first call, when loadedFrom is null, and after the application is
        // recreated; with no application, the cached value is returned.
        if (app != null && app != loadedFrom) {
            token = preferences(app).getString(KEY_TOKEN, null);
            loadedFrom = app;
        }
        return token;
    }

    /**
     * @param token 为 null 时清除
     */
    public synchronized void saveToken(String token) {
        this.token = token;
        CommonApplication app = CommonApplication.getInstance();
        if (app != null) {
            // apply writes asynchronously, but the in-memory field already holds the new value; a
            // null value removes the key.
            preferences(app).edit().putString(KEY_TOKEN, token).apply();
            loadedFrom = app;
        }
    }
}
