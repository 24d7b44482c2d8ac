/*
 * Shows a paged list of profit records in a fragment. onRefresh and onLoadMore set the inherited
 * currentPage offset and call requestRecords, which asks UserApi for that offset; each reply
 * reaches handleMessage carrying result.page. Page 0 replaces the adapter's rows and later pages
 * append. An empty or failed page 0 shows a tappable failure state, and tapping it runs onClick,
 * which reloads from page 0.
 */
package com.project.cato.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.common.activities.refresh.LoadMoreCapable;
import com.alnelin.common.activities.refresh.OnRefreshLoadListener;
import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.common.utils.ToastUtils;
import com.project.cato.R;
import com.project.cato.adapter.ProfitReturnAdapter;
import com.project.cato.api.UserApi;
import com.project.cato.base.PLEFragment;
import com.project.cato.bean.ProfitReturnBean;
import com.project.cato.consts.ApiErrorHandler;

import java.util.List;

public class PresentRecordFragment extends PLEFragment implements View.OnClickListener, AdapterView.OnItemClickListener, LoadMoreCapable, OnRefreshLoadListener {

    private static final int REQUEST_RECORDS = 1;
    @Bind(R.id.lv_list)
    ListView lvList;
    @Bind(R.id.fl_fragment_list_empty_container)
    ViewGroup viewContainer;
    /**
     * 请求API的客服端
     */
    private UserApi apiClient;


    private ProfitReturnAdapter adapter;

    /**
     * The arguments Bundle is empty, because the fragment takes no inputs.
     */
    public static PresentRecordFragment newInstance() {
        Bundle args = new Bundle();
        PresentRecordFragment fragment = new PresentRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_saving_deposit_card;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // ButterKnife searches rootView for the ids, so this runs after super.bindViews.
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        apiClient = new UserApi(getHandler());
        // The first page-0 response replaces these placeholder rows through setItems.
        adapter = new ProfitReturnAdapter(AppUtils.createList(ProfitReturnBean.class, 100), activity);

        lvList.setAdapter(adapter);
        // Item taps only log the tapped position, through onItemClick.
        lvList.setOnItemClickListener(this);
    }

    private void requestRecords() {
        // handleMessage decides whether to replace or append from result.page, not from
        // currentPage.
        apiClient.getProfitRecords(currentPage,REQUEST_RECORDS);
    }

    @Override
    public void onRefresh() {
        // Resetting the offset to 0 makes the reply replace the whole list in showRecords.
        currentPage = 0;
        requestRecords();
    }

    @Override
    public void onLoadMore() {
        // currentPage is an offset and moves forward by one page of 10 before the request is sent.
        currentPage += 10;
        requestRecords();
    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what) {
            case REQUEST_RECORDS:
                if (result.success) {
                    List<ProfitReturnBean> records = (List<ProfitReturnBean>) result.data;
                    // onResultWithCallback runs before the empty check and receives every
                    // successful result together with the adapter.
                    onResultWithCallback(result,adapter);
                    // An empty reply counts as empty only on page 0; an empty later page falls to
                    // the else branch, appends nothing and hides the state view.
                    if (result.page == 0 && records.isEmpty()) {//空
                        // isAdded guards getString, which needs the fragment to be attached to an
                        // activity.
                        if (isAdded())
                            showStateWithMessageListener(STATE_FAILURE, getString(R.string.not_find_data), this);
                    } else {
                        showRecords(records, result.page);
                        showStateOnly(STATE_HIDDEN);
                    }
                } else {
                    // Only a page-0 failure shows the error state, and tapping it retries through
                    // onClick. A failure on a later page leaves the list unchanged, shows the
                    // error in the footer and is asked for again on the next load-more.
                    if (result.page == 0)//页面显示
                        showStateWithMessageListener(STATE_FAILURE, ApiErrorHandler.getInstance().getErrorMessage(result), this);
                    else {
                        // For example, a failed load at offset 20 sets currentPage to 10, so the
                        // next onLoadMore adds 10 and asks for 20 again.
                        currentPage = result.page - 10;
                        showError(result.code, ApiErrorHandler.getInstance().getErrorMessage(result));
                    }
                }
                break;
        }
    }

    private void showRecords(List<ProfitReturnBean> records, int page) {
        // Page 0 replaces the adapter's items, including the placeholder rows; any other offset
        // appends.
        switch (page) {
            case 0:
                adapter.setItems(records);
                break;
            default:
                adapter.appendItems(records);
        }
    }

    @Override
    protected void restoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    protected void onSaveState(Bundle outState) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProfitReturnBean bean = (ProfitReturnBean) parent.getAdapter().getItem(position);
        // Only the position is logged; no screen opens.
        ToastUtils.log(tag, "展示我点击的下标--->"+position);
    }

    @Override
    public void onClick(View v) {
        // Retry from the empty or error state: switches to STATE_LOADING, then reloads from page 0.
        showStateOnly(STATE_LOADING);
        currentPage = 0;
        requestRecords();
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        // Returns the bound container as the host for the base fragment's empty state.
        return viewContainer;
    }
}
