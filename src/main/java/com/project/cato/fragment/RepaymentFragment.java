/*
 * Shows the user's repayment items in a paged list with pull-to-refresh and load-more. Loading,
 * empty and failure states are drawn into the container returned by `getEmptyContainerView`. List
 * requests carry `currentPage` as an offset that steps by 10. The page returned in `result.page`
 * tells `handleMessage` whether to replace the items, append to them, or roll the offset back on
 * failure. The add button first asks for user status: when both checks pass it opens the add-card
 * screen, otherwise it shows a dialog that leads to activation or identity verification.
 */
package com.project.cato.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.refresh.LoadMoreCapable;
import com.alnelin.common.activities.refresh.OnRefreshLoadListener;
import com.alnelin.common.fragments.PLEFragment;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.loginandresgiter.SimpleUser;
import com.project.cato.R;
import com.project.cato.api.UserApi;
import com.project.cato.api.PlanApi;
import com.project.cato.adapter.RepaymentAdapter;
import com.project.cato.bean.RepaymentListBean;
import com.project.cato.bean.UserStatusBean;
import com.project.cato.consts.ApiErrorHandler;
import com.project.cato.home.IdentityAuthenticationActivity;
import com.project.cato.mine.InviteCodeActivity;
import com.project.cato.repayment.AddCreditCardActivity;
import com.project.cato.repayment.RepaymentPlanActivity;

import java.util.List;

public class  RepaymentFragment extends PLEFragment implements View.OnClickListener, AdapterView.OnItemClickListener, LoadMoreCapable, OnRefreshLoadListener {


