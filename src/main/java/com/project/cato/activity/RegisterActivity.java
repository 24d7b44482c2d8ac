/*
 * Registers an account from a phone number, a verification code, a password, an optional
 * invitation code and a referee. completeClicked validates the input and sends requests through
 * UserAccountApi, tagged with sendCodeRequest or registerRequest, and handleMessage handles the
 * replies by msg.what. A successful registration returns the trimmed phone number and password to
 * the caller as RESULT_OK; error code -1011 opens the login screen instead. The invitation image
 * launches QRCodeScannerActivity with request code 10000, and onActivityResult copies the scanned
 * text into the invitation field.
 */
package com.project.cato.activity;

import android.content.Intent;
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

import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.utils.RequestResult;
import com.project.cato.R;
import com.project.cato.api.UserAccountApi;
import com.project.cato.base.SendVerifyCodeNotTitleActivity;
import com.project.cato.consts.ApiErrorHandler;

/**
 * RegisterActivity 手机验证注册界面
 */

public class RegisterActivity extends SendVerifyCodeNotTitleActivity {
    @Bind(R.id.et_invitation_code)
    EditText etInvitationCode;
    @Bind(R.id.et_referee)
    EditText etReferee;
    @Bind(R.id.phone_numbers)
    EditText etPhoneNumber;
    @Bind(R.id.verify_code)
    EditText etVerify;
    @Bind(R.id.login_password)
    EditText etPassWord;
    @Bind(R.id.send_verify_code)
    TextView tvGetVerify;
    @Bind(R.id.complete)
    TextView complete;
    private CountDownDesc countDown;
    private UserAccountApi accountApi;
    /**
     * These values arrive as msg.what in handleMessage, so they must differ.
     */
    private static final int sendCodeRequest = 1;
    private static final int registerRequest = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {
        // The API is given this activity's handler, which is how replies reach handleMessage.
        accountApi = new UserAccountApi(getHandler());
        // The countdown is tied to the send-code view's id and is reset each time a code is
        // requested.
        countDown = new CountDownDesc(tvGetVerify.getId(), DEFAULT_COUNT_DOWN_TIME, 100);
    }


    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what) {
            case sendCodeRequest: //发送验证码
                dismissProgressDialog();
                if (result.success) {
                    showToast(R.string.verify_code_sent);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                    // On failure the countdown is expired at once, so the user can ask for a new
                    // code without waiting.
                    expireCountDown(countDown);
                }
                break;
            case registerRequest:  //注册请求结果
                dismissProgressDialog();
                // This re-enables the complete view disabled before the request, whether
                // registration succeeded or not.
                complete.setEnabled(true);
                if (result.success) {
                    showToast(getString(R.string.register_success));
                    Intent intent = new Intent();
                    // The fields are read now, not when the request was sent, so edits made while
                    // waiting would be returned.
                    intent.putExtra("account", etPhoneNumber.getText().toString().trim());
                    intent.putExtra("pwd", etPassWord.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // For code -1011 the screen hands over to login with auto-login extras
                    // carrying the entered phone number and password, then closes; any other
                    // failure only shows a toast.
                    if (result.code == -1011) {
                        Bundle extras = new Bundle();
                        extras.putBoolean("extra.auto.login", true);
                        extras.putString("extra.login.acct", etPhoneNumber.getText().toString().trim());
                        extras.putString("extra.login.password", etPassWord.getText().toString().trim());
                        startLoginActivity(extras, false, false);//跳转到登录注册界面
                        finish();
                    } else
                        showToast(ApiErrorHandler.getInstance().getErrorMessage(result));//其他的错误
                }
                break;
        }
    }

    //点击
    @OnClick({R.id.complete, R.id.back, R.id.img_invitation, R.id.send_verify_code})
    void completeClicked(View view) {
        // All five fields are read and trimmed on every click, even back, though only the
        // send-code and complete cases use them.
        String enteredInvitationCode = etInvitationCode.getText().toString().trim();
        String referee = etReferee.getText().toString().trim();
        String phoneNumbers = etPhoneNumber.getText().toString().trim();
        String verifyCode = etVerify.getText().toString().trim();
        String passWord = etPassWord.getText().toString().trim();

        switch (view.getId()) {
            case R.id.back: //返回
                finish();
                break;
            case R.id.send_verify_code: //获取验证码
                if (AppUtils.isPhoneNumber(phoneNumbers)) {
                    // countDown is set in initData; if it were still null the tap would do nothing
                    // and no code would be requested.
                    if (countDown != null) {
                        addCountDown(countDown.reset());
                        accountApi.requestVerifyCode(phoneNumbers, sendCodeRequest);
                    }
                } else {

                    showToast(R.string.phone_number_incorrect);
                }
                break;

            case R.id.img_invitation: //跳转到邀请二维码扫描界面
                // The code 10000 must match the check in onActivityResult; no target class is
                // passed, so the scanner answers through setResult.
                launchActivityForResult(QRCodeScannerActivity.class, 10000);
                break;

            case R.id.complete:

                // The checks run in order and stop at the first failure: phone format, then a
                // non-empty password, then isValidPassword. Only after that is the view disabled,
                // which keeps a double tap from sending two register requests.
                if (!AppUtils.isPhoneNumber(phoneNumbers)) {
                    showToast(getString(R.string.phone_number_incorrect));
                    return;
                }

                if (TextUtils.isEmpty(passWord)) {

                    showToast(getString(R.string.password_can_not_be_empty));
                    return;

                }
                if (!AppUtils.isValidPassword(passWord)) {
                    showToast(getString(R.string.password_can_not_be_pure_digit));
                    return;
                }
                complete.setEnabled(false);
                showProgressDialog();
                // When the trimmed invitation field is empty this literal default is sent; any
                // entered text replaces it.
                String invitationCode = "123";

                if (!enteredInvitationCode.equals("")) {
                    invitationCode = enteredInvitationCode;
                }
                accountApi.registerUser(invitationCode, referee, phoneNumbers, verifyCode, passWord, registerRequest);
                break;
        }
    }

    //二维码扫描结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is read only for RESULT_OK, so a cancelled scan leaves the invitation field
        // unchanged.
        if (requestCode == 10000) {
            if (resultCode == RESULT_OK) {
                // This key must equal QRCodeScannerActivity.scanResultExtra.
                String result = data.getStringExtra("extra.scan.result");
                etInvitationCode.setText(result);
            }
        }
    }


    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {

    }
}
