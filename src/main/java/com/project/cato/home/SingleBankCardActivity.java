/*
 * Lists the user's bound cards of one kind, savings or credit, chosen by an int extra, and hands a
 * tapped card back to the caller. Every load calls getBoundCards with what 1 and ends in
 * handleMessage case 1, which fills the adapter or shows a failure message whose tap reloads
 * through onClick. The add icon first requests user status as what 2. A user who is both certified
 * and paid goes to the matching add-card screen for request 10000, whose OK result reloads the
 * list; any other user gets a dialog that leads to payment or identity verification. Picking a row
 * finishes with RESULT_OK and the card under the extra "beans".
 */
package com.project.cato.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.common.activities.refresh.OnRefreshLoadListener;
import com.alnelin.common.utils.RequestResult;
import com.project.cato.R;
import com.project.cato.adapter.SingleBankCardAdapter;
import com.project.cato.api.UserApi;
import com.project.cato.base.PLEActivity;
import com.project.cato.bean.MineBankCardBean;
import com.project.cato.bean.UserStatusBean;
import com.project.cato.consts.ApiErrorHandler;
import com.project.cato.mine.InviteCodeActivity;
import com.project.cato.repayment.AddCreditCardActivity;
import com.project.cato.repayment.AddSavingsDepositCardActivity;

import java.util.List;

/**
 *
 * 单独银行卡界面
 *
 */
public class SingleBankCardActivity extends PLEActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshLoadListener {

    /**
     * CREDIT_TYPE switches the title and the add-card target to credit; every other cardType,
     * including SAVINGS_TYPE 1 which AboutBalanceActivity passes, is handled as savings.
     */
    private static final int SAVINGS_TYPE = 1;
    private static final int CREDIT_TYPE = 2;

    /**
     * Key of the int extra read into cardType; an absent key gives 0, which falls into the savings
     * case.
     */
    public static final String EXTRA_TYPE_SHOW_LIST = "extra_type_show_list";
    private SingleBankCardAdapter cardAdapter;
    /**
     * Built in initData on the activity's handler; the last int of each call is the msg.what its
     * reply is delivered under in handleMessage.
     */
    UserApi cardManager;
    private int cardType;
    @Bind(R.id.lv_activity_List)
    ListView showList;

    @Bind(R.id.fl_activity_list_empty_container)
    ViewGroup viewContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.refund_icon_add);
        imageView.setId(R.id.add_card);
        // The add icon sits in the title bar, and a tap asks for user status before any add-card
        // screen opens.
        addRightView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardManager.getUserStatus(2);
            }
        });
    }

    /**
     * Pull-to-refresh reloads page 1 without switching to the loading state first.
     */
    @Override
    public void onRefresh() {
        cardManager.getBoundCards(cardType, 1);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void readExtras(@NonNull Bundle args) {
        super.readExtras(args);
        // initData reads cardType for the title and the first request, so it depends on this
        // having run first.
        cardType = args.getInt(EXTRA_TYPE_SHOW_LIST);
    }

    @Override
    protected void initData() {
        setTitle(getString(cardType == CREDIT_TYPE ? R.string.credit_card : R.string.savings_deposit_card));
        cardManager = new UserApi(getHandler());
        cardAdapter = new SingleBankCardAdapter(null, context);
        showList.setAdapter(cardAdapter);
        showList.setOnItemClickListener(this);
        // STATE_LOADING is set before each request and replaced by STATE_HIDDEN (list) or
        // STATE_FAILURE (message) when what 1 comes back.
        showState(STATE_LOADING);
        cardManager.getBoundCards(cardType, 1);
    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what) {
            case 1:
                if (result.success) {
                    List<MineBankCardBean> beanList = (List<MineBankCardBean>) result.data;
                    onResultWithCallback(result, cardAdapter);
                    // An empty first page shows STATE_FAILURE with a message. Tapping it
                    // calls this activity's onClick, which reloads.
                    if (result.page == 0 && beanList.isEmpty()) {
                        showStateMessageWithClick(STATE_FAILURE, getString(R.string.not_find_data_touch_right_btn), this);
                        break;
                    }
                    // A non-empty reply replaces the adapter's items and hides the state overlay
                    // to reveal the list.
                    cardAdapter.setItems(beanList);
                    showState(STATE_HIDDEN);
                } else {
                    // A failure on a later page leaves the current state as it is.
                    if (result.page == 0) {
                        showStateMessageWithClick(STATE_FAILURE, ApiErrorHandler.getInstance().getErrorMessage(result), this);
                    }
                }

                break;
            case 2:
                if (result.success) {
                    final UserStatusBean userStatus = (UserStatusBean) result.data;
                    // Only a user with both certify and payment equal to 1 may add a card; the add
                    // screen opens for request 10000, and onActivityResult reloads the list when
                    // it returns OK.
                    if (userStatus.getCertify() == 1 && userStatus.getPayment() == 1) {
                        if (cardType == CREDIT_TYPE) {
                            launchActivityForResult(AddCreditCardActivity.class, 10000);
                        } else {
                            launchActivityForResult(AddSavingsDepositCardActivity.class, 10000);
                        }
                    } else if(userStatus.getPayment() != 1 || userStatus.getCertify() != 1){
                        String message = "";
                        // Payment is checked before certification, so a user lacking both gets the
                        // payment message, and the dialog button follows the same order.
                        if(userStatus.getPayment() != 1){
                            message = getString(R.string.not_activation);
                        }else if(userStatus.getCertify() != 1){
                            message = getString(R.string.ture_user_show);
                        }
                        createDialog(getString(R.string.hint), message, null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (userStatus.getPayment() != 1) {
                                    // The invite screen gets the pay URL and amount from the
                                    // status reply as extras.
                                    launchActivity(InviteCodeActivity.class, "extra_jump_url", userStatus.getPayurl(), "extra_money_info", userStatus.getPayAmount());
                                } else if (userStatus.getCertify() != 1) {
                                    launchActivity(IdentityAuthenticationActivity.class);
                                }
                            }
                        }).show();
                    }
                } else {
                    // A failed status request only shows a toast and opens no screen.
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
        }
    }

    @Override
    public void onPreCreate(@NonNull Bundle extras) {

    }

    @Override
    public void onAfterCreate(@NonNull Bundle extras) {

    }

    @Override
    protected ViewGroup createContainer() {
        // Hands the base class the bound empty-state container for its state views.
        return viewContainer;
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty-state message shows the loading state again and reloads page 1.
        showState(STATE_LOADING);
        cardManager.getBoundCards(cardType, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add-card screen leaves the list untouched; only RESULT_OK triggers a reload.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            showState(STATE_LOADING);
            cardManager.getBoundCards(cardType, 1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The chosen card goes back under the extra "beans"; AboutBalanceActivity reads it as a
        // MineBankCardBean when its REQUEST_SELECT_CARD returns OK.
        MineBankCardBean bean = cardAdapter.getItem(position);

        Intent i = new Intent();

        i.putExtra("beans", bean);

        setResult(RESULT_OK, i);

        finish();
    }
}
