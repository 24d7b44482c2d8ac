/*
 * Collects a credit card's details and a bank verification code, then asks PlanApi to bind the
 * card. initData requests the profile to show the holder's name and id number, builds the
 * 60-second countdown for the get-code button and creates the PlanApi. Both APIs answer through
 * the one handler, and handleMessage tells replies apart by msg.what. A get-code tap starts the
 * countdown and requests a code, and a failed request expires it. A submit tap checks the fields,
 * disables the submit image and shows a progress dialog until MSG_ADD_CARD returns. On success the
 * caller gets RESULT_OK and the screen closes.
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

import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.loginandresgiter.SendVerifyCodeActivity.CountDownDesc;
import com.project.cato.R;
import com.project.cato.api.PlanApi;
import com.project.cato.api.UserApi;
import com.project.cato.base.SendVerifyCodeActivity;
import com.project.cato.bean.PersonInfoBean;
import com.project.cato.consts.ApiErrorHandler;

/**
 * 添加信用卡
 */
public class AddCreditCardActivity extends SendVerifyCodeActivity {

    /**
     * Reply tags for both APIs, which post to the same handler, so the three values must differ.
     */
    private static final int MSG_ADD_CARD = 1;
    private static final int MSG_VERIFY_CODE = 2;

    private static final int MSG_LOAD_PERSON_INFO = 3;
    @Bind(R.id.tv_card_user)
    TextView tvCardUser;
    @Bind(R.id.tv_id_card_num)
    TextView tvIdCardNum;
    @Bind(R.id.et_card_num)
    EditText etCardNum;
    @Bind(R.id.et_invalid_date)
    EditText etInvalidDate;
    @Bind(R.id.et_cvn)
    EditText etCvn;
    @Bind(R.id.et_edu)
    EditText etEdu;
    @Bind(R.id.et_statement_date)
    EditText etStatementDate;
    @Bind(R.id.et_repayment_date)
    EditText etRepaymentDate;
    @Bind(R.id.et_cvv)
    EditText etCvv;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @Bind(R.id.img_submit)
    ImageView imgSubmit;
    @Bind(R.id.et_phone_number)
    EditText phoneNumber;
    /**
     * Created once in initData and reset for each code request.
     */
    private CountDownDesc countDown;
    private PlanApi repaymentRequest;
    UserApi userRequest;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_credit_card;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.add_credit_card));
    }

    @Override
    protected void initData() {
        // The profile request goes out first so the holder's name and id number can appear while
        // the user types.
        userRequest = new UserApi(getHandler());
        userRequest.getPersonInfo(MSG_LOAD_PERSON_INFO);
        // Uses the bound button's id, so this must run after ButterKnife.bind in initViews.
        countDown = new CountDownDesc(tvGetVerifyCode.getId(), 60 * 1000L, 100);
        repaymentRequest = new PlanApi(getHandler());
    }

    @OnClick({R.id.tv_get_verify_code, R.id.img_submit})
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_get_verify_code:
                // Only the card number and phone are needed to request a code. An empty card
                // number and an invalid phone both show the bankcard_number_incorrect message.
                String cardNum = etCardNum.getText().toString().trim();
                String phone = phoneNumber.getText().toString().trim();
                if (cardNum.equals("") || !AppUtils.isPhoneNumber(phone)) {
                    showToast(getString(R.string.bankcard_number_incorrect));
                } else {
                    // The countdown is reset and started before the request is sent, so it runs
                    // from the tap; MSG_VERIFY_CODE expires it if the request fails.
                    addCountDown(countDown.reset());
                    //请求银行卡验证码
                    repaymentRequest.verifyBankCard(cardNum, phone, MSG_VERIFY_CODE);
                }
                break;
            case R.id.img_submit:
                //添加信用卡
                String cardNumber = etCardNum.getText().toString().trim();
                String invalidDate = etInvalidDate.getText().toString().trim();
                String edu = etEdu.getText().toString().trim();
                String statementDate = etStatementDate.getText().toString().trim();
                String repaymentDate = etRepaymentDate.getText().toString().trim();
                String cvv = etCvv.getText().toString().trim();
                String verify = etVerifyCode.getText().toString().trim();
                String otherPhone = phoneNumber.getText().toString().trim();
                // The CVV is not checked and may be sent empty. The expiry must be the four
                // characters MMYY for the substrings below.
                if (cardNumber.equals("") || invalidDate.length() != 4 || edu.equals("") || statementDate.equals("") || repaymentDate.equals("") || verify.equals("") || !AppUtils.isPhoneNumber(otherPhone)) {
                    // Any empty required field, an expiry that is not four characters long or an
                    // invalid phone blocks the submit with this one message.
                    showToast(getString(R.string.please_compleate_infomation));
                } else {
                    // Disabled so a second tap cannot send the bind twice; handleMessage turns it
                    // back on for both outcomes of MSG_ADD_CARD.
                    imgSubmit.setEnabled(false);
                    showProgressDialog(getString(R.string.please_wait));
                    //有效期：前两位为月份，后两位为年份
                    String invalidMonth = invalidDate.substring(0, 2);
                    // The year is the last two characters and the month the first two. "0925"
                    // gives month "09" and year "25".
                    String invalidYear = invalidDate.substring(invalidDate.length() - 2, invalidDate.length());
                    // The year goes before the month in this argument list, the reverse of the
                    // MMYY order typed in.
                    repaymentRequest.bindBankCard(cardNumber, verify, statementDate, repaymentDate, edu, invalidYear, invalidMonth, cvv, otherPhone, MSG_ADD_CARD);
                }
                break;

        }
    }

    @Override
    public void onSaveState(@NonNull Bundle outState) {

    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what) {
            case MSG_ADD_CARD:
                // Runs before the success check, so the button and dialog are reset whether or not
                // the bind worked.
                imgSubmit.setEnabled(true);
                dismissProgressDialog();
                if (result.success) {
                    showToast(getString(R.string.credit_card_add_success));
                    //设置返回结果以返回至上一页面
                    setResult(RESULT_OK);
                    finish();
                } else {
                    //添加银行卡失败
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
            case MSG_VERIFY_CODE:
                dismissProgressDialog();
                if (result.success) {
                    showToast(R.string.verify_code_sent);

                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                    // Ends the countdown early instead of letting it run out.
                    expireCountDown(countDown);
                }
                break;
            case MSG_LOAD_PERSON_INFO:
                if (result.success) {
                    PersonInfoBean bean = (PersonInfoBean) result.data;
                    showPersonInfo(bean);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
        }
    }

    private void showPersonInfo(PersonInfoBean bean) {
        // Either view can still be null if the reply arrives before binding or after unbind.
        if (tvCardUser == null || tvIdCardNum == null) {
            return;
        }
        tvCardUser.setText(bean.getUsername().equals("")?"未绑定":bean.getUsername());
        // The nullshow value shows as unbound. Anything else loses its first and last characters,
        // so "[12345]" becomes 12345.
        tvIdCardNum.setText(bean.getIdCard().equals(getString(R.string.nullshow)) ? "未绑定" : bean.getIdCard().substring(1, bean.getIdCard().length() - 1));
    }


}
