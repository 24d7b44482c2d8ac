/*
 * Lets the user cash out or top up a balance against a chosen card, in a mode set by the int
 * balanceType: 1 is cash-out, 2 is add value, and any other value gets the earnings title with the
 * cash-out texts. On create it requests the fee rate, and in cash-out mode each resume requests
 * settlement cards and shows the first one. The card row checks user status, then either adds a
 * settlement card or opens SingleBankCardActivity to pick one, and the card shown sets
 * selectedCardId. Submit needs an amount and a card, collects a payment password, and
 * handleActivityResult then sends the settlement or payment, whose reply handleMessage turns into
 * a toast and, on success, closes the screen.
 */
package com.project.cato.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.imageloader.ImageLoader2;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.loginandresgiter.bean.BankCardStyleBean;
import com.alnelin.loginandresgiter.SimpleUser;
import com.project.cato.R;
import com.project.cato.activity.PaymentPasswordInputActivity;
import com.project.cato.api.HomeApi;
import com.project.cato.api.UserApi;
import com.project.cato.base.TitleActivity;
import com.project.cato.bean.FeeBean;
import com.project.cato.bean.MineBankCardBean;
import com.project.cato.bean.SettleCardBean;
import com.project.cato.bean.UserStatusBean;
import com.project.cato.consts.ApiErrorHandler;
import com.project.cato.home.IdentityAuthenticationActivity;
import com.project.cato.home.SingleBankCardActivity;

import java.util.List;

/**
 * 关于余额
 */

public class AboutBalanceActivity extends TitleActivity implements TextWatcher {

    /**
     * Each request passes one of these as the what of its reply in handleMessage; getSettleCards
     * in onResume passes the literal 3, which is MSG_BANK_CARD_LIST.
     */
    private static final int MSG_CASH_OUT = 1;
    private static final int MSG_ADD_VALUE = 2;
    private static final int MSG_BANK_CARD_LIST = 3;
    private static final int MSG_FEE = 4;
    private static final int MSG_UNUSED = 5;
    private static final int MSG_USER_STATUS = 6;
    /**
     * REQUEST_SELECT_CARD matches the pick from SingleBankCardActivity. REQUEST_PAYMENT_PASSWORD
     * is handled in handleActivityResult.
     */
    private static final int REQUEST_SELECT_CARD = 10001;
    private static final int REQUEST_PAYMENT_PASSWORD = 9;

