package com.project.cato.api;

import android.os.Handler;
import android.text.TextUtils;

import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.requests.callback.impl.EmptyResponseCallback;
import com.alnelin.common.requests.callback.impl.JSONResponseCallback;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.common.utils.ToastUtils;
import com.alnelin.json.model.JSONObject;
import com.alnelin.loginandresgiter.bean.BankCardStyleBean;
import com.alnelin.loginandresgiter.SimpleUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户相关 api  网络请求
 */
public class AccountApi extends ApiRequest {

    public AccountApi(Handler callbackHandler) {
        super(callbackHandler);
    }

    /**
     * Synchronous call that returns the RequestResult. An empty or null uid asks for the current
     * user's own profile. Otherwise "otheruid" selects another user.
     */
    public RequestResult getUserInfo(String uid, int what) throws Exception {
        return TextUtils.isEmpty(uid) ? sendSyncDataRequest("/app/users/person", what) :
                sendSyncDataRequest("/app/users/person", what, "otheruid", uid);
    }

    public void logout(int what) {
        sendDataRequest(new EmptyResponseCallback(), "/user/logout", what, new Object[0]);
    }


    /**
     * Returns true only when getUserInfo did not throw and its result is a success.
     */
    public boolean loadUser(IUser user) {
        boolean loaded = false;
        try {
            loaded = getUserInfo(null, -1).success;
        } catch (Exception e) {
            ToastUtils.log("BaseRequest", e);
        }
        return loaded;
    }

    /**
     * 获取银行卡样式
     *
     * @param what 通知UI 线程更新
     */
    public void getBankStyles(int what) {
        sendDataRequest(new JSONResponseCallback() {
            @Override
            public void onParse(RequestResult requestResult, JSONObject data) throws InstantiationException, IllegalAccessException {
                if (requestResult.success) {
                    ToastUtils.log("BaseRequest", "获取银行卡的样式----------------------->" + data);
                    requestResult.data = data.getJSONArray("banks").toList(BankCardStyleBean.class);
                    // Assumes the current user is a SimpleUser. Any other type throws
                    // ClassCastException, and a null user throws NullPointerException.
                    SimpleUser user = (SimpleUser) UserManager.getInstance().getCurrentUser();
                    List<BankCardStyleBean> newListBankStyles = new ArrayList<BankCardStyleBean>();
                    // The parsed styles are copied into a new list before the stored one is
                    // cleared. The user then holds a list separate from requestResult.data, and
                    // clearing the old list cannot affect the result.
                    newListBankStyles.addAll((List) requestResult.data);
                    //清空原始列表
                    if (user.getBankCardStyle() != null && !user.getBankCardStyle().isEmpty())
                        user.getBankCardStyle().clear();
                    // The old list is replaced and the user is saved, so the stored bank styles
                    // always reflect the latest successful response.
                    user.setBankCardStyle(newListBankStyles);
                    UserManager.getInstance().saveUser(user);

                }

            }
        }, "/pay/banks", what, new Object[0]);
    }
}
