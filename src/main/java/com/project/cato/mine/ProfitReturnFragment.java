/*
 * Shows a paged list of profit-return records. Each load calls UserApi with the offset currentPage
 * and the tag MSG_LOAD_LIST, and the reply comes back through the handler to handleMessage, which
 * fills the adapter through showList and switches the state view. Refresh and the retry tap reset
 * the offset to 0, and load-more moves it on by 10. A first page that is empty or fails shows a
 * failure state whose tap lands in onClick and starts over.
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

import com.alnelin.common.fragments.PLEFragment;
import com.alnelin.common.utils.RequestResult;
import com.project.cato.R;
import com.project.cato.adapter.ProfitReturnAdapter;
import com.project.cato.api.UserApi;
import com.project.cato.bean.ProfitReturnBean;
import com.project.cato.consts.ApiErrorHandler;

import java.util.List;

/**
 * 收益返现的Fragment
 */
public class ProfitReturnFragment extends PLEFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Tag on the list request; handleMessage matches replies to it by msg.what.
     */
    private static final int MSG_LOAD_LIST = 1;
    @Bind(R.id.lv_list)
    ListView lvList;
    private ProfitReturnAdapter adapter;
    @Bind(R.id.fl_fragment_list_empty_container)
    ViewGroup viewContainer;
    private UserApi api;

    public static ProfitReturnFragment newInstance() {
        Bundle args = new Bundle();

        ProfitReturnFragment fragment = new ProfitReturnFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        // Same layout as SavingsDepositCardFragment; it supplies the lv_list and
        // fl_fragment_list_empty_container ids that the view binder looks up.
        return R.layout.fragment_saving_deposit_card;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // initData reads lvList, so this binding must be in place before it runs.
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        api = new UserApi(getHandler());
        // Starts with no items; the first successful reply fills it.
        adapter = new ProfitReturnAdapter(null, activity);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(this);
        // The state is shown before the first request; handleMessage replaces it with STATE_HIDDEN once a
        // result arrives.
        showStateOnly(STATE_LOADING);
        currentPage = 0;
        loadData();
    }

    private void loadData() {
        // The reply to this call arrives later in handleMessage, not here.
        api.getProfitRecords(currentPage, MSG_LOAD_LIST);
    }

    @Override
    public void onRefresh() {
        currentPage = 0;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // After a refresh to 0, successive load-more calls send 10, 20, 30.
        currentPage += 10;
        loadData();
    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what) {
            case MSG_LOAD_LIST:
                if (result.success) {
                    List<ProfitReturnBean> items = (List<ProfitReturnBean>) result.data;
                    onResultWithCallback(result, adapter);
                    // Only page 0 can show the empty message; an empty later page goes to showList
                    // and appends nothing. The isAdded check skips the state view when the
                    // fragment was detached before the reply came.
                    if (result.page == 0 && items.isEmpty()) {
                        if (isAdded()) {
                            showStateWithMessageListener(STATE_FAILURE, "暂无历史记录", this);
                        }
                    } else {
                        showList(items, result.page);
                        showStateOnly(STATE_HIDDEN);
                    }
                } else {
                    // A failed later page shows no state view, so the items already listed stay
                    // visible.
                    if (result.page == 0) {
                        showStateWithMessageListener(STATE_FAILURE, ApiErrorHandler.getInstance().getErrorMessage(result), this);
                    }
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

    /**
     * page is the value the reply reports: 0 replaces all items, and any other value, e.g. 10,
     * appends to them.
     */
    private void showList(List<ProfitReturnBean> items, int page) {
        switch (page) {
            case 0:
                adapter.setItems(items);
                break;
            default:
                adapter.appendItems(items);
                break;
        }
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        // Supplies the bound container to PLEFragment for its state views.
        return viewContainer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        showStateOnly(STATE_LOADING);
       currentPage = 0;
        loadData();
    }
}
