/*
 * Logs users in against the server and keeps their records in the store that LocalUserStore
 * provides. login sends a blocking request and copies the token and profile fields from the reply
 * into the UserInfo. It also saves the token in TokenManager, which buildParams reads for later
 * requests. mLoginRequestId tracks the pending login, so that a new login or clearLoginSession can
 * cancel it.
 */
package com.project.cato.api;

import android.support.annotation.NonNull;

import com.alnelin.common.beans.LoginStatusBean;
import com.alnelin.common.managements.SessionManager;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.LogUtils;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.json.model.JSONObject;
import com.alnelin.loginandresgiter.login.LocalUserStore;
import com.project.cato.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * <p/>
 * 账号管理 登录等
 */

public class UserLoginManager extends LocalUserStore {
    private static final int REQUEST_CODE_LOGOUT = 1;
    private static final int REQUEST_CODE_BANK_STYLES = 2;
    /**
     * Integer.MAX_VALUE marks that no login is pending. Ids come from nextInt(Integer.MAX_VALUE),
     * which gives 0 to MAX_VALUE-1, so a real id never equals the marker.
     */
    private int mLoginRequestId = Integer.MAX_VALUE;
    private static final Random RANDOM = new Random();
    private final AccountApi mAccountApi = new AccountApi(null);

    @Override
    public LoginStatusBean login(@NonNull IUser user) {
        LoginStatusBean result = new LoginStatusBean();
        // Any other IUser type gets back the empty bean and no request is sent.
        if (user instanceof UserInfo) {
            if (mLoginRequestId != Integer.MAX_VALUE) {
                clearLoginSession();
            }
            UserInfo userInfo = ((UserInfo) user);
            //发出登录请求
            mLoginRequestId = RANDOM.nextInt(Integer.MAX_VALUE);
            RequestResult requestResult = sendSyncRequest("/user/login",mLoginRequestId, "mobile", userInfo.getPhone(), "password",userInfo.getPassword());

            if (requestResult.success) {
                //登录请求成功
                //用户信息
                JSONObject data = new JSONObject(String.valueOf(requestResult.data));
                // The reply text is parsed again; token, Username and IDCard sit under its nested
                // data object, and IDCard is stored as the job title.
                String token = data.getJSONObject("data").getString("token");
                userInfo.setToken(token);
                userInfo.setUserName(data.getJSONObject("data").getString("Username"));
                userInfo.setJobtitle(data.getJSONObject("data").getString("IDCard"));
                userInfo.setWeight(1);
                userInfo.setHeight(1);

                //保存登录的授权码
                TokenManager.getInstance().saveToken(token);

                //初始化最后登录时间
                userInfo.setLastLoginTime(System.currentTimeMillis());

                if (requestResult.success) {
                    LogUtils.info("BaseRequest", "User info => " + requestResult);
                    mAccountApi.getBankStyles(REQUEST_CODE_BANK_STYLES);
                    // A successful login returns the bean without setting code or desc.
                    return result;
                }
            }

            // On failure, the session is cleared and the server's code and message go back to the
            // caller.
            SessionManager.getInstance().clearSession();
            result.setCode(requestResult.code);
            result.setDesc(requestResult.message);
        }
        return result;
    }


    @Override
    public int checkUserState(@NonNull IUser user) {
        // A signed-in UserInfo is logged out and saved with state 0 before the base class decides
        // the state. A signed-in user of another type returns -1001 instead.
        if (UserManager.getInstance().isLoggedIn()) {
            if (!(UserManager.getInstance().getCurrentUser() instanceof UserInfo)) {
                //如果用户类型与预期clas类型不符
                return -1001;
            }
            mAccountApi.logout(REQUEST_CODE_LOGOUT);
            //更新状态
            user.setState(0);
            updateUser(user);
        }
        return super.checkUserState(user);
    }

    @Override
    @NonNull
    public List<IUser> getAllUsers() {
        synchronized (LocalUserStore.class) {
            return getDatabase().query(UserInfo.class);
        }
    }

    @Override
    public IUser getLastUser() {
        synchronized (LocalUserStore.class) {
            // Sorting by _last_login_time in descending order puts the most recent login first; an
            // empty result gives null.
            ArrayList<UserInfo> userInfoList = getDatabase().query(com.litesuits.orm.db.assit.QueryBuilder.create(UserInfo.class).appendOrderDescBy("_last_login_time"));
            if (userInfoList != null && !userInfoList.isEmpty()) {
                return userInfoList.get(0);
            }
            return null;
        }
    }

    @Override
    public void clearLoginSession() {
        if (mLoginRequestId != Integer.MAX_VALUE) {
            cancelRequest(mLoginRequestId);
            // Resetting to the marker stops a second call from cancelling the same id again.
            mLoginRequestId = Integer.MAX_VALUE;
        }
    }
}