    /**
     * Codes returned in `msg.what` to tell list results from user status results.
     */
    private static final int MSG_LIST = 1;
    private static final int MSG_STATUS = 2;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.fl_fragment_list_empty_container)
    ViewGroup viewContainer;

    /**
     * Both loaders post to the same handler and are told apart by their message codes.
     */
    private UserApi statusLoader;

    private PlanApi listLoader;
    private RepaymentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repayment;
    }

    @Override
    protected void bindViews() {
        // The base class binds its views first; ButterKnife then fills this class's fields.
        super.bindViews();
        ButterKnife.bind(this, rootView);
    }


    @Override
    protected void initViews() {
        statusLoader = new UserApi(getHandler());

        listLoader = new PlanApi(getHandler());

        // Starts with no items; `bindListData` fills it.
        adapter = new RepaymentAdapter(null, activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The first load starts as soon as views are set up.
        reload();
    }

    /**
     * A full reload shows the loading state and restarts from offset 0. Pull-to-refresh and
     * load-more skip the loading state.
     */
    private void reload() {
        showStateOnly(STATE_LOADING);
        currentPage = 0;
        loadPage();
    }

    /**
     * Requests the page at the current offset; the response arrives as `MSG_LIST`.
     */
    private void loadPage() {
        //请求列表
        listLoader.getRepaymentList(currentPage, MSG_LIST);
    }


    @Override
    public void onRefresh() {
        currentPage = 0;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        // The offset advances by 10 per page. For example, 0, then 10, then 20.
        currentPage += 10;
        loadPage();
    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what) {
            case MSG_LIST:
                if (result.success) {

                    // The result data is cast to a list of repayment items without a check.
                    List<RepaymentListBean> list = (List<RepaymentListBean>) result.data;

                    // The result and adapter go to the base class before the empty check, so it
                    // sees every successful list response.
                    onResultWithCallback(result, adapter);

                    // Only an empty first page counts as no data. An empty later page reaches
                    // `bindListData` and appends nothing.
                    if (result.page == 0 && list.isEmpty()) {
                        //没有数据
                        if (isAdded()) {
                            //展示空场景
                            showStateWithMessageListener(STATE_FAILURE, "暂无还款数据", this);
                        }
                        return;
                    }

                    // The page echoed in the result, not the current offset, decides between
                    // replacing and appending.
                    bindListData(list, result.page);

                    showStateOnly(STATE_HIDDEN);

                } else {

                    //判断是否需要跳转
                    if(result.code==1001 || result.code ==-1){
                        activity.toLogin();
                    }

                    // A failure on a later page leaves the loaded items as they are; the footer
                    // shows the error and the next load asks for that page again.
                    if (result.page == 0) {

                        showStateWithMessageListener(STATE_FAILURE, ApiErrorHandler.getInstance().getErrorMessage(result), this);
                    } else {
                        // For example, if the load at offset 20 fails, `currentPage` goes back to
                        // 10, and the next `onLoadMore` asks for 20 again.
                        currentPage = result.page - 10;
                        showError(result.code, ApiErrorHandler.getInstance().getErrorMessage(result));
                    }
                }
                break;

            case MSG_STATUS:
                if (result.success) {
                    final UserStatusBean status = (UserStatusBean) result.data;
                    // Both status values equal to 1 open the add-card screen with request code
                    // 10000, which `onActivityResult` matches.
                    if (status.getCertify() == 1 && status.getPayment() == 1) {
                        //跳转添加信用卡
                        startActivityForResult(new Intent(activity, AddCreditCardActivity.class), 10000);
                        return;
                    } else if (status.getPayment() == 1 && status.getCertify() == 1) {
                        return;
                    }

                    String hint = "";

                    // Payment is checked before certification, so the hint names the first of the
                    // two that is not 1.
                    if (status.getPayment() != 1) {
                        hint = getString(R.string.not_activation);
                    } else if (status.getCertify() != 1) {
                        hint = getString(R.string.ture_user_show);
                    }

                    activity.createDialog(getString(R.string.hint), hint, null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            //跳转到邀请码界面
                            if (status.getPayment() != 1) {

                                // The pay URL and pay amount from the status response are passed
                                // as extras.
                                activity.launchActivity(InviteCodeActivity.class, "extra_jump_url", status.getPayurl(), "extra_money_info", status.getPayAmount());

                            } else if (status.getCertify() != 1) {

                                activity.launchActivity(IdentityAuthenticationActivity.class);
                            }

                        }
                    }).show();
                } else {

                    activity.showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }

                break;
        }
    }

    /**
     * Page 0 replaces the list; any other page appends to it.
     */
    private void bindListData(List<RepaymentListBean> list, int currentPage) {
        switch (currentPage) {
            case 0:
                adapter.setItems(list);
                break;
            default:
                adapter.appendItems(list);
                break;
        }
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {

    }


    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {

    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent's adapter, so positions map to the right item in the
        // list.
        RepaymentListBean bean = (RepaymentListBean) parent.getAdapter().getItem(position);

        activity.launchActivity(RepaymentPlanActivity.class,"extra_base_data",bean);

    }



    /**
     * The base class draws its loading, empty and failure states into this container.
     */
    @Override
    protected ViewGroup getEmptyContainerView() {
        return viewContainer;
    }

    /**
     * Tapping "+" only requests user status; the `MSG_STATUS` branch of `handleMessage` decides
     * what opens.
     */
    @OnClick(R.id.img_add)
    void onClicked() {
        //请求用户状态
        statusLoader.getUserStatus(MSG_STATUS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A card added from "+" shows at once.
        if (requestCode == 10000 && resultCode == android.app.Activity.RESULT_OK) {
            reload();
        }
    }

    /**
     * Retry handler for the failure and empty states; it reloads from the first page with the
     * loading state.
     */
    @Override
    public void onClick(View v) {
        reload();
    }

    @Override
    public void onVisibleChanged(boolean visible, boolean firstVisible) {
        super.onVisibleChanged(visible, firstVisible);

        // Runs on every visibility change. When the current user's weight is 1, the list reloads
        // and the weight drops to 0, so one setting of the flag triggers one reload.
        if (UserManager.getInstance().isLoggedIn()) {

            // The current user is cast to `SimpleUser`.
            SimpleUser user = (SimpleUser) UserManager.getInstance().getCurrentUser();

            if(user.getWeight() == 1){
                reload();
                user.setWeight(0);
            }

        }
    }
}