    /**
     * Key of the int read into balanceType; an absent key gives 0, which takes the earnings branch
     * of initData.
     */
    public static final String EXTRA_TYPE = "extra_type";
    private int balanceType;
    /**
     * Id of the card to pay from or to; it stays empty until showBankCard or a returned pick sets
     * it, and submit refuses to go on while it is empty.
     */
    String selectedCardId = "";
    @Bind(R.id.img_bank_icon)
    ImageView bankIcon;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.tv_bank_type)
    TextView tvBankType;
    @Bind(R.id.tv_bank_num)
    TextView tvBankNum;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.et_input_money)
    EditText etInputMoney;
    @Bind(R.id.showBtn)
    ImageView showBtn;
    @Bind(R.id.tv_not_data)
    TextView tvNotData;
    @Bind(R.id.rl_have_data)
    RelativeLayout rlHaveData;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.rl_show_mine_card_pocket)
    RelativeLayout rlContainer;
    HomeApi balanceManager;
    private UserApi cardManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_balance;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        cardManager = new UserApi(getHandler());
        balanceManager = new HomeApi(getHandler());

        // The fee reply arrives as MSG_FEE and sets tvHint through showFeeHint, whatever the
        // balance type.
        balanceManager.loadFeeRate(MSG_FEE);
        etInputMoney.addTextChangedListener(this);
        if (balanceType == 1) {
            setTitle(getString(R.string.balance_get_cash));
            tvType.setText(getString(R.string.get_cash_num));
            etInputMoney.setHint(getString(R.string.please_input_get_cash_balance));
            showBtn.setImageResource(R.drawable.cash_btn_cash);
            // Cash-out starts with the card row disabled; showBankCard enables it only when the
            // settlement list comes back empty, so the row then leads to adding a card.
            rlContainer.setEnabled(false);


        } else if (balanceType == 2) {
            // Add value keeps the card row enabled, so a tap always goes through the status check
            // to the card picker.
            setTitle(getString(R.string.add_value));
            tvType.setText(getString(R.string.add_value_num));
            etInputMoney.setHint(getString(R.string.please_input_add_balance));
            showBtn.setImageResource(R.drawable.recharge_btn_recharge);
        } else {
            setTitle(getString(R.string.earnings));
            tvType.setText(getString(R.string.get_cash_num));
            etInputMoney.setHint(getString(R.string.please_input_get_cash_balance));
            showBtn.setImageResource(R.drawable.cash_btn_cash);
            // Any other type never loads settlement cards in onResume, so the row stays disabled.
            rlContainer.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Creates cardManager if it does not exist yet, since the settlement request below needs
        // it.
        if (cardManager == null) {
            cardManager = new UserApi(getHandler());
        }
        if (balanceType == 1) {
            // Reloading on every resume makes a card added in AddSettleCardActivity, which opens
            // without a result, appear when the user comes back.
            cardManager.getSettleCards(3);
        }
    }

    @Override
    protected void readExtras(@NonNull Bundle args) {
        super.readExtras(args);
        balanceType = args.getInt(EXTRA_TYPE);
    }

    @Override
    public void onPreCreate(@NonNull Bundle bundle) {

    }

    @Override
    public void onAfterCreate(@NonNull Bundle bundle) {

    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        // Only the cash-out and add-value replies re-enable the submit button and close the
        // progress dialog; the fee and card-list replies leave a pending submit alone.
        if (msg.what == MSG_CASH_OUT || msg.what == MSG_ADD_VALUE) {
            showBtn.setEnabled(true);
            dismissProgressDialog();
        }
        switch (msg.what) {
            case MSG_CASH_OUT:
                dismissProgressDialog();
                if (result.success) {
                    showToast(getString(R.string.get_cash_success));
                    // A successful cash-out closes the screen; a failure keeps it open with the
                    // error toast and the button already re-enabled above.
                    finish();
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
            case MSG_ADD_VALUE:
                dismissProgressDialog();
                if (result.success) {
                    showToast(getString(R.string.add_value_success));
                    finish();
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
            case MSG_BANK_CARD_LIST:
                // A failed card-list reply leaves the card area as it was.
                if (result.success) {
                    List<SettleCardBean> beanList = (List<SettleCardBean>) result.data;
                    showBankCard(beanList);
                }
                break;
            case MSG_FEE:
                if (result.success) {
                    FeeBean bean = (FeeBean) result.data;
                    showFeeHint(bean);
                }
                break;
            case MSG_USER_STATUS:
                if (result.success) {
                    final UserStatusBean userStatus = (UserStatusBean) result.data;
                    if (userStatus.getCertify() == 1 && userStatus.getPayment() == 1) {
                        // Cash-out adds a settlement card, which the next onResume loads; other
                        // types open the picker for savings cards (list type 1) and read the pick
                        // in onActivityResult.
                        if (balanceType == 1) {
                            launchActivity(AddSettleCardActivity.class);
                        } else {
                            launchActivityForResult(SingleBankCardActivity.class, REQUEST_SELECT_CARD, SingleBankCardActivity.EXTRA_TYPE_SHOW_LIST, 1);
                        }
                    } else if(userStatus.getPayment() != 1 || userStatus.getCertify() != 1){
                        String message = "";
                        // Payment is checked before certification, so a user lacking both sees the
                        // payment message and is sent to the invite screen first.
                        if(userStatus.getPayment() != 1){
                            message = getString(R.string.not_activation);
                        }else if(userStatus.getCertify() != 1){
                            message = getString(R.string.ture_user_show);
                        }
                        createDialog(getString(R.string.hint), message, null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (userStatus.getPayment() != 1) {
                                    launchActivity(InviteCodeActivity.class, "extra_jump_url", userStatus.getPayurl(), "extra_money_info", userStatus.getPayAmount());
                                } else if (userStatus.getCertify() != 1) {
                                    launchActivity(IdentityAuthenticationActivity.class);
                                }
                            }
                        }).show();
                    }
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
        }
    }

    private void showFeeHint(FeeBean bean) {
        if (tvHint != null) {
            // Cash-out shows a flat fee per transaction, taken from the entered amount; every
            // other type shows the pay fee as a percentage rate.
            if (balanceType == 1) {
                tvHint.setText("手续费每笔:" + bean.getApiFee() + "元，直接从输入金额扣除");
            } else {
                tvHint.setText("充值手续费率:" + bean.getPayFee() + "%");
            }
        }
    }

    private void showBankCard(List<SettleCardBean> list) {

        // Returns without changes if any of the views it sets is null.
        if (rlContainer == null || tvNotData == null || rlHaveData == null ||
                tvBankName == null || tvBankNum == null || bankIcon == null || tvBankType == null) {
            return;
        }

        // A null or empty list only enables the card row so the user can add a card.
        if (list == null || list.isEmpty()) {
            rlContainer.setEnabled(true);
            return;
        }
        rlContainer.setEnabled(false);
        List<BankCardStyleBean> cardStyles = ((SimpleUser) UserManager.getInstance().getCurrentUser()).getBankCardStyle();
        String image = "";
        tvNotData.setVisibility(View.GONE);
        rlHaveData.setVisibility(View.VISIBLE);
        // Only the first card of the list is shown and selected.
        SettleCardBean bean = list.get(0);
        tvBankName.setText(bean.getBankName());
        tvBankNum.setText(bean.getBankNumber());
        // The icon is the image of the last card style whose bank name equals the card's; if none
        // matches, image keeps its initial value.
        for (int i = 0; i < cardStyles.size(); i++) {
            image = cardStyles.get(i).getBankName().equals(bean.getBankName()) ? cardStyles.get(i).getImage()
                    : image;
        }
        ImageLoader2.getInstance().displayImage(bankIcon, image);
        tvBankType.setText(getString(R.string.savings_deposit_card));
        selectedCardId = bean.getId();
    }

    @OnClick({R.id.rl_show_mine_card_pocket, R.id.showBtn})
    void onClicked(View v) {
        if (AppUtils.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.rl_show_mine_card_pocket:
                    cardManager.getUserStatus(MSG_USER_STATUS);
                    break;
                case R.id.showBtn:
                    if (etInputMoney == null || showBtn == null) {
                        return;
                    }
                    // An amount that is blank after trimming, such as "  ", or no selected card
                    // gives the incomplete-information toast instead.
                    if (!etInputMoney.getText().toString().trim().equals("") && !selectedCardId.equals("")) {
                        // The button stays disabled and the progress dialog open while the
                        // password screen runs; handleMessage re-enables the button when the
                        // submit reply arrives, and handleActivityResult does so for result code
                        // 20001.
                        showBtn.setEnabled(false);
                        showProgressDialog(getString(R.string.please_wait));
                        launchActivityForResult(PaymentPasswordInputActivity.class, REQUEST_PAYMENT_PASSWORD);
                    } else {
                        showToast(getString(R.string.please_compleate_infomation));
                    }
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Keeps the amount input to at most two decimals, a single dot and no leading zero.
     */
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        if (etInputMoney == null) {
            return;
        }
        if (sequence.toString().contains(".")) {
            // "12.345" is cut to "12.34"; setText calls this watcher again with the shorter text.
            if (sequence.length() - 1 - sequence.toString().indexOf(".") > 2) {
                sequence = sequence.toString().subSequence(0, sequence.toString().indexOf(".") + 3);
                etInputMoney.setText(sequence);
                etInputMoney.setSelection(sequence.length());
            }
        }
        // A lone "." becomes "0." with the caret after the dot.
        if (sequence.toString().substring(0).equals(".")) {
            sequence = "0" + sequence;
            etInputMoney.setText(sequence);
            etInputMoney.setSelection(2);
        }

        // A leading zero followed by anything but a dot is cut to the zero alone, so "05" becomes
        // "0" while "0.5" is kept.
        if (sequence.toString().startsWith("0")
                && sequence.toString().trim().length() > 1
                && !sequence.toString().substring(1, 2).equals(".")) {
            etInputMoney.setText(sequence.subSequence(0, 1));
            etInputMoney.setSelection(1);
            return;
        } else {
            // Reads the field's current text rather than sequence, since a branch above may have
            // just replaced it.
            String money = etInputMoney.getText().toString().trim();
            // Looks for a second dot and drops the dot just typed: "1..5" becomes "1.5". A text set
            // as a whole, such as "1.2.", drops its last character.
            if (money.indexOf(".", money.indexOf(".") + 1) > 0) {
                int cut = count == 1 && start < money.length() && money.charAt(start) == '.' ? start : money.length() - 1;
                etInputMoney.setText(money.substring(0, cut) + money.substring(cut + 1));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<BankCardStyleBean> cardStyles = ((SimpleUser) UserManager.getInstance().getCurrentUser()).getBankCardStyle();
        String image = "";
        // A card picked in SingleBankCardActivity comes back as a MineBankCardBean under "beans";
        // type 1 is labelled a savings card and any other type a credit card.
        if (requestCode == REQUEST_SELECT_CARD && resultCode == RESULT_OK) {
            tvNotData.setVisibility(View.GONE);
            rlHaveData.setVisibility(View.VISIBLE);
            MineBankCardBean bean = data.getParcelableExtra("beans");
            tvBankName.setText(bean.getCreditName());
            tvBankNum.setText(bean.getCreditNumber());
            for (int i = 0; i < cardStyles.size(); i++) {
                image = cardStyles.get(i).getBankName().equals(bean.getCreditName()) ? cardStyles.get(i).getImage()
                        : image;
            }
            ImageLoader2.getInstance().displayImage(bankIcon, image);
            tvBankType.setText(bean.getType() == 1 ? "储蓄卡" : "信用卡");
            selectedCardId = bean.getId();
        } else if (requestCode == 10000 && resultCode == RESULT_OK) {
            tvNotData.setVisibility(View.GONE);
            rlHaveData.setVisibility(View.VISIBLE);
            SettleCardBean bean = data.getParcelableExtra("beans");
            tvBankName.setText(bean.getBankName());
            tvBankNum.setText(bean.getBankNumber());
            for (int i = 0; i < cardStyles.size(); i++) {
                image = cardStyles.get(i).getBankName().equals(bean.getBankName()) ? cardStyles.get(i).getImage()
                        : image;
            }
            ImageLoader2.getInstance().displayImage(bankIcon, image);
            tvBankType.setText("储蓄卡");
            selectedCardId = bean.getId();
        }
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PAYMENT_PASSWORD:
                if (resultCode == RESULT_OK) {
                    showProgressDialog(getString(R.string.please_waiting));
                    // The password comes back under "extra.password"; the amount is the trimmed
                    // field text, or empty if the field is unbound.
                    final String password = data.getStringExtra("extra.password");
                    String etInputMoneyStr = "";
                    if (etInputMoney != null){
                        etInputMoneyStr = etInputMoney.getText().toString().trim();
                    }
                    // Cash-out sends a settlement and add value a bill payment, and the reply
                    // arrives in handleMessage as MSG_CASH_OUT or MSG_ADD_VALUE.
                    if (balanceType == 1) {
                        cardManager.submitSettlement(selectedCardId, etInputMoneyStr, password, MSG_CASH_OUT);
                    } else if (balanceType == 2) {
                        cardManager.payBill(selectedCardId, etInputMoneyStr, password, MSG_ADD_VALUE);
                    }

                }

                // Result code 20001 is the only one here that closes the progress dialog and
                // re-enables the submit button without sending a request.
                if (resultCode == 20001) {
                    dismissProgressDialog();
                    showBtn.setEnabled(true);
                }
                break;
        }
    }
}
