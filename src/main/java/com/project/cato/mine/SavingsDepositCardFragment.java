/*
 * Lists the user's savings deposit cards, with an add button in the list footer. All three UserApi
 * calls reply through the handler to handleMessage, told apart by MSG_LOAD_CARDS, MSG_UNBIND and
 * MSG_CHECK_STATUS. Tapping a card stores its row in selectedPosition and opens an action sheet;
 * choosing unbind deletes that card on the server and, on success, drops the same row locally. The
 * add button first asks for the user status and opens AddSavingsDepositCardActivity only when both
 * checks pass, and a successful return reloads the list.
 */
package com.project.cato.mine;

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
import com.project.cato.repayment.AddSavingsDepositCardActivity;

import java.util.List;

/**
 * 储蓄卡口袋
 */
public class SavingsDepositCardFragment extends BaseCommonFragment implements AdapterView.OnItemClickListener, ActionSheet.ActionSheetListener {
    private static final int MSG_LOAD_CARDS = 1;

    /**
     * Footer row carrying the add-card button; it stays after all card rows.
     */
    View footerView;

    @Bind(R.id.lv_list)
    ListView lvList;

    private MineCardAdapter adapter;
    private UserApi api;
    /**
     * Set by onItemClick and read twice later, when unbind is chosen and when its reply succeeds,
     * so it must still name the same card until the MSG_UNBIND reply arrives.
     */
    private int selectedPosition;
    private static final int MSG_UNBIND = 2;
    private static final int MSG_CHECK_STATUS = 3;

    public static SavingsDepositCardFragment newInstance() {
        Bundle args = new Bundle();

        SavingsDepositCardFragment fragment = new SavingsDepositCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_saving_deposit_card;
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        api = new UserApi(getHandler());
        // The footer is inflated against the list without attaching it; addFooterView attaches it,
        // and it is added before setAdapter. It is not selectable, so a tap beside its add button
        // is no card row click.
        footerView = getInflater().inflate(R.layout.view_mine_card_pocket_footer, lvList, false);
        lvList.addFooterView(footerView, null, false);
        adapter = new MineCardAdapter(null, activity);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(this);
        // The add button lives inside the footer, so this lookup through the list only finds it
        // because the footer was added above.
        lvList.findViewById(R.id.rl_add_bank_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                api.getUserStatus(MSG_CHECK_STATUS);
            }
        });
        // The list stays empty until this reply fills the adapter.
        api.getCardsByType(1, MSG_LOAD_CARDS);
    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what) {
            case MSG_LOAD_CARDS:
                if (result.success) {
                    List<MineBankCardBean> beans = (List<MineBankCardBean>) result.data;
                    adapter.setItems(beans);
                } else {
                    activity.showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
            case MSG_UNBIND:
                // The progress dialog was shown before deleteBank, so it is dismissed on both
                // outcomes.
                activity.dismissProgressDialog();
                if (result.success) {
                    activity.showToast(getString(R.string.unbind_bank_card_success));
                    // The card is removed from the adapter's own list in place rather than
                    // reloaded; e.g. unbinding row 2 of 4 leaves 3 rows.
                    adapter.getItems().remove(selectedPosition);
                    adapter.notifyDataSetChanged();
                } else {
                    activity.showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
            case MSG_CHECK_STATUS:
                if (result.success) {
                    final UserStatusBean status = (UserStatusBean) result.data;
                    // Both values must be 1 to add a card. Otherwise the payment check comes
                    // first: with certify 0 and payment 0 only the activation dialog shows, and
                    // the identity dialog appears only when payment is 1 but certify is not.
                    if (status.getCertify() == 1 && status.getPayment() == 1) {
                        startActivityForResult(new Intent(activity, AddSavingsDepositCardActivity.class), 10000);
                    } else {
                        if (status.getPayment() != 1) {
                            activity.createDialog(getString(R.string.hint), getString(R.string.not_activation), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The pay url and amount from the status reply are handed to
                                    // InviteCodeActivity as extras.
                                    activity.launchActivity(InviteCodeActivity.class, "extra_jump_url", status.getPayurl(),
                                            "extra_money_info", status.getPayAmount());
                                }


                            }).show();
                        } else {
                            if (status.getCertify() != 1) {
                                activity.createDialog(getString(R.string.hint), getString(R.string.ture_user_show), null, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.launchActivity(IdentityAuthenticationActivity.class);
                                    }
                                }).show();
                            }
                        }
                    }
                } else {
                    activity.showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
        }
    }

    @Override
    protected void restoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    protected void onSaveState(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 matches the request code used by the add button; a cancelled return leaves the
        // list unchanged.
        if (requestCode == 10000 && resultCode == activity.RESULT_OK) {
            api.getCardsByType(1, MSG_LOAD_CARDS);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // With no header and an unselectable footer, a card tap's position is also its index in
        // the adapter.
        selectedPosition = position;
        ActionSheet.createBuilder(activity, activity.getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setOtherButtonTitles(activity.getString(R.string.unbind))
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // A tap refused by AppUtils.isClickAllowed is dropped without sending anything.
        if (!AppUtils.isClickAllowed()) return;
        switch (index) {
            // Index 0 is the only other button, the unbind entry set in onItemClick.
            case 0:
                MineBankCardBean item = adapter.getItem(selectedPosition);
                activity.showProgressDialog(getString(R.string.please_wait));
                api.deleteBank(item.getId(), MSG_UNBIND);
                break;
        }
    }
}
