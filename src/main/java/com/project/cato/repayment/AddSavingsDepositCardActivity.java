/*
 * Adds a savings card after verifying it by SMS code. On start it fetches the user's name and ID
 * number to show. Requesting a code needs a card number and a valid phone; it starts a countdown
 * on the code button before the request goes out. Submitting sends the card number, code and phone
 * together. Both requests go through PlanApi, and personal info comes through UserApi. All replies
 * come back through handleMessage, keyed by the MSG_ codes.
 */
package com.project.cato.repayment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.alnelin.loginandresgiter.SendVerifyCodeActivity.CountDownDesc;
import com.project.cato.R;
import com.project.cato.api.PlanApi;
import com.project.cato.api.UserApi;
import com.project.cato.base.SendVerifyCodeActivity;
import com.project.cato.bean.PersonInfoBean;
import com.project.cato.consts.ApiErrorHandler;

public class AddSavingsDepositCardActivity extends SendVerifyCodeActivity {
    /**
     * Created in initData, then reset and registered each time a code is requested, and expired
     * early when the request fails.
     */
    private CountDownDesc countDown;
    private static final int MSG_SUBMIT_CARD = 1;
    private static final int MSG_VERIFY_CODE = 2;
    private static final int MSG_PERSON_INFO = 3;
    @Bind(R.id.img_submit)
    ImageView imgSubmit;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.et_card_num)
    EditText etCardNum;
    @Bind(R.id.et_phone_number)
    EditText phoneNumber;
    @Bind(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    /**
     * Sends both the code request and the card binding, sharing the activity's handler with
     * cardApi.
     */
    private PlanApi verifyCodeApi;
    @Bind(R.id.tv_card_user)
    TextView tvCardUser;
    @Bind(R.id.tv_id_card_num)
    TextView tvIdCardNum;
    UserApi cardApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_savings_deposit_card;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.add_saving_deposit__card));
    }

    @Override
    protected void initData() {
        cardApi = new UserApi(getHandler());
        cardApi.getPersonInfo(MSG_PERSON_INFO);
        // Built from tvGetVerifyCode's id, so that field must already be bound.
        countDown = new CountDownDesc(tvGetVerifyCode.getId(), 60 * 1000, 100);
        verifyCodeApi = new PlanApi(getHandler());
    }

    @Override
    protected void handleMessage(Message message, RequestResult result) {
        super.handleMessage(message, result);
        switch (message.what) {
            case MSG_SUBMIT_CARD: {
                imgSubmit.setEnabled(true);
                dismissProgressDialog();
                if (result.success) {
                    showToast(getString(R.string.savings_card_add_success));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
            }
            case MSG_VERIFY_CODE: {
                dismissProgressDialog();
                if (result.success) {
                    showToast(R.string.verify_code_sent);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                    // Expiring the countdown ends it early, so the user can ask for a new code
                    // right away.
                    expireCountDown(countDown);
                }
                break;
            }
            case MSG_PERSON_INFO: {
                if (result.success) {
                    showPersonInfo((PersonInfoBean) result.data);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
            }
        }
    }

    private void showPersonInfo(PersonInfoBean personInfoBean) {
        if (tvCardUser != null && tvIdCardNum != null) {
            // An empty username shows "未绑定", and so does an ID card equal to the nullshow string.
            tvCardUser.setText(personInfoBean.getUsername().equals("") ? "未绑定" : personInfoBean.getUsername());
            // Drops the first and last characters of the ID card string; for example, "x123y"
            // shows "123".
            tvIdCardNum.setText(personInfoBean.getIdCard().equals(getString(R.string.nullshow)) ? "未绑定" : personInfoBean.getIdCard().substring(1, personInfoBean.getIdCard().length() - 1));
        }
    }

    @Override
    public void onPreCreate(
            @NonNull Bundle bundle) {

    }

    @Override
    public void onAfterCreate(
            @NonNull Bundle bundle) {

    }

    @OnClick({R.id.tv_get_verify_code, R.id.img_submit})
    void onClicked(View v) {
        if (AppUtils.isClickAllowed())
            switch (v.getId()) {
                case R.id.tv_get_verify_code:
                    String cardNum = etCardNum.getText().toString().trim();
                    String phone = phoneNumber.getText().toString().trim();
                    if (!cardNum.equals("") && AppUtils.isPhoneNumber(phone)) {
                        // The countdown starts before the request goes out, and handleMessage
                        // expires it if the request fails.
                        addCountDown(countDown.reset());
                        verifyCodeApi.verifyBankCard(cardNum, phone, MSG_VERIFY_CODE);
                    } else {
                        showToast(getString(R.string.bankcard_number_incorrect));
                    }

                    break;

                case R.id.img_submit:
                    String cardNumber = etCardNum.getText().toString().trim();
                    String verificationCode = etVerifyCode.getText().toString().trim();
                    String phoneNum = phoneNumber.getText().toString().trim();
                    // All three checks must pass: card number and code non-empty, and a phone
                    // number that AppUtils accepts.
                    if (!cardNumber.equals("") && !verificationCode.equals("") && AppUtils.isPhoneNumber(phoneNum)) {
                        // Stays disabled until the MSG_SUBMIT_CARD reply re-enables it, so the
                        // binding cannot be sent twice.
                        imgSubmit.setEnabled(false);
                        showProgressDialog(getString(R.string.please_wait));
                        verifyCodeApi.bindBankCardSimple(cardNumber, verificationCode, phoneNum, MSG_SUBMIT_CARD);
                    } else {
                        showToast(getString(R.string.please_compleate_infomation));
                    }
                    break;
                default:
                    break;
            }
    }

    @Override
    public CommonActivity.TitleBarStyle getTitleBarStyle() {
        // Keeps the parent's title bar style and changes only its background to white.
        CommonActivity.TitleBarStyle style = super.getTitleBarStyle();
        style.backgroundColor = android.support.v4.content.ContextCompat.getColor(context, R.color.white);
        return style;
    }
}
