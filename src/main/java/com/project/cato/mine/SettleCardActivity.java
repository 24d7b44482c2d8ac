/*
 * Lists the user's settlement cards and adds new ones. The add icon in the title bar warns first
 * when a card already exists, then asks for the user status; the MSG_ADD_CHECK reply opens
 * AddSettleCardActivity only when both checks pass, and a successful return reloads the list. With
 * listType 1 the screen works as a picker: tapping a card returns it to the caller and closes.
 * settleCards holds the last loaded list and is what the add button inspects.
 */
package com.project.cato.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.utils.RequestResult;
import com.project.cato.R;
import com.project.cato.adapter.SettleCardAdapter;
import com.project.cato.api.UserApi;
import com.project.cato.base.TitleActivity;
import com.project.cato.bean.SettleCardBean;
import com.project.cato.bean.UserStatusBean;
import com.project.cato.consts.ApiErrorHandler;
import com.project.cato.home.IdentityAuthenticationActivity;

import java.util.List;

/**
 * 结算卡列表
 */
public class SettleCardActivity extends TitleActivity implements AdapterView.OnItemClickListener {
    private static final int MSG_LOAD_LIST = 1;
    /**
     * Extra key read into listType; the value 1 turns card taps into a selection.
     */
    public static final String EXTRA_TYPE_SHOW_LIST = "extra_type_show_list";
    private UserApi api;
    @Bind(R.id.lv_showList)
    ListView lvShowList;
    private SettleCardAdapter adapter;
    /**
     * Null until the first successful load, and the add button treats null like an empty list.
     */
    List<SettleCardBean> settleCards;
    private int listType;
    private static final int MSG_ADD_CHECK = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clearing_card;
    }

    @Override
    protected void readExtras(@NonNull Bundle extras) {
        super.readExtras(extras);
        // listType comes from the launch extras and is 0 when they do not carry it.
        listType = extras.getInt(EXTRA_TYPE_SHOW_LIST);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.settlement_card));
        ImageView addIcon = new ImageView(this);
        addIcon.setImageResource(R.drawable.refund_icon_add);
        // The id lets findViewById reach the icon once addRightView has placed it in the title
        // bar.
        addIcon.setId(R.id.add);
        addRightView(addIcon);
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An existing card brings up a confirm dialog first, and only the dialog's
                // listener sends the status request.
                if (settleCards != null && !settleCards.isEmpty()) {
                    createDialog(getString(R.string.hint), getString(R.string.now_have_settle_card_add_we_should_replace_him),
                            null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    api.getUserStatus(MSG_ADD_CHECK);
                                }
                            }).show();
                } else {
                    api.getUserStatus(MSG_ADD_CHECK);
                }
            }
        });
    }

    @Override
    protected void initData() {
        api = new UserApi(getHandler());
        // Starts empty; the MSG_LOAD_LIST reply fills it.
        adapter = new SettleCardAdapter(null, context);
        lvShowList.setAdapter(adapter);
        lvShowList.setOnItemClickListener(this);
        api.getSettleCards(MSG_LOAD_LIST);
    }

    @Override
    public void restoreInstanceState(@NonNull Bundle bundle) {

    }

    @Override
    public void onSaveState(@NonNull Bundle bundle) {

    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what) {
            case MSG_LOAD_LIST:
                if (result.success) {
                    // The same list object is stored here and given to the adapter.
                    settleCards = (List<SettleCardBean>) result.data;
                    adapter.setItems(settleCards);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
            case MSG_ADD_CHECK:
                if (result.success) {
                    final UserStatusBean status = (UserStatusBean) result.data;
                    // Example: certify 1 and payment 0 shows the activation dialog, certify 0 and
                    // payment 1 shows the identity dialog, and only 1 and 1 open the add screen.
                    if (status.getCertify() != 1 || status.getPayment() != 1) {
                        if (status.getPayment() != 1) {
                            createDialog(getString(R.string.hint), getString(R.string.not_activation), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The pay url and amount from the reply go to
                                    // InviteCodeActivity as extras.
                                    launchActivity(InviteCodeActivity.class, "extra_jump_url", status.getPayurl(),
                                            "extra_money_info", status.getPayAmount());
                                }
                            }).show();
                        } else {
                            if (status.getCertify() != 1) {
                                createDialog(getString(R.string.hint), getString(R.string.ture_user_show), null, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        launchActivity(IdentityAuthenticationActivity.class);
                                    }
                                }).show();
                            }
                        }
                    } else {
                        launchActivityForResult(AddSettleCardActivity.class, 10000);
                    }
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 matches the request code used when opening AddSettleCardActivity; any other result
        // leaves the list as it is.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            api.getSettleCards(MSG_LOAD_LIST);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With any other listType a tap does nothing; isClickAllowed also drops rapid repeat taps,
        // so only one result is set.
        if (listType == 1 && AppUtils.isClickAllowed()) {
            SettleCardBean item = adapter.getItem(position);
            Intent i = new Intent();
            // The caller reads the chosen card from the "beans" extra.
            i.putExtra("beans", item);
            setResult(RESULT_OK, i);
            finish();
        }
    }
}
