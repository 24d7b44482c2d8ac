/*
 * Requests a withdrawal to an Alipay account. The account and real name come from a PersonInfoBean
 * in the launch extras, and the user types the amount. onClicked checks the inputs and opens the
 * payment password screen. handleActivityResult then reads the returned password, re-reads the
 * three fields and sends the withdrawal. handleMessage reports the reply and, on success, returns
 * RESULT_OK and closes the screen.
 */
package com.project.cato.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.utils.RequestResult;
import com.project.cato.R;
import com.project.cato.activity.PaymentPasswordInputActivity;
import com.project.cato.api.UserApi;
import com.project.cato.base.TitleActivity;
import com.project.cato.bean.PersonInfoBean;
import com.project.cato.consts.ApiErrorHandler;

public class GetCashActivity extends TitleActivity {

    @Bind(R.id.tv_aplipay)
    TextView tvAlipay;
    @Bind(R.id.tv_id_true_name)
    TextView tvTrueName;
    @Bind(R.id.et_money)
    EditText etMoney;
    /**
     * Key for the PersonInfoBean that the launching screen must put in the extras.
     */
    public static final String ALIPAY_INFO_EXTRA = "extra_alipy_info";
    private UserApi cashApi;
    PersonInfoBean personInfo;
    private static final int MSG_GET_CASH = 1;
    private static final int REQUEST_PASSWORD_INPUT = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_cash;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.application_get_cash));
    }

    @Override
    protected void readExtras(@NonNull Bundle extras) {
        super.readExtras(extras);
        // When the extra is absent this yields null, and initData then leaves the two account
        // texts as the layout set them.
        personInfo = extras.getParcelable(ALIPAY_INFO_EXTRA);
    }

    @Override
    protected void initData() {
        if (personInfo != null) {
            tvAlipay.setText(personInfo.getAlipay());
            tvTrueName.setText(personInfo.getAlipayRealName());
        }

        cashApi = new UserApi(getHandler());
    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what) {
            case MSG_GET_CASH:
                dismissProgressDialog();
                if (result.success) {
                    showToast(getString(R.string.get_cash_success));
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
        }
    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {
        // nothing
    }

    @Override
    public void onSaveState(@NonNull Bundle outState) {
        //nothing
    }

    @OnClick(R.id.submit)
    void onClicked(){
        if (AppUtils.isClickAllowed()) {
            String money = etMoney.getText().toString().trim();
            // The amount only has to be non-empty after trimming; no numeric check is made here.
            if (!money.equals("") && !tvAlipay.getText().equals("") && !tvTrueName.getText().toString().equals("")) {
                // This dialog stays up while the password screen is open. handleActivityResult
                // either replaces it with the waiting dialog or dismisses it on cancel.
                showProgressDialog(getString(R.string.please_wait));
                launchActivityForResult(PaymentPasswordInputActivity.class, REQUEST_PASSWORD_INPUT);
            } else {
                showToast(getString(R.string.please_compleate_infomation));
            }
        }
    }

    @Override
    protected void handleActivityResult(int reqCode, int resultCode, Intent data) {
        super.handleActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case REQUEST_PASSWORD_INPUT:
                if (resultCode == Activity.RESULT_OK) {
                    showProgressDialog(getString(R.string.please_waiting));
                    String password = data.getStringExtra("extra.password");
                    // The amount and account texts are read again here, after the password screen,
                    // and sent together with the password.
                    String money = etMoney.getText().toString().trim();
                    String alipay = tvAlipay.getText().toString().trim();
                    String username = tvTrueName.getText().toString().trim();
                    cashApi.applyWithdraw(money, password, alipay, username, MSG_GET_CASH);
                } else {
                    // Any result other than RESULT_OK, such as backing out of the password screen,
                    // dismisses the dialog shown in onClicked and sends no request.
                    dismissProgressDialog();
                }
                break;
        }
    }
}
