/*
 * Builds a repayment plan for the card passed in EXTRA_BANK_ID. When it opens, it fetches the plan
 * fee shown in the hint and the deposit ratios offered for the default day count. The user picks a
 * day count and a ratio in a shared bottom picker and enters an amount. Adding the plan to the
 * list fetches its rows and totals and stores planId. Confirming from the title button then asks
 * for the payment password and submits that planId. PlanApi replies come back through
 * handleMessage, keyed by the MSG_ codes. Changing the day count or the ratio clears the totals
 * and planId, so the plan must be added to the list again before it can be confirmed.
 */
package com.project.cato.repayment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.common.animation.BottomSlideToggle;
import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.utils.RequestResult;
import com.project.cato.R;
import com.project.cato.activity.PaymentPasswordInputActivity;
import com.project.cato.adapter.AddNewPlanAdapter;
import com.project.cato.api.PlanApi;
import com.project.cato.base.TitleActivity;
import com.project.cato.bean.AddNewPlanBean;
import com.project.cato.bean.AddPlanToListBean;
import com.project.cato.bean.FeeBean;
import com.project.cato.bean.PlanBean;
import com.project.cato.bean.RepaymentListBean;
import com.project.cato.consts.ApiErrorHandler;
import com.project.cato.home.CreditCardTakeActivity;
import com.project.cato.utils.PickerViewSingle;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 新建计划
 */
