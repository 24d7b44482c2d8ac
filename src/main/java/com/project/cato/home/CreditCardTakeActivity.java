/*
 * Lets the user withdraw cash to a credit card by picking a card, entering or accepting an amount
 * and confirming with a payment password. readExtras takes the fee and a starting amount; initData
 * shows the pay fee as a percentage in tvStatus and puts the amount into the field. The card label
 * opens SingleBankCardActivity, whose result sets bankCardId and the label text. The confirm image
 * disables itself and opens PaymentPasswordInputActivity; handleActivityResult then calls
 * withdrawCreditCard, and handleMessage re-enables the image and closes the screen on success.
 * onTextChanged trims the amount field toward a decimal with at most two fraction digits.
 */
package com.project.cato.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.utils.RequestResult;
import com.project.cato.R;
import com.project.cato.activity.PaymentPasswordInputActivity;
import com.project.cato.api.HomeApi;
import com.project.cato.base.TitleActivity;
import com.project.cato.bean.FeeBean;
import com.project.cato.bean.MineBankCardBean;
import com.project.cato.consts.ApiErrorHandler;

/**
 * 信用卡提现
 */

public class CreditCardTakeActivity extends TitleActivity implements TextWatcher{
    @Bind(R.id.tv_about_credit_card)
    TextView tvAboutCreditCard;// 关联信用卡
    @Bind(R.id.et_money)
    EditText etMoney;//输入金额
    @Bind(R.id.tv_status)
    TextView tvStatus;//提示
    @Bind(R.id.img_cash)
    ImageView imgCash;// 确认提现按钮
    public static final String EXTRA_FEE = "extra_fee";
    public static final String EXTRA_MONEY = "extra_money";
    private FeeBean fee;
    private HomeApi presenter;
    String bankCardId;
    /**
     * Amount from EXTRA_MONEY, written into the field once by initData; the locals named money in
     * onClicked and handleActivityResult read the field instead.
     */
    String money;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_card_take;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.credit_card_take));
    }

    @Override
    protected void initData() {
        presenter = new HomeApi(getHandler());
        etMoney.addTextChangedListener(this);
        if (fee != null && (tvStatus != null)){
            // The pay fee fills the credit_card_take_fee string, and a percent sign is appended to
            // the result.
            tvStatus.setText(getString(R.string.credit_card_take_fee,fee.getPayFee()) + "%");
        }
        // The watcher is already attached, so the prefilled amount goes through onTextChanged:
        // 10.456 becomes 10.46.
        etMoney.setText(money);
    }

    @Override
    protected void readExtras(@NonNull Bundle beans) {
        super.readExtras(beans);
        fee = beans.getParcelable(EXTRA_FEE);
        // Null when the extra is absent, in which case initData passes null to setText.
        money = beans.getString(EXTRA_MONEY);
    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void onSaveState(@NonNull Bundle outState) {

    }

    private static final int MSG_TAKE_CASH = 1;

    @Override
    protected void handleMessage(Message msg, RequestResult ret) {
        super.handleMessage(msg, ret);
        switch (msg.what) {
            case MSG_TAKE_CASH:
                // The confirm image is re-enabled on both outcomes, so a failed withdrawal can be
                // retried.
                dismissProgressDialog();
                imgCash.setEnabled(true);
                if (ret.success) {
                    //提现成功
                    showToast(getString(R.string.get_cash_success));
                    finish();
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(ret));
                }
                break;
        }
    }

    @OnClick({R.id.tv_about_credit_card, R.id.img_cash})
    void onClicked(View view) {
        // When AppUtils.isClickAllowed returns false, the click does nothing.
        if (AppUtils.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.tv_about_credit_card://关联信用卡
                    // The value 2 under extra_type_show_list is passed unchanged to the picker;
                    // its result returns under REQUEST_BANK_CARD.
                    launchActivityForResult(SingleBankCardActivity.class,REQUEST_BANK_CARD, "extra_type_show_list", 2);
                    break;
                case R.id.img_cash://确认提现
                    if (etMoney != null && tvAboutCreditCard != null) {
                        String money = etMoney.getText().toString().trim();
                        String creditCard = tvAboutCreditCard.getText().toString().trim();
                        // Here the check is against the add_bank_card text and bankCardId is not
                        // tested, unlike on the repayment screen.
                        if (money.equals("") || creditCard.equals(getString(R.string.add_bank_card))) {
                            showToast(getString(R.string.please_compleate_infomation));
                        } else {
                            if (imgCash != null) {
                                // Stays disabled until the password screen returns result code
                                // 20001 or the withdrawal reply arrives, which blocks a second
                                // submit.
                                imgCash.setEnabled(false);
                            }
                            launchActivityForResult(PaymentPasswordInputActivity.class, REQUEST_PASSWORD);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(etMoney != null) {
            // More than two digits after the dot are cut off: 3.141 has its dot at index 1 and 5 -
            // 1 - 1 = 3 > 2, so it becomes 3.14. The setText call fires onTextChanged again.
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    etMoney.setText(s);
                    etMoney.setSelection(s.length());
                }
            }
            // A field holding only a dot becomes 0. with the cursor after the dot.
            if (s.toString().substring(0).equals(".")) {
                s = "0" + s;
                etMoney.setText(s);
                etMoney.setSelection(2);
            }
            // A leading zero followed by anything but a dot collapses the field to 0, so 07
            // becomes 0.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1
                    && !s.toString().substring(1, 2).equals(".")) {
                etMoney.setText(s.subSequence(0, 1));
                etMoney.setSelection(1);
            } else {
                // Otherwise a second dot in the field drops the last character, so 2.5. goes back
                // to 2.5.
                String moneys = etMoney.getText().toString().trim();
                int firstDot = moneys.indexOf(".");
                int secondDot = moneys.indexOf(".", firstDot + 1);
                if (secondDot > 0) {
                    moneys = moneys.substring(0, moneys.length() - 1);
                    etMoney.setText(moneys);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * REQUEST_BANK_CARD is handled in onActivityResult and REQUEST_PASSWORD in
     * handleActivityResult.
     */
    private static final int REQUEST_BANK_CARD = 10001;
    private static final int REQUEST_PASSWORD = 0x09;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BANK_CARD && resultCode == RESULT_OK){
            // The card in the beans extra sets bankCardId, and the label shows its credit name and
            // the last four characters of its number.
            MineBankCardBean bankCard = data.getParcelableExtra("beans");
            bankCardId = bankCard.getId();
            if (tvAboutCreditCard != null){
                //关联银行卡
                tvAboutCreditCard.setText(getString(R.string.show_choose_bank_card_and_name,bankCard.getCreditName(),
                        bankCard.getCreditNumber().substring(bankCard.getCreditNumber().length()- 4,bankCard.getCreditNumber().length())));
            }
        }
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PASSWORD://提现请求
                // The amount is read from the field now, not from the money extra, and sent with
                // bankCardId and the password; the reply comes back as MSG_TAKE_CASH.
                if (resultCode == RESULT_OK && etMoney != null) {
                    showProgressDialog(getString(R.string.please_waiting));
                    String password = data.getStringExtra("extra.password");
                    String money = etMoney.getText().toString().trim();
                    presenter.withdrawCreditCard(bankCardId, money, password, MSG_TAKE_CASH);
                }
                // Only result code 20001 re-enables the image; other results that are not
                // RESULT_OK leave it disabled.
                if (resultCode == 20001 && imgCash != null) {
                    imgCash.setEnabled(true);
                }
                break;
        }
    }
}
