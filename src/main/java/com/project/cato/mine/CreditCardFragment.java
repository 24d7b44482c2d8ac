/*
 * Lists the user's cards of type 2, with a footer for adding one. The footer's add button first
 * fetches the user status. Only when both the certify and the payment flags are 1 does the add
 * screen open; otherwise a dialog leads to the missing step. Tapping a card row opens an action
 * sheet to unbind or modify it, and selectedPosition carries that row from the tap to the sheet
 * and to the unbind reply. The add and modify screens share request code 10000, and a RESULT_OK
 * from either reloads the whole list.
 */
package com.project.cato.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.actionsheet.ActionSheet;
import com.alnelin.common.fragments.BaseCommonFragment;
import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.utils.RequestResult;
import com.project.cato.R;
import com.project.cato.adapter.MineCardAdapter;
import com.project.cato.api.UserApi;
import com.project.cato.bean.MineBankCardBean;
import com.project.cato.bean.UserStatusBean;
import com.project.cato.consts.ApiErrorHandler;
import com.project.cato.home.IdentityAuthenticationActivity;
import com.project.cato.repayment.AddCreditCardActivity;

import java.util.List;

public class CreditCardFragment extends BaseCommonFragment implements AdapterView.OnItemClickListener, ActionSheet.ActionSheetListener {

    @Bind(R.id.lv_list)
    ListView lvList;
    View footerView;
    private MineCardAdapter adapter;
    private UserApi bankCardApi;
    private static final int MSG_LOAD_CARDS = 1;
    private static final int MSG_UNBIND_CARD = 2;
    private int selectedPosition;
    private static final int MSG_CHECK_STATUS = 3;


    /**
     * The argument bundle is created empty. Nothing in this class reads it.
     */
    public static CreditCardFragment newInstance() {
        Bundle bundle = new Bundle();
        CreditCardFragment fragment = new CreditCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_saving_deposit_card;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        bankCardApi = new UserApi(getHandler());
        // The footer is inflated with lvList as parent but not attached, so its layout params fit
        // the list while addFooterView attaches it.
        footerView = getInflater().inflate(R.layout.view_mine_card_pocket_footer, lvList, false);
        // The footer is added before setAdapter, because older Android versions accept footers
        // only before an adapter is set. It is not selectable, so a tap beside its add button is
        // no card row click.
        lvList.addFooterView(footerView, null, false);
        adapter = new MineCardAdapter(null, activity);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(this);

        // The add button lives in the footer. A tap only asks for the user status; the
        // MSG_CHECK_STATUS reply decides which screen or dialog opens.
        lvList.findViewById(R.id.rl_add_bank_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankCardApi.getUserStatus(MSG_CHECK_STATUS);
            }
        });
        // The type argument 2 is sent again on reload in onActivityResult, so the two calls must
        // stay the same.
        bankCardApi.getCardsByType(2, MSG_LOAD_CARDS);
    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what) {
            case MSG_LOAD_CARDS:
                if (result.success) {
                    // Each successful load replaces all rows. This is also how a reload after add
                    // or modify refreshes the list.
                    adapter.setItems((List<MineBankCardBean>) result.data);
                } else {
                    activity.showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
            case MSG_UNBIND_CARD:
                activity.dismissProgressDialog();
                if (result.success) {
                    activity.showToast(getString(R.string.unbind_bank_card_success));
                    // Only a footer is added after the rows, so a row's list position equals its
                    // adapter index, and the tapped position can remove the item directly.
                    adapter.getItems().remove(selectedPosition);
                    adapter.notifyDataSetChanged();
                } else {
                    activity.showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
            case MSG_CHECK_STATUS:
                if (result.success) {
                    final UserStatusBean status = (UserStatusBean) result.data;
                    // Both flags at 1 open the add screen directly. A payment flag other than 1 is
                    // checked first, even when certify is also not 1. A certify flag alone other
                    // than 1 shows a confirm dialog that leads to identity authentication.
                    if (status.getCertify() == 1 && status.getPayment() == 1) {
                        Intent intent = new Intent(activity, AddCreditCardActivity.class);
                        // The same request code 10000 is used by the modify action, so
                        // onActivityResult handles both the same way.
                        startActivityForResult(intent, 10000);
                    } else if (status.getPayment() != 1){
                        activity.createDialog(getString(R.string.hint), getString(R.string.not_activation), null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The pay URL and pay amount from the status reply go to
                                // InviteCodeActivity as extras.
                                activity.launchActivity(InviteCodeActivity.class, "extra_jump_url", status.getPayurl(), "extra_money_info", status.getPayAmount());
                            }
                        }).show();
                    } else if (status.getCertify() != 1){
                        activity.createDialog(getString(R.string.hint), getString(R.string.ture_user_show), null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.launchActivity(IdentityAuthenticationActivity.class);
                            }
                        }).show();
                    }
                } else {
                    activity.showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
        }
    }

    @Override
    protected void restoreInstanceState(Bundle savedInstanceState) {
        //nothing
    }

    @Override
    protected void onSaveState(Bundle outState) {
        //nothing
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result, such as a cancelled add, leaves the list as it is.
        if (requestCode == 10000) {
            if (resultCode == Activity.RESULT_OK) {
                bankCardApi.getCardsByType(2, MSG_LOAD_CARDS);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
        // Button order sets the indexes: unbind is 0 and modify is 1, matching the switch in
        // onOtherButtonClick(ActionSheet, int).
        ActionSheet.createBuilder(activity, activity.getSupportFragmentManager()).setCancelButtonTitle(getString(R.string.cancel)).setOtherButtonTitles(activity.getString(R.string.unbind), activity.getString(R.string.modify)).setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        //nothing
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int which) {
        // The item is read from selectedPosition, which onItemClick set just before the sheet was
        // shown.
        MineBankCardBean item = adapter.getItem(selectedPosition);
        // isClickAllowed gates both actions.
        if (AppUtils.isClickAllowed()) {
            switch (which) {
                case 0: //解绑
                    activity.showProgressDialog(getString(R.string.please_wait));
                    bankCardApi.deleteBank(item.getId(), MSG_UNBIND_CARD);
                    break;
                case 1:
                    Intent intent = new Intent(activity, ModifyCreditCardActivity.class);
                    // The whole card bean goes to the modify screen under extra_credit_info.
                    intent.putExtra("extra_credit_info", item);
                    startActivityForResult(intent, 10000);
                    break;
            }
        }
    }


}
