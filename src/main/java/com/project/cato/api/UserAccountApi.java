package com.project.cato.api;

import android.os.Handler;

import com.alnelin.common.requests.base.BaseRequest;
import com.alnelin.common.utils.LogUtils;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.json.model.JSONObject;

/*
* 对服务器端的接口处理
* */
public class UserAccountApi extends ApiRequest {

    public UserAccountApi(Handler callbackHandler) {
        super(callbackHandler);
    }

    /**
     * 获取 登陆注册的验证码
     */
    public void requestVerifyCode(String phoneNumber, int requestCode) {
        // These calls send their fields as JSON under "data" with a token added. Before login, the
        // token is the placeholder.
        sendListDataRequest(new BaseRequest.DefaultCallback(), "/user/verify", requestCode, "mobile", phoneNumber);
    }

    /**
     * 注册用户
     *
     * @param payPwd      交易密码
     * @param phone       手机号
     * @param phoneCode   手机验证码
     * @param loginPwd    登录密码
     * @param requestCode 请求标示符
     */
    public void registerUser(String invitationCode, String payPwd, String phone, String phoneCode, String loginPwd, int requestCode) {
        sendListDataRequest(new BaseRequest.DefaultCallback(), "/user/checkin", requestCode, "mobile", phone, "password", loginPwd, "code", phoneCode, "pay_password", payPwd, "invcode", invitationCode);
    }

    /**
     * 重置密码
     *
     * @param phone       手机号
     * @param password    新密码
     * @param phoneCode   手机验证码
     * @param requestCode 请求码
     */
    public void resetPassword(String phone, String password, String phoneCode, int requestCode) {
        // The same password fills both "password" and "repassword", so the confirmation always
        // matches.
        sendListDataRequest(new BaseRequest.DefaultCallback(), "/user/password", requestCode, "password", password, "repassword", password, "mobile", phone, "code", phoneCode);
    }

    /**
     * 修改登陆密码
     *
     * @param phoneNumber 手机号
     * @param verifyCode  手机验证码
     * @param oldPwd      旧密码
     * @param newPwd      新密码
     * @param requestCode 请求码
     */
    public void changeLoginPassword(String phoneNumber, String verifyCode, String oldPwd, String newPwd, int requestCode) throws Exception {
        BaseRequest.Callback callback = new BaseRequest.Callback() {
            @Override
            public void onResult(RequestResult reqRst, JSONObject jsonObject) throws Exception {
                LogUtils.debug("BaseRequest","修改登陆密码---------------->" + jsonObject);
            }
        };
        // A plain Callback is used here through sendDataRequest, unlike the ResponseCallback calls
        // above.
        sendDataRequest(callback, "/app/users/editPassword", requestCode, "oldpwd", oldPwd, "newpwd", newPwd, "phone", phoneNumber, "phonecode", verifyCode);
    }
}
