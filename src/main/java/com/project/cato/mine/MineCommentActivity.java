/*
 * Shows the user's referral earnings: a money total, a three-row list of referral counts by level,
 * and share text. initData creates the request service and list adapter and sends two requests,
 * and handleMessage dispatches their replies by msg.what. Tapping tv_go_cash first fetches the
 * person info, and the cash screen opens only if both payout fields in the reply are filled. A
 * successful return from that screen fetches the referrals again so the total is redrawn. Tapping
 * a row opens the next-level screen for that level.
 */
package com.project.cato.mine;

import android.app.Activity;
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
import butterknife.OnClick;

import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.utils.RequestResult;
import com.project.cato.R;
import com.project.cato.adapter.MineNextLevelAdapter;
import com.project.cato.api.UserApi;
import com.project.cato.base.TitleActivity;
import com.project.cato.bean.MineCommentBean;
import com.project.cato.bean.MineNextLevelBean;
import com.project.cato.bean.PersonInfoBean;
import com.project.cato.consts.ApiErrorHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 */
public class MineCommentActivity extends TitleActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.lv_next_level)
    ListView lvNextLevel;
    @Bind(R.id.tv_share_money_show)
    TextView tvShareMoneyShow;

    /** 列表适配器 */
    private MineNextLevelAdapter levelAdapter;
    /** 访问服务 */
    UserApi apiService;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_comment;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.mine_comments));
    }

    /**
     * 下级
     */
    private static final int MSG_LEVELS = 1;
    /**
     * 个人信息
     */
    private static final int MSG_PERSON_INFO = 2;

    private static final int MSG_SHARE_WORDS = 3;

    @Override
    protected void initData() {
        apiService = new UserApi(getHandler());
        // The adapter starts with no items; rows are supplied later by setItems when the
        // MSG_LEVELS reply succeeds.
        levelAdapter = new MineNextLevelAdapter(null, context);
        lvNextLevel.setAdapter(levelAdapter);

        lvNextLevel.setOnItemClickListener(this);

        apiService.getReferrals("first", MSG_LEVELS);
        apiService.getShareDescription(UserManager.getInstance().getUserId(), MSG_SHARE_WORDS);
    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);

        switch (msg.what) {
            case MSG_LEVELS:
                if (result.success) {
                    MineCommentBean bean = (MineCommentBean) result.data;
                    // The money text is skipped when the field is null, but the list below is
                    // still rebuilt.
                    if (money != null) {
                        // The pattern always prints at least one integer digit and exactly two
                        // decimals: a money string of "12.5" becomes "12.50", and "0.456" becomes
                        // "0.46".
                        DecimalFormat df = new DecimalFormat("######0.00");
                        money.setText(getString(R.string.money_flag, df.format(Float.parseFloat(bean.getMoney()))));
                    }

                    List<MineNextLevelBean> beans = new ArrayList<>();

                    // The three rows are fixed at levels 1 to 3, each showing only the level label
                    // and its count followed by 人; the other fields are empty strings or 0.
                    MineNextLevelBean levelBean = new MineNextLevelBean("", 0, "1级", "", bean.getFirsts_count() + "人", "", "", "");
                    beans.add(levelBean);
                    levelBean = new MineNextLevelBean("", 0, "2级", "", bean.getSeconds_count() + "人", "", "", "");
                    beans.add(levelBean);
                    levelBean = new MineNextLevelBean("", 0, "3级", "", bean.getThirds_count() + "人", "", "", "");
                    beans.add(levelBean);

                    levelAdapter.setItems(beans);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
            case MSG_PERSON_INFO:
                if (result.success) {
                    PersonInfoBean infoBean = (PersonInfoBean) result.data;

                    // If either the Alipay account or the real name is an empty string, the user
                    // is sent to SetAlipayActivity and no cash screen opens.
                    if (infoBean.getAlipay().equals("") || infoBean.getAlipayRealName().equals("")) {
                        showToast("请先添加支付宝账号！");
                        launchActivity(SetAlipayActivity.class);
                        return;
                    }

                    // Request code 10000 is matched in onActivityResult, and the person info bean
                    // is handed over under extra_alipy_info.
                    launchActivityForResult(GetCashActivity.class, 10000, "extra_alipy_info", infoBean);

                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;

            case MSG_SHARE_WORDS:
                if (result.success) {
                    MineNextLevelBean levelBean = (MineNextLevelBean) result.data;

                    // The three share phrases are shown on separate lines.
                    tvShareMoneyShow.setText(levelBean.getWords1() + "\n"
                            + levelBean.getWords2() + "\n"
                            + levelBean.getWords3());

                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
        }
    }

    @Override
    public void onPreCreate(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void onAfterCreate(@NonNull Bundle savedInstanceState) {
    }

    @OnClick({R.id.share, R.id.tv_history, R.id.tv_cash_record, R.id.tv_go_cash})
    void onClicked(View v) {
        // Clicks are ignored entirely when AppUtils.isClickAllowed returns false.
        if (AppUtils.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.share:
                    launchActivity(ShareActivity.class);
                    break;

                case R.id.tv_history:   // 历史记录
                    launchActivity(HistoryActivity.class);
                    break;


                case R.id.tv_cash_record:   // 提现记录
                    launchActivity(AlipayRecordActivity.class);
                    break;

                case R.id.tv_go_cash:   // 去提现
                    // The cash screen is not opened here; opening it depends on the
                    // MSG_PERSON_INFO reply.
                    apiService.getPersonInfo(MSG_PERSON_INFO);
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions 0, 1 and 2 map to the level strings "1", "2" and "3", matching the row
        // order built for MSG_LEVELS.
        launchActivity(NextLevelActivity.class, "extra_level_show", String.valueOf(position + 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10000) {
            if (resultCode == Activity.RESULT_OK) {
                // Fetches only the referrals again, which redraws the money and the level counts;
                // the share text is not requested again.
                apiService.getReferrals("first", MSG_LEVELS);
            }
        }
    }
}
