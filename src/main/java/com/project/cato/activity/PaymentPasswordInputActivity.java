/*
 * Asks for a payment password and returns it to the caller. The content is a
 * PaymentPasswordInputMethodWrapper. When its grid reports the input finished, the activity
 * returns the password under extraPassword with RESULT_OK and finishes. Close and back set result
 * 20001 and finish; a tap on the background only sets 20001. Every resume sends a logged-out user
 * to login.
 */
package com.project.cato.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jungly.gridpasswordview.GridPasswordView;
import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.managements.user.UserManager;
import com.project.cato.R;
import com.project.cato.utils.PaymentPasswordInputMethodWrapper;

/**
 * <p>输入支付密码的Activity</p>
 */
public class PaymentPasswordInputActivity extends BaseCommonActivity implements GridPasswordView.OnPasswordChangedListener {

    /**
     * handleActivityResult finishes this screen when a result for this request code comes back
     * without RESULT_OK.
     */
    private static final int requestPasswordInput = 18;

    public static final String extraPassword = "extra.password";
    private PaymentPasswordInputMethodWrapper inputWrapper;

    @Override
    protected int getLayoutId() {
        // No layout id is used because createContentView supplies the view.
        return 0;
    }

    @Override
    protected View createContentView() {
        // The wrapper is created here and used in initData, so this must run before initData.
        inputWrapper = new PaymentPasswordInputMethodWrapper(this);
        return inputWrapper;
    }

    @Override
    protected void initData() {
        inputWrapper.getGridPasswordView().setOnPasswordChangedListener(this);
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void onSaveState(@NonNull Bundle mSavedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //检测是否已经登陆
        if (!UserManager.getInstance().isLoggedIn()) {
            // Checked on every resume. toLogin is called while logged out.
            toLogin();
        }
    }

    @Override
    public void applyTitleBarStyle(CommonActivity.TitleBarStyle titleBarStyle) {
        // A color int of 0 is fully transparent, so no title bar background is drawn over the
        // wrapper.
        titleBarStyle.backgroundColor = 0;
        super.applyTitleBarStyle(titleBarStyle);
    }

    @OnClick(R.id.v_view_payment_password_input_method_wrapper_background)
    public void onBackgroundClicked() {
        // Only sets the result code; the activity stays open, and the code is delivered whenever
        // it finishes later.
        setResult(20001);
    }

    @OnClick(R.id.iv_view_payment_password_input_method_wrapper_close)
    public void onCloseClicked() {
        setResult(20001);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(20001);
        finish();
    }

    @OnClick(R.id.tv_view_payment_password_input_method_wrapper_forgot_password)
    public void onForgotPasswordClicked() {
    }

    @Override
    public void onTextChanged(String str) {

    }

    @Override
    public void onInputFinish(String str) {
        // Called when the grid reports the input finished. The full password goes back to the
        // caller and the screen closes.
        Intent intent = new Intent();
        intent.putExtra(extraPassword, str);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case requestPasswordInput:
                // A non-OK result for this request also closes this screen. Other request codes
                // are ignored here.
                if (resultCode != RESULT_OK) {
                    finish();
                }
                break;
        }
    }
}
