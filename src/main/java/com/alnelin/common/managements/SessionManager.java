/*
 * Ends the login session by clearing the stored token, after which UserManager.isLoggedIn returns
 * false while the last user stays set.
 */
package com.alnelin.common.managements;

import com.alnelin.common.managements.user.TokenManager;

/**
 * 会话: 登录令牌
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void clearSession() {
        TokenManager.getInstance().saveToken(null);
    }
}
