/*
 * Tracks the current user and the login state. init loads the last user from the LocalUserStore
 * given to setUserLoader. setUser stores a user and tells the listeners. logout clears the token
 * through SessionManager and tells the listeners with a null current user.
 */
package com.alnelin.common.managements.user;

import android.content.Context;

import com.alnelin.common.managements.SessionManager;
import com.alnelin.loginandresgiter.login.LocalUserStore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 当前用户. 有当前用户且有登录令牌时为已登录; 退出登录后仍保留最后的用户 (用于填写登录账号)
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    /**
     * Copy-on-write, so a listener may register another listener during a notification; each
     * notification walks a snapshot of the list.
     */
    private final List<UserChangedListener> listeners = new CopyOnWriteArrayList<>();
    private LocalUserStore userLoader;
    /**
     * Volatile, so a user set on one thread is seen by isLoggedIn and getCurrentUser on any
     * thread.
     */
    private volatile IUser currentUser;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * 登录和保存用户的方式
     */
    public void setUserLoader(LocalUserStore userLoader) {
        this.userLoader = userLoader;
    }

    public LocalUserStore getUserLoader() {
        return userLoader;
    }

    /**
     * 读取最后登录的用户
     */
    public void init(Context context) {
        // Without a loader set first, currentUser stays null and isLoggedIn is false.
        if (userLoader != null) {
            currentUser = userLoader.getLastUser();
        }
    }

    public boolean isLoggedIn() {
        return currentUser != null && TokenManager.getInstance().getToken() != null;
    }

    public IUser getCurrentUser() {
        return currentUser;
    }

    /**
     * 服务器以登录令牌识别用户
     */
    public String getUserId() {
        return isLoggedIn() ? TokenManager.getInstance().getToken() : null;
    }

    /**
     * 设为当前用户并保存
     */
    public void setUser(IUser user) {
        IUser preUser = currentUser;
        currentUser = user;
        saveUser(user);
        // Listeners run after the field and the store are updated, so getCurrentUser already
        // returns the new user inside the callback.
        notifyChanged(user, preUser);
    }

    public void saveUser(IUser user) {
        if (userLoader != null && user != null) {
            userLoader.updateUser(user);
        }
    }

    /**
     * 通知服务器退出 (由 {@link LocalUserStore#checkUserState(IUser)}), 然后清除会话
     */
    public void logout() {
        IUser user = currentUser;
        if (user != null && userLoader != null) {
            // Runs before clearSession, so the token is still stored while this call executes.
            userLoader.checkUserState(user);
        }
        SessionManager.getInstance().clearSession();
        notifyChanged(null, user);
    }

    public void addUserChangedListener(UserChangedListener listener) {
        listeners.add(listener);
    }

    private void notifyChanged(IUser nowUser, IUser preUser) {
        for (UserChangedListener listener : listeners) {
            listener.onUserChanged(nowUser, preUser);
        }
    }
}
