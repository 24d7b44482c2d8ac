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
    private boolean loaded;

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        CommonApplication app = CommonApplication.getInstance();
        return app == null ? null : app.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    /**
     * 没有登录令牌时为 null
     */
    public synchronized String getToken() {
        if (!loaded) {
            SharedPreferences preferences = preferences();
            if (preferences != null) {
                token = preferences.getString(KEY_TOKEN, null);
                loaded = true;
            }
        }
        return token;
    }

    /**
     * @param token 为 null 时清除
     */
    public synchronized void saveToken(String token) {
        this.token = token;
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putString(KEY_TOKEN, token).apply();
            loaded = true;
        }
    }
}
