/*
 * Shows the details of one bill. readExtras takes the list entry from the extras bundle, initData
 * asks BillApi for the detail record, and handleMessage routes the reply to showBillDetails or to
 * an error toast. Almost everything displayed is computed from the list entry; the fetched detail
 * only supplies the order number and card id. The entry's type code decides which fee is
 * subtracted or added and how the route text is built.
 */
package com.project.cato.bill;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.common.utils.RequestResult;
import com.project.cato.R;
import com.project.cato.api.BillApi;
import com.project.cato.base.TitleActivity;
import com.project.cato.bean.BillDetailsBean;
import com.project.cato.bean.BillListBean;
import com.project.cato.consts.ApiErrorHandler;
import com.project.cato.consts.StatusMapper;

import java.text.DecimalFormat;

public class BillDetailsActivity extends TitleActivity {

    @Bind(R.id.tv_trans_time)
    TextView tvTransTime;
    @Bind(R.id.tv_trans_type)
    TextView tvTransType;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_trans_num)
    TextView tvTransNum;
    @Bind(R.id.tv_trans_money)
    TextView tvTransMoney;
    @Bind(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_true_money)
    TextView tv_true_money;
    @Bind(R.id.tv_go_away)
    TextView tv_go_away;

    /**
     * List entry received under EXTRA_BEAN; it is the source of nearly every value showBillDetails
     * renders.
     */
    BillListBean billListBean;

    public static final String EXTRA_BEAN = "extra_bean";

    private static final int MSG_LOAD_DETAILS = 1;

    /**
     * Built in initData around this activity's handler; the request id MSG_LOAD_DETAILS passed to
     * it is the value handleMessage switches on.
     */
    BillApi loader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_details;
    }

    @Override
    protected void initViews() {
        // Binds the @Bind fields through the companion view binder; showBillDetails relies on them
        // being set.
        ButterKnife.bind(this);
        setTitle(getString(R.string.bill_details));
    }

    @Override
    protected void initData() {
        loader = new BillApi(getHandler());
        loader.loadBillDetail(billListBean.getId(), MSG_LOAD_DETAILS);
    }

    @Override
    protected void readExtras(@NonNull Bundle arguments) {
        super.readExtras(arguments);
        // A BillListBean must be supplied under EXTRA_BEAN. initData and showBillDetails
        // dereference it without a null check.
        billListBean = arguments.getParcelable(EXTRA_BEAN);
    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        // Calls the parent first, then handles only the detail request. A successful result's data
        // is cast to BillDetailsBean, so the loader must deliver that type for this id.
        super.handleMessage(msg, result);
        switch (msg.what) {
            case MSG_LOAD_DETAILS:
                if (result.success) {
                    showBillDetails((BillDetailsBean) result.data);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
        }
    }

    private void showBillDetails(BillDetailsBean bean) {

        // Returns early, leaving the screen blank, when any of these seven views is unbound.
        if (tvTransTime == null || tvTransType == null || tvOrderNum == null || tvTransNum == null
                || tvTransMoney == null || tvServiceCharge == null || tvStatus == null)
            return;

        tvTransTime.setText(billListBean.getCreated_at());

        // Maps type codes 1 to 7 to labels; any other code leaves the type text unchanged.
        switch (billListBean.getType()) {
            case 1:
                tvTransType.setText(getString(R.string.add_value));
                break;
            case 2:
                tvTransType.setText(getString(R.string.get_cash));
                break;
            case 3:
                tvTransType.setText(getString(R.string.common_repayment));
                break;
            case 4:
                tvTransType.setText(getString(R.string.repayment_used));
                break;
            case 5:
                tvTransType.setText(getString(R.string.cash_depos));
                break;
            case 6:
                tvTransType.setText(getString(R.string.cash_depos_retrun));
                break;
            case 7:
                tvTransType.setText(getString(R.string.plan_repayment));
                break;
        }

        // Order number and card id are shown only when order number, card id and amount are all
        // non-null. An empty order number shows 0, and an empty card id shows the balance label.
        if (bean.getOrderNum() != null && bean.getCardId() != null && bean.getAmount() != null) {
            tvOrderNum.setText(bean.getOrderNum().equals("") ? "0" : bean.getOrderNum());
            tvTransNum.setText(bean.getCardId().equals("") ? getString(R.string.balance) : bean.getCardId());
        }


        // Net amount from the list entry: types 2 and 3 subtract apiFee, 5 adds sysFee, 1
        // subtracts sysFee, and others show the amount as is. Example: type 2, amount "100",
        // apiFee "2" gives 98.0. Both strings must parse as floats.
        if (billListBean.getType() == 2 || billListBean.getType() == 3) {
            tv_true_money.setText(String.valueOf(Float.parseFloat(billListBean.getAmount()) - Float.parseFloat(billListBean.getApiFee())));
        } else if (billListBean.getType() == 5) {
            tv_true_money.setText(String.valueOf(Float.parseFloat(billListBean.getAmount()) + Float.parseFloat(billListBean.getSysFee())));
        } else if (billListBean.getType() == 1) {
            tv_true_money.setText(String.valueOf(Float.parseFloat(billListBean.getAmount()) - Float.parseFloat(billListBean.getSysFee())));
        } else if (billListBean.getType() == 6) {
            tv_true_money.setText(billListBean.getAmount());
        } else {
            tv_true_money.setText(billListBean.getAmount());
        }


        // Gives two decimals and at least one integer digit, so 98 becomes 98.00 and 0.5 becomes
        // 0.50.
        DecimalFormat df = new DecimalFormat("######0.00");

        // Types 4 and 2 show apiFee as the service charge; every other type shows sysFee.
        if (billListBean.getType() == 4 || billListBean.getType() == 2) {
            tvServiceCharge.setText(billListBean.getApiFee());
        } else {
            tvServiceCharge.setText(billListBean.getSysFee());
        }

        // Total is the net amount plus the service charge, both read back from their views, so
        // both must hold numeric text. Example: type 2 with amount 100 and apiFee 2 gives 98.0 + 2
        // = 100.00; type 5 with amount 100 and sysFee 1 gives 101.0 + 1 = 102.00.
        Float all = Float.parseFloat(tv_true_money.getText().toString()) + Float.parseFloat(tvServiceCharge.getText().toString());
        tvTransMoney.setText(df.format(all));


        // Route text: types 1 to 4 use the last four characters of the credit number, or of the
        // bank number when the credit number is empty, so the chosen number needs at least four
        // characters. Types 5 to 7 use fixed text, and other types leave it unchanged.
        switch (billListBean.getType()) {
            case 1:
                if (!billListBean.getCreditNumber().equals("")) {
                    tv_go_away.setText(getString(R.string.last_num, billListBean.getCreditNumber()
                            .substring(billListBean.getCreditNumber().length() - 4, billListBean.getCreditNumber().length())) + " -> 余额");
                } else {
                    tv_go_away.setText(getString(R.string.last_num, billListBean.getBankNumber()
                            .substring(billListBean.getBankNumber().length() - 4, billListBean.getBankNumber().length())) + " -> 余额");
                }

                break;
            case 2:
                if (!billListBean.getCreditNumber().equals("")) {
                    tv_go_away.setText("余额" + " -> " + getString(R.string.last_num, billListBean.getCreditNumber()
                            .substring(billListBean.getCreditNumber().length() - 4, billListBean.getCreditNumber().length())));
                } else {
                    tv_go_away.setText("余额" + " -> " + getString(R.string.last_num, billListBean.getBankNumber()
                            .substring(billListBean.getBankNumber().length() - 4, billListBean.getBankNumber().length())));
                }

                break;
            case 3:
                if (!billListBean.getCreditNumber().equals("")) {
                    tv_go_away.setText("余额" + " -> " + getString(R.string.last_num, billListBean.getCreditNumber()
                            .substring(billListBean.getCreditNumber().length() - 4, billListBean.getCreditNumber().length())));
                } else {
                    tv_go_away.setText("余额" + " -> " + getString(R.string.last_num, billListBean.getBankNumber()
                            .substring(billListBean.getBankNumber().length() - 4, billListBean.getBankNumber().length())));
                }

                break;
            case 4:
                if (!billListBean.getCreditNumber().equals("")) {
                    tv_go_away.setText(getString(R.string.last_num, billListBean.getCreditNumber()
                            .substring(billListBean.getCreditNumber().length() - 4, billListBean.getCreditNumber().length())) + " -> 保证金");
                } else {
                    tv_go_away.setText(getString(R.string.last_num, billListBean.getBankNumber()
                            .substring(billListBean.getBankNumber().length() - 4, billListBean.getBankNumber().length())) + " -> 保证金");
                }


                break;
            case 5:
                tv_go_away.setText("余额 -> 保证金");
                break;
            case 6:
                tv_go_away.setText("保证金 -> 余额");
                break;
            case 7:
                tv_go_away.setText("余额 -> 保证金");
                break;
        }


        // StatusMapper's text remains only for codes other than 0, 1 and 2; for those, the switch
        // below overwrites it with the fail, success and in-progress strings.
        tvStatus.setText(StatusMapper.statusText(billListBean.getStatus()));
        switch (billListBean.getStatus()) {
            case 0:
                tvStatus.setText(getString(R.string.fail));
                break;
            case 1:
                tvStatus.setText(getString(R.string.success));
                break;
            case 2:
                tvStatus.setText(getString(R.string.in_hand));
                break;
        }

        // Status 1 picks the success icon, 2 the in-progress icon, and every other code the fail
        // icon.
        int statusIcon = billListBean.getStatus() == 1 ? R.drawable.bill_details_icon_succeed :
                (billListBean.getStatus() == 2 ? R.drawable.bill_details_icon_underway : R.drawable.bill_details_icon_fail);
        Drawable drawable = ContextCompat.getDrawable(context, statusIcon);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size first; without this the icon would have empty bounds and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvStatus.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onPreCreate(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void onAfterCreate(@NonNull Bundle savedInstanceState) {

    }
}
