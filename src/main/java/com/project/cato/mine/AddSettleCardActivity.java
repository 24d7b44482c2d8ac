/*
 * Binds a settlement bank card in two steps. First the user enters a card number and a phone
 * number and asks for a verify code, which starts a countdown on the get-code text. Then the user
 * submits the card number with the code. Both API objects are built on the activity's handler, and
 * their replies come back through handleMessage, sorted by message id. A failed code request ends
 * the countdown early. A successful bind returns RESULT_OK to the caller and closes the screen.
 */
package com.project.cato.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.loginandresgiter.SendVerifyCodeActivity.CountDownDesc;
import com.project.cato.R;
import com.project.cato.api.PlanApi;
import com.project.cato.api.UserApi;
import com.project.cato.base.SendVerifyCodeActivity;
import com.project.cato.consts.ApiErrorHandler;

public class AddSettleCardActivity extends SendVerifyCodeActivity {

    @Bind(R.id.et_bank_num)
    EditText etBankNum;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @Bind(R.id.et_phone_number)
    EditText phoneNumber;
    private UserApi bankCardApi;
    private PlanApi verifyCodeApi;
    private CountDownDesc countDown;
    /**
     * Both API objects post to the same handler, so these ids must stay distinct for the switch in
     * handleMessage to route replies.
     */
    private static final int MSG_SUBMIT_CARD = 1;
    private static final int MSG_SEND_CODE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_settle_card;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.add_settle_card));
    }

    @Override
    protected void initData() {
        bankCardApi = new UserApi(getHandler());
        verifyCodeApi = new PlanApi(getHandler());
        // The countdown runs for 60 × 1000 = 60000 ms on the get-code text. onClicked resets and
        // restarts it for each code request.
        countDown = new CountDownDesc(tvGetVerifyCode.getId(), 60 * 1000L, 100);
    }


    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);

        // Replies from both APIs are told apart only by msg.what, which carries the id passed with
        // each request.
        switch (msg.what) {
            case MSG_SUBMIT_CARD:
                if (result.success) {
                    showToast(getString(R.string.add_success));
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
            case MSG_SEND_CODE:
                dismissProgressDialog();
                if (result.success) {
                    showToast(R.string.verify_code_sent);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                    // Ends the countdown that onClicked started, so the user can ask for a new
                    // code without waiting out the 60 seconds.
                    expireCountDown(countDown);
                }
                break;
        }
    }

    @Override
    public void restoreInstanceState(@NonNull Bundle onSaveBundle) {
         // do nothing
    }

    @Override
    public void onSaveState(@NonNull Bundle outState) {
        // nothing
    }

    @OnClick({R.id.tv_get_verify_code, R.id.img_btn})
    void onClicked(View v) {
        // All three inputs are read and trimmed on every click, so text made only of spaces counts
        // as empty in the checks below.
        String bankId = etBankNum.getText().toString().trim();
        String phoneNum = phoneNumber.getText().toString().trim();
        String verifyCode = etVerifyCode.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_get_verify_code:
                // A code request needs a non-empty card number and a phone number that
                // AppUtils.isPhoneNumber accepts. The verify code field is not looked at here.
                if (!bankId.equals("") && AppUtils.isPhoneNumber(phoneNum)) {
                    // The countdown starts before the request is sent. A failed reply undoes it in
                    // handleMessage.
                    addCountDown(countDown.reset());
                    verifyCodeApi.verifyBankCard(bankId, phoneNum, MSG_SEND_CODE);
                } else {
                    showToast(getString(R.string.please_compleate_infomation));
                }
                break;
            case R.id.img_btn:
                // Submitting goes through the isClickAllowed gate. Only the card number and the
                // verify code must be non-empty, and the phone number is not sent with the bind
                // request.
                if (etBankNum != null && AppUtils.isClickAllowed()) {
                    if (!bankId.equals("") && !verifyCode.equals("")) {
                        bankCardApi.bindSettleCard(bankId, verifyCode, MSG_SUBMIT_CARD);
                    } else {
                        showToast(getString(R.string.please_compleate_infomation));
                    }
                }
                break;
        }
    }
}
