/*
 * Changes the payment password using a verification code. Tapping send starts a countdown on the
 * send button and requests a code (REQUEST_SEND_CODE). Tapping complete checks that the new
 * password and code are filled in, disables itself and sends both (REQUEST_MODIFY_PWD). Replies
 * arrive in handleMessage by request id: a failed code request ends the countdown, a failed change
 * re-enables complete, and a successful change closes the screen. Both taps are ignored while
 * AppUtils reports no network.
 */
package com.project.cato.mine;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.utils.RequestResult;
import com.project.cato.R;
import com.project.cato.api.UserApi;
import com.project.cato.base.SendVerifyCodeActivity;
import com.project.cato.consts.ApiErrorHandler;

public class ModifyPayPwdActivity extends SendVerifyCodeActivity {

    /**
     * These two request ids are the what values handleMessage switches on, and they must differ so
     * the replies are not confused.
     */
    private static final int REQUEST_SEND_CODE = 1;
    private static final int REQUEST_MODIFY_PWD = 2;

    @Bind(R.id.et_referee)
    EditText etReferee;
    @Bind(R.id.send_verify_code)
    TextView tvGetVerify;
    @Bind(R.id.verify_code)
    EditText etVerify;
    @Bind(R.id.complete)
    ImageView complete;

    private UserApi apiClient;

    private CountDownDesc countDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pay_pwd;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.modify_pay_pwd));
    }

    @Override
    protected void initData() {
        apiClient = new UserApi(getHandler());
        // The countdown is keyed to the send button's id and built here, after initViews has bound
        // tvGetVerify; each send tap reuses it through reset.
        countDown = new CountDownDesc(tvGetVerify.getId(), 1000 * 60, 100);
    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what) {
            case REQUEST_SEND_CODE:
                // dismissProgressDialog runs for both outcomes of the code request.
                dismissProgressDialog();
                if (result.success) {
                    showToast(R.string.verify_code_sent);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                    // Ends the countdown that the send tap started, since no code was sent.
                    expireCountDown(countDown);
                }
                break;
            case REQUEST_MODIFY_PWD:
                if (result.success) {
                    showToast(getString(R.string.pwd_modify_success));
                    finish();
                } else {
                    dismissProgressDialog();
                    complete.setEnabled(true);
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
        }
    }

    @Override
    public void onSaveState(@NonNull Bundle outState) {

    }

    @OnClick({R.id.send_verify_code, R.id.complete})
    void completeClicked(View v) {
        // With no network the tap is dropped silently: no countdown starts and no toast is shown.
        if (AppUtils.isNetworkAvailable()) {
            switch (v.getId()) {
                case R.id.send_verify_code:
                    // The countdown starts before the request is sent, so it runs even if the
                    // request later fails; handleMessage then expires it.
                    addCountDown(countDown.reset());
                    apiClient.verifyPayPassword(REQUEST_SEND_CODE);
                    break;
                case R.id.complete:
                    String newPassword = etReferee.getText().toString().trim();
                    String verifyCode = etVerify.getText().toString().trim();
                    // Because the input is trimmed first, TextUtils.isEmpty treats all-space input
                    // as missing.
                    if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(verifyCode)) {
                        showToast(getString(R.string.please_compleate_infomation));
                        return;
                    }
                    // complete stays disabled until a failure reply re-enables it; on success the
                    // activity finishes instead.
                    complete.setEnabled(false);
                    showProgressDialog();
                    apiClient.editPayPassword(newPassword, verifyCode, REQUEST_MODIFY_PWD);
                    break;
            }
        }
    }

    @Override
    public CommonActivity.TitleBarStyle getTitleBarStyle() {
        // Starts from the base style and overrides only the background colour, setting it to
        // white.
        CommonActivity.TitleBarStyle style = super.getTitleBarStyle();
        style.backgroundColor = android.support.v4.content.ContextCompat.getColor(context, R.color.white);
        return style;
    }
}