public class AddNewPlanActivity extends TitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Passed with each PlanApi call and matched on message.what in handleMessage, so the replies
     * can be told apart whatever order they arrive in.
     */
    private static final int MSG_SUBMIT_PLAN = 1;
    private static final int MSG_ADD_PLAN_TO_LIST = 2;
    private static final int MSG_DEPOSIT_RATIO = 3;
    private static final int MSG_PLAN_FEE = 4;
    /**
     * Request code for the payment password screen, checked in handleActivityResult.
     */
    private static final int REQUEST_PASSWORD = 9;
    /**
     * Null before any successful add-to-list, set from its reply, and set to "" by resetPlanForm.
     * The title button starts the confirm flow only while it is non-empty.
     */
    private String planId;
    private TextView moreButton;
    /**
     * Key of the parcelable RepaymentListBean the caller must supply. Its getId() is sent as the
     * bank id with the ratio and add-plan requests.
     */
    public static final String EXTRA_BANK_ID = "extra_bank_id";
    @Bind(R.id.lv_show_list)
    ListView lvShowList;
    View headerView;
    private TextView tvPostponed, tvRepaymentAllMoney, tvDepositRatio, tvBond, tvServiceCharge, tvActualAmount, tvHint, tvAddPlanToList
            , tvPayNum;
    private AddNewPlanAdapter planAdapter;
    private BottomSlideToggle slideDialog;
    private PlanApi planApi;
    private PickerViewSingle pickerView;
    /**
     * dayList is built in initViews. ratioList stays null until the first MSG_DEPOSIT_RATIO reply
     * succeeds, and each later reply replaces it.
     */
    ArrayList<String> dayList, ratioList;
    /**
     * Selects what the shared picker holds and which field tv_ok updates: 0 for dayList and
     * tvPostponed, 1 for ratioList and tvDepositRatio.
     */
    private int pickerMode = 0;
    RepaymentListBean repaymentListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_plan;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.add_new_plan));
        // Creates the right-hand title text with id R.id.more, which is why findViewById on that
        // id works on the next line.
        addRightText(getString(R.string.sures), R.id.more);
        moreButton = (TextView) findViewById(R.id.more);
        moreButton.setOnClickListener(this);
        // 天数/比例选择框的layout
        getLayoutInflater().inflate(R.layout.view_add_plan_days, getRootParent(), true);
        slideDialog = new BottomSlideToggle(ButterKnife.findById(this, R.id.touchmore),
                ButterKnife.findById(this, R.id.view_activity_friend_information_background),
                ButterKnife.findById(this, R.id.ll_activity_friend_information_more_content));
        ButterKnife.findById(this, R.id.tv_ok).setOnClickListener(this);
        ButterKnife.findById(this, R.id.tv_cancel).setOnClickListener(this);
        pickerView = ButterKnife.findById(this, R.id.pkv_single);
        dayList = new ArrayList<>();
        // Eight entries, 0 through 7, each a single digit followed by the day string. The add-plan
        // request and the ratio request send only the first character of the day text, which
        // depends on the count staying one digit.
        for (int i = 0; i < 8; i++) {
            dayList.add(i + getString(R.string.day));
        }
    }

    @Override
    protected void readExtras(@NonNull Bundle bundle) {
        super.readExtras(bundle);
        // initData and the add-plan click both call getId() on this bean, so the extra must be
        // present.
        repaymentListBean = bundle.getParcelable(EXTRA_BANK_ID);

    }

    @Override
    protected void initData() {
        // Inflated with the list as parent but not attached, so it gets list layout params, and is
        // then added as a header. Because of the header, adapter positions in the list are offset
        // by one.
        headerView = getLayoutInflater().inflate(R.layout.view_add_new_plan_header, lvShowList, false);
        tvPostponed = (TextView) headerView.findViewById(R.id.tv_postponed);
        tvRepaymentAllMoney = (TextView) headerView.findViewById(R.id.tv_repayment_all_money);
        tvDepositRatio = (TextView) headerView.findViewById(R.id.tv_deposit_ratio);
        tvBond = (TextView) headerView.findViewById(R.id.tv_bond);
        tvServiceCharge = (TextView) headerView.findViewById(R.id.tv_service_charge);
        tvActualAmount = (TextView) headerView.findViewById(R.id.tv_actual_amount);
        tvHint = (TextView) headerView.findViewById(R.id.tv_hint);
        tvPayNum = (TextView) headerView.findViewById(R.id.tv_pay_num);
        tvHint.setVisibility(View.GONE);
        // The header is added before setAdapter, which older Android versions require.
        lvShowList.addHeaderView(headerView);
        planApi = new PlanApi(getHandler());
        // The adapter starts with no items; setItems fills it when an add-to-list reply succeeds.
        planAdapter = new AddNewPlanAdapter(null, context);
        lvShowList.setAdapter(planAdapter);

        tvAddPlanToList = (TextView) headerView.findViewById(R.id.tv_add_plan_to_list);
        //设置监听
        headerView.findViewById(R.id.rl_postponed).setOnClickListener(this);
        headerView.findViewById(R.id.rl_depositRatio).setOnClickListener(this);
        headerView.findViewById(R.id.ll_container).setOnClickListener(this);
        tvAddPlanToList.setOnClickListener(this);
        // The fee and ratio requests go out together. Their replies can arrive in either order,
        // and each one updates only its own views.
        planApi.getPlanFee(MSG_PLAN_FEE);

        // Sends only the first character of the day text the layout shows by default, matching the
        // single-digit day entries.
        if (tvPostponed != null)
            planApi.getFeeRatios(tvPostponed.getText().toString().substring(0, 1), repaymentListBean.getId(), MSG_DEPOSIT_RATIO);
    }

    @Override
    protected void handleMessage(Message message, RequestResult result) {
        super.handleMessage(message, result);
        switch (message.what) {
            case MSG_SUBMIT_PLAN: {
                // Re-enabled on every outcome, because the confirm dialog disabled it before the
                // password screen opened.
                moreButton.setEnabled(true);
                dismissProgressDialog();
                if (result.success) {
                    showToast(getString(R.string.plan_add_success));
                    // The RESULT_OK result is set before finish so the caller can see that a plan
                    // was added.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // 余额不足
                    if (result.code == 5002) {
                        // For code 5002 the reply data is read as an AddNewPlanBean, and only its
                        // payFee is copied into the FeeBean handed on.
                        final AddNewPlanBean addNewPlanBean = (AddNewPlanBean) result.data;
                        final FeeBean feeBean = new FeeBean();
                        feeBean.setPayFee(addNewPlanBean.getPayFee());
                        new android.app.AlertDialog.Builder(context).setTitle("提示")
                                .setMessage("账户余额不足以完成该计划")
                                .setPositiveButton(getString(R.string.sure),null)
                                .setNegativeButton(getString(R.string.go_add), new
                                        DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                DecimalFormat df = new DecimalFormat("######0.00");
                                                // 按手续费比例换算需要的金额
                                                float amount = (Float.parseFloat(tvActualAmount.getText().toString()) / (1 - Float.parseFloat(feeBean.getPayFee()) / 100));
                                                // Example: an actual amount of 103.50 and a pay fee
                                                // of 0.6 give 103.5 / 0.994 ≈ 104.124, which is
                                                // passed as "104.12". Taking 0.6% off that leaves
                                                // about 103.50.
                                                launchActivity(CreditCardTakeActivity.class, "extra_fee", feeBean, "extra_money", df.format(amount));
                                            }
                                        }
                                ).show();

                    } else {
                        showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                    }
                }
                break;
            }
            case MSG_ADD_PLAN_TO_LIST: {
                // Re-enabled on every outcome, because the click disabled it before addPlan was
                // called.
                tvAddPlanToList.setEnabled(true);
                if (result.success) {
                    AddPlanToListBean addPlanToListBean = (AddPlanToListBean) result.data;
                    if (planAdapter != null) {
                        if (tvBond != null && tvServiceCharge != null && tvActualAmount != null) {
                            planAdapter.setItems(addPlanToListBean.getPlanList());
                            // Uses integer division, so 9 rows show 3 and 10 rows also show 3.
                            tvPayNum.setText("共还款" + addPlanToListBean.getPlanList().size() / 3 + "笔");
                            PlanBean planBean = addPlanToListBean.getPlan();
                            tvBond.setText(planBean.getCashDeposit());
                            // Two decimals, so a float sum such as 213.20999 shows as 213.21.
                            DecimalFormat df = new DecimalFormat("######0.00");
                            tvServiceCharge.setText(df.format(Float.parseFloat(planBean.getSysFee()) + Float.parseFloat(planBean.getFee())));
                            // Actual amount is sysFee + cashDeposit + fee, and the service charge
                            // above is sysFee + fee. For example, 1.5, 100 and 2 show "103.50" and
                            // "3.50".
                            tvActualAmount.setText(df.format(Float.parseFloat(planBean.getSysFee()) + (Float.parseFloat(planBean.getCashDeposit()) + Float.parseFloat(planBean.getFee()))));

                        }

                    }

                    // Stored even when the views are not updated, and this is what allows the
                    // title button to start the confirm flow.
                    planId = addPlanToListBean.getPlan_id();
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
            }
            case MSG_DEPOSIT_RATIO: {
                if (result.success) {
                    // The picker's data now holds the ratio list, so pickerMode is set to match
                    // it.
                    pickerMode = 1;
                    FeeBean feeBean = (FeeBean) result.data;
                    // The first entry becomes the displayed default here and in resetPlanForm, so
                    // the list is expected to hold at least one ratio.
                    ratioList = (ArrayList) feeBean.getListRatio();
                    if (pickerView != null) {
                        pickerView.setDataList(ratioList);
                    }
                    if (tvDepositRatio != null) {
                        tvDepositRatio.setText(ratioList.get(0));
                    }

                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;

            }
            case MSG_PLAN_FEE: {
                if (result.success) {
                    FeeBean feeBean = (FeeBean) result.data;
                    // The hint stays hidden, as initData left it, unless this fee reply succeeds.
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setText("提示：手续费" + feeBean.getPlanPayFee() + "% ，每期还款" + feeBean.getPlanRepayFee() + "元");
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
            }

            default:
                break;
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


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddNewPlanBean bean = (AddNewPlanBean) parent.getAdapter().getItem(position);
    }

    @Override
    public void onClick(View v) {
        // The switch runs only when AppUtils.isClickAllowed() allows the click.
        if (AppUtils.isClickAllowed())
            switch (v.getId()) {
                case R.id.more:
                    // A null planId means nothing has been added yet, and "" means the form was
                    // reset since the last add.
                    if (planId == null || planId.equals("")) {
                        showToast(getString(R.string.please_add_plan_to_list));
                    } else {
                        createDialog(getString(R.string.hint), getString(R.string.are_you_add_to_list), null, new
                                DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The button stays disabled while the password screen is
                                        // open. handleActivityResult continues the flow with the
                                        // password.
                                        moreButton.setEnabled(false);
                                        showProgressDialog(getString(R.string.please_wait));
                                        launchActivityForResult(PaymentPasswordInputActivity.class, REQUEST_PASSWORD);
                                    }
                                }).show();

                    }
                    break;
                case R.id.tv_cancel:
                    slideDialog.hide();
                    break;
                case R.id.tv_ok:
                    slideDialog.hide();
                    // Applies the picker's current index to the field that pickerMode selects.
                    if (pickerMode == 0) {
                        // Compared before setText so the form resets only when the choice really
                        // changes. The reset also puts the deposit ratio back to its first entry,
                        // and the ratios offered for the new day count are loaded again.
                        if (!tvPostponed.getText().equals(getString(R.string.show_day, String.valueOf(pickerView.getCurIndex())))) {
                            resetPlanForm(1);
                            // Example: picking index 5 sends "5", and the reply replaces ratioList
                            // and the shown ratio.
                            planApi.getFeeRatios(String.valueOf(pickerView.getCurIndex()), repaymentListBean.getId(), MSG_DEPOSIT_RATIO);
                        }
                        if (tvPostponed != null) {
                            tvPostponed.setText(getString(R.string.show_day, String.valueOf(pickerView.getCurIndex())));
                        }
                    } else {
                        // On a change, resetPlanForm first sets the first ratio, and the chosen
                        // ratio then overwrites it just below.
                        if (!tvDepositRatio.getText().equals(ratioList.get(pickerView.getCurIndex())))
                            resetPlanForm(2);
                        if (tvDepositRatio != null) {
                            tvDepositRatio.setText(ratioList.get(pickerView.getCurIndex()));
                        }
                    }
                    break;
                case R.id.rl_postponed:
                    // Each open loads the matching list into the picker, so both the picker
                    // contents and pickerMode follow the row tapped.
                    pickerMode = 0;
                    pickerView.setDataList(dayList);
                    slideDialog.show();
                    break;
                case R.id.rl_depositRatio:
                    pickerMode = 1;
                    // ratioList is null until the ratio reply arrives.
                    pickerView.setDataList(ratioList);
                    slideDialog.show();
                    break;
                case R.id.tv_add_plan_to_list:
                    if (tvPostponed != null && tvRepaymentAllMoney != null && tvDepositRatio != null) {
                        if (repaymentListBean != null) {
                            String day = tvPostponed.getText().toString().trim();
                            String repayMoney = tvRepaymentAllMoney.getText().toString().trim();
                            String deposityRatio = tvDepositRatio.getText().toString().trim();
                            String bankId = repaymentListBean.getId();
                            // Only the leading digit is sent, which works for the 0–7 day entries.
                            String dayNum = day.substring(0, 1);

                            // The amount is checked first, then whether a ratio was chosen. Only
                            // the first failing check shows its message.
                            if (repayMoney.equals("")) {
                                showToast(getString(R.string.please_set_repay_money));
                            } else if (deposityRatio.equals(getString(R.string.not_choosed))) {
                                showToast(getString(R.string.please_choose_ratio));
                            } else {
                                // The button stays disabled until the MSG_ADD_PLAN_TO_LIST reply
                                // re-enables it, so one click cannot send the request twice.
                                tvAddPlanToList.setEnabled(false);
                                planApi.addPlan(repayMoney, deposityRatio, bankId, dayNum, "0", MSG_ADD_PLAN_TO_LIST);
                            }
                        }

                    }
                    break;

                default:
                    break;
            }

    }

    /**
     * Zeroes the totals, empties planId and the rows, and puts the ratio back to the first entry,
     * so a plan built from the old inputs cannot be confirmed. It needs ratioList to be loaded.
     */
    private void resetPlanForm(int mode) {
        if (tvBond != null && tvServiceCharge != null && tvActualAmount != null && tvDepositRatio != null) {
            tvBond.setText("0");
            tvServiceCharge.setText("0");
            tvActualAmount.setText("0");
            planId = "";
            planAdapter.clear();
            tvDepositRatio.setText(ratioList.get(0));
        }
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PASSWORD:
                // On RESULT_OK, the password comes back under "extra.password" and is sent with
                // the stored planId. The reply arrives as MSG_SUBMIT_PLAN, which re-enables the
                // button.
                if (resultCode == RESULT_OK) {
                    showProgressDialog(getString(R.string.please_waiting));
                    String password = data.getStringExtra("extra.password");
                    planApi.confirmPlan(planId, password, MSG_SUBMIT_PLAN);
                }
                // A result code of 20001 re-enables the title button, so a confirmation can be
                // started again.
                if (resultCode == 20001) {
                    moreButton.setEnabled(true);
                }
                break;
            default:
                break;
        }
    }
}
