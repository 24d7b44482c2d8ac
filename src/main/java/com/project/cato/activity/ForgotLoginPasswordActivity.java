/*
 * Resets the login password by phone verification code. Clicks arrive in OnClicked, which checks
 * the typed input and sends requests through UserAccountApi, built on this activity's handler.
 * Replies come back in handleMessage, keyed by the request code passed with each call. A failed
 * code send stops the resend countdown. A successful reset opens LoginActivity with the phone
 * prefilled and closes this screen. initData reads tvGetVerify, so the views must already be bound
 * when it runs.
 */
package com.project.cato.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.utils.RequestResult;
import com.alnelin.common.utils.AppUtils;
import com.alnelin.loginandresgiter.SendVerifyCodeNotTitleActivity.CountDownDesc;
import com.project.cato.R;
import com.project.cato.api.UserAccountApi;
import com.project.cato.base.SendVerifyCodeNotTitleActivity;
import com.project.cato.consts.ApiErrorHandler;
import com.project.cato.utils.ActivityThemeHelper;

public class ForgotLoginPasswordActivity extends SendVerifyCodeNotTitleActivity {

    @Bind(R.id.phone_numbers)
    EditText etPhoneNumber;
    @Bind(R.id.verify_code)
    EditText etVerify;
    @Bind(R.id.new_password)
    EditText etPassWord;
    @Bind(R.id.sure_password)
    EditText etSurePassWord;
    @Bind(R.id.tv_get_verify)
    TextView tvGetVerify;
    @Bind(R.id.sure)
    TextView sure;

    /**
     * Request codes passed to UserAccountApi and matched against msg.what in handleMessage. The two
     * must stay distinct.
     */
    private static final int sendCodeRequest = 1;
    private static final int resetPasswordRequest = 2;
    /**
     * Built once in initData. It is reset each time a code is requested and expired when the send
     * fails.
     */
    private CountDownDesc countDownDesc;
    private UserAccountApi forgotPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_login_password;
    }

    @Override
    protected void initData() {
        // The API is given this activity's handler, and its replies reach handleMessage with
        // msg.what equal to the request code passed in.
        forgotPresenter = new UserAccountApi(getHandler());
        // Ties the countdown to the get-code view by that view's id. tvGetVerify must already be
        // bound here, or getId is called on null.
        countDownDesc = new CountDownDesc(tvGetVerify.getId(), DEFAULT_COUNT_DOWN_TIME, 100);
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        // The base class handles the message first. After that, only the two request codes are
        // acted on.
        super.handleMessage(msg, result);
        switch (msg.what) {
            case sendCodeRequest:
                dismissProgressDialog();
                if (result.success) {
                    showToast(R.string.verify_code_sent);
                } else {
                    //请求失败
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                    // Ending the countdown early lets the user request a new code at once after a
                    // failed send.
                    expireCountDown(countDownDesc);
                }
                break;
            case resetPasswordRequest:
                dismissProgressDialog();
                if (result.success) {
                    //重置成功
                    showToast(getString(R.string.password_set_success));
                    // Sends the trimmed phone under LoginActivity.extraAccount. LoginActivity
                    // fills its account field from it only if it is a valid phone number.
                    launchActivity(LoginActivity.class, LoginActivity.extraAccount, etPhoneNumber.getText().toString().trim());
                    finish();
                } else {
                    //失败
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                    // Re-enables the confirm button, which OnClicked disabled before sending, so
                    // the user can retry. On success it stays disabled while the screen finishes.
                    sure.setEnabled(true);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.back, R.id.sure, R.id.tv_get_verify})
    void OnClicked(View v) {
        // All four fields are read and trimmed on every click, including back, though each branch
        // uses only some of them.
        String phone = etPhoneNumber.getText().toString().trim();
        String verify = etVerify.getText().toString().trim();
        String passWord = etPassWord.getText().toString().trim();
        String surePassWord = etSurePassWord.getText().toString().trim();
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_get_verify:
                //发送验证码前验证手机号
                if (!AppUtils.isPhoneNumber(phone)) {
                    showToast(R.string.phone_number_incorrect);
                    return;
                }
                // The countdown starts before the request is sent. handleMessage stops it again if
                // the send fails.
                addCountDown(countDownDesc.reset());
                // The reply is handled in handleMessage under sendCodeRequest.
                forgotPresenter.requestVerifyCode(phone, sendCodeRequest);
                break;
            case R.id.sure:
                //重置密码前验证手机号和密码
                if (!AppUtils.isPhoneNumber(phone)) {
                    showToast(getString(R.string.phone_number_incorrect));
                } else if (TextUtils.isEmpty(passWord)) {
                    showToast(getString(R.string.password_can_not_be_empty));
                } else if (!AppUtils.isValidPassword(passWord)) {
                    showToast(getString(R.string.password_can_not_be_pure_digit));
                } else if (!passWord.equals(surePassWord)) {
                    showToast(getString(R.string.repeat_password_different));
                } else {
                    // Disabling the button blocks duplicate reset requests while one is pending.
                    // handleMessage re-enables it only on failure.
                    sure.setEnabled(false);
                    showProgressDialog();
                    forgotPresenter.resetPassword(phone, passWord, verify, resetPasswordRequest);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void onSaveState(@NonNull Bundle mSavedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme helper runs after the base onCreate has finished.
        ActivityThemeHelper.apply(this);
    }
}
