/*
 * Base class for a login strategy. Subclasses perform the login, list users and cancel requests,
 * while this class saves users to the database of the shared UserStore and sends synchronous
 * requests through a single BaseRequest. sendSyncRequest turns any exception into a RequestResult
 * that carries an error code, so callers always get a result back.
 */
package com.alnelin.loginandresgiter.login;

import android.support.annotation.NonNull;

import com.alnelin.common.beans.LoginStatusBean;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserStore;
import com.alnelin.common.requests.RequestManager;
import com.alnelin.common.requests.base.BaseRequest;
import com.alnelin.common.utils.RequestResult;
import com.litesuits.orm.LiteOrm;

import java.util.List;

/**
 * 登录和本地保存用户的方式, 由 {@link com.alnelin.common.managements.user.UserManager#setUserLoader(LocalUserStore)} 安装
 */
public abstract class LocalUserStore {
    /**
     * One request object is shared by every call this store makes.
     */
    private final BaseRequest request = new BaseRequest(null);

    /**
     * 同步登录 (在后台线程调用). 成功时返回空的结果, 失败时带有 code 和 desc
     */
    public abstract LoginStatusBean login(@NonNull IUser user);

    /**
     * 退出登录时调用, 返回用户状态
     */
    public int checkUserState(@NonNull IUser user) {
        return user.getState();
    }

    @NonNull
    public abstract List<IUser> getAllUsers();

    /**
     * 最后登录的用户, 没有时为 null
     */
    public abstract IUser getLastUser();

    /**
     * 取消正在进行的登录请求
     */
    public abstract void clearLoginSession();

    /**
     * 保存用户
     */
    public void updateUser(IUser user) {
        // Locking on the class serializes saves from every instance and thread.
        synchronized (LocalUserStore.class) {
            getDatabase().save(user);
        }
    }

    protected LiteOrm getDatabase() {
        return UserStore.getInstance().getDatabase();
    }

    /**
     * 同步请求; data 为响应的原始文本. 网络错误时 code 为对应的错误代码
     */
    protected RequestResult sendSyncRequest(String path, int requestId, Object... keyValues) {
        try {
            // Any exception becomes a result whose code comes from getCodeFor; its other fields
            // stay at their defaults.
            return request.requestSync(path, requestId, keyValues);
        } catch (Exception e) {
            RequestResult result = new RequestResult();
            result.code = BaseRequest.getCodeFor(e);
            return result;
        }
    }

    protected void cancelRequest(int requestId) {
        RequestManager.cancel(requestId);
    }
}
