/*
 * Shows the user's profile screen: a greeting chosen by hour of day, the avatar, name and balance,
 * and entries that open account screens. Each time the fragment becomes visible, it sets the
 * greeting and, if logged in, requests personal info through `UserApi`; otherwise it goes to
 * login. The result comes back to `handleMessage` and is written into the views by
 * `setPersonInfo`. The avatar is loaded only once until the user info screen returns result code
 * 20000.
 */
package com.project.cato.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.imageloader.ImageLoader2;
import com.alnelin.common.fragments.BaseCommonFragment;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.widgets.RoundedImageView;
import com.project.cato.R;
import com.project.cato.api.UserApi;
import com.project.cato.bean.PersonInfoBean;
import com.project.cato.consts.ApiErrorHandler;
import com.project.cato.mine.AboutBalanceActivity;
import com.project.cato.mine.MineCardPocketActivity;
import com.project.cato.mine.MineCommentActivity;
import com.project.cato.mine.ModifyPayPwdActivity;
import com.project.cato.mine.SettleCardActivity;
import com.project.cato.mine.UserInfoActivity;
import com.project.cato.mine.VersionShowActivity;

import java.util.Calendar;

/**
 * 我的
 * <p/>
 */
public class  MineFragment extends BaseCommonFragment {

    /**
     * Code passed to `UserApi` and matched against `msg.what` in `handleMessage`.
     */
    private static final int MSG_PERSON_INFO = 1;
    @Bind(R.id.rimg_head_icon)
    RoundedImageView ringHead;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_hello)
    TextView tvHello;
    @Bind(R.id.tv_money)
    TextView money;
    /**
     * Set to 0 when the next `setPersonInfo` should load the avatar, and to 1 once it has.
     * `onActivityResult` resets it to 0.
     */
    int avatarLoaded;
    private UserApi infoLoader;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initViews() {

        // Built with this fragment's handler so the personal info result reaches `handleMessage`.
        infoLoader = new UserApi(getHandler());

        // Placeholder name and default head image shown until personal info arrives.
        tvUsername.setText(getString(R.string.hello_user, "先生"));
        ringHead.setImageResource(R.drawable.default_head);
    }

    @Override
    public void onVisibleChanged(boolean visible, boolean firstVisible) {
        super.onVisibleChanged(visible, firstVisible);

        if (visible) {

            // The hour runs 0–23 from the device clock and falls into exactly one branch. For
            // example, 4 gives `before_dawn`, 10 `good_morning`, 11 `good_after` and 18
            // `good_evening`.
            int now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

            if (now < 5) {
                tvHello.setText(getString(R.string.before_dawn));
            } else if (5 <= now && now < 11) {
                tvHello.setText(getString(R.string.good_morning));
            } else if (11 <= now && now < 18) {
                tvHello.setText(getString(R.string.good_after));
            } else if (18 <= now && now < 24) {
                tvHello.setText(getString(R.string.good_evening));
            }

            // Personal info is requested on every visibility while logged in, so balance and name
            // refresh each time the tab is shown.
            if (UserManager.getInstance().isLoggedIn()) {
                //请求用户数据
                infoLoader.getPersonInfo(MSG_PERSON_INFO);
            } else {
                activity.toLogin();
            }
        }

    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what) {
            case MSG_PERSON_INFO:
                if (result.success) {
                    setPersonInfo((PersonInfoBean) result.data);
                } else {
                    // Codes 1001 and -1 send the user to login. The error toast is shown in every
                    // failure case, including these.
                    if(result.code == 1001||result.code ==-1){
                        activity.toLogin();
                    }
                    activity.showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
        }
    }

    private void setPersonInfo(PersonInfoBean bean) {

        // The avatar image is set only on the first result after `avatarLoaded` is 0. Later
        // results update name and balance but keep the current avatar.
        if (avatarLoaded == 0) {
            avatarLoaded = 1;
            // Null, an empty string and the literal text "null" all count as no avatar and show
            // the default head.
            if (bean.getUserAvatar() != null && !bean.getUserAvatar().equals("") && !bean.getUserAvatar().equals("null")) {
                ImageLoader2.getInstance().displayImage(ringHead, bean.getUserAvatar());
            } else {
                ringHead.setImageResource(R.drawable.default_head);
            }
        }

        // The same three cases count as no username, and the mobile number is shown in the
        // greeting instead.
        if (bean.getUsername() != null && !bean.getUsername().equals("") && !bean.getUsername().equals("null")) {
            tvUsername.setText(activity.getString(R.string.hello_user, bean.getUsername()));
        } else {
            tvUsername.setText(activity.getString(R.string.hello_user, bean.getMobile()));
        }

        // The balance is formatted through the `money_flag` string resource.
        money.setText(activity.getString(R.string.money_flag, bean.getAccount()));
    }

    @OnClick({R.id.tv_balance_get_cash,R.id.rl_user_info, R.id.rl_mine_card_pocket, R.id.rl_settlement_card
            , R.id.rl_pay_pwds, R.id.tv_add_value, R.id.rl_version_info, R.id.rl_customer_service, R.id.rl_mine_comment})
    void onClicked(View v) {
        if (AppUtils.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.rl_user_info:
                    //进入用户信息界面
                    startActivityForResult(new Intent(activity, UserInfoActivity.class),10000);
                    break;

                case R.id.tv_add_value://余额充值
                    // The same balance screen opens for top-up and cash-out; "extra_type" 2 and 1
                    // tell them apart.
                    activity.launchActivity(AboutBalanceActivity.class, "extra_type", 2);
                    break;
                case R.id.tv_balance_get_cash://余额提现
                    activity.launchActivity(AboutBalanceActivity.class,"extra_type",1);
                    break;
                case R.id.rl_mine_card_pocket:
                    //我的卡包
                    activity.launchActivity(MineCardPocketActivity.class);
                    break;
                case R.id.rl_mine_comment:
                    //我的评论
                    activity.launchActivity(MineCommentActivity.class);
                    break;

                case R.id.rl_settlement_card://结算卡
                    //结算卡
                    activity.launchActivity(SettleCardActivity.class);
                    break;
                case R.id.rl_pay_pwds://交易密码
                    activity.launchActivity(ModifyPayPwdActivity.class);
                    //交易密码
                    break;
                case R.id.rl_customer_service://客服中心
                    //客户中心
                    activity.createDialog(getString(R.string.hint), getString(R.string.default_phone), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callPhone("012345678901");
                        }
                    }).show();
                    break;
                case R.id.rl_version_info://版本信息
                    //版本信息
                    activity.launchActivity(VersionShowActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the user info screen returns 20000 for request 10000, the flag resets so the next
        // personal info result loads the avatar again.
        if(requestCode == 10000 && resultCode == 20000){
            avatarLoaded = 0;
        }
    }
}
