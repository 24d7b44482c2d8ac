/*
 * Shows withdrawal records in pages, with pull-to-refresh and load-more, and lets the user cancel
 * a record. pageIndex is an offset that moves in steps of 10. Each request sends it, and
 * result.page in the reply says which page came back, which decides between replacing and
 * appending rows. Cancelling asks for confirmation, sends the record's trade number, and on
 * success marks the row locally instead of reloading. An empty or failed first page shows a
 * tappable message, and tapping it runs refresh again.
 */
package com.project.cato.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.common.activities.refresh.LoadMoreCapable;
import com.alnelin.common.activities.refresh.OnRefreshLoadListener;
import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.utils.RequestResult;
import com.project.cato.R;
import com.project.cato.adapter.AlipayRecordAdapter;
import com.project.cato.api.UserApi;
import com.project.cato.base.PLEActivity;
import com.project.cato.bean.GetCashBean;
import com.project.cato.consts.ApiErrorHandler;

import java.util.List;

public class AlipayRecordActivity extends PLEActivity implements View.OnClickListener, BaseListAdapter.OnItemChildClickListener, LoadMoreCapable, OnRefreshLoadListener {


    @Bind(R.id.listView)
    ListView listViews;
    private static final int MSG_LOAD_RECORDS = 1;
    private static final int MSG_CANCEL_APPLICATION = 2;
    private AlipayRecordAdapter adapter;
    UserApi cashApi;
    /**
     * Holds the row of the latest child click. The cancel reply updates the row at this index.
     */
    private int selectedPosition;

    @Bind(R.id.fl_fragment_list_empty_container)
    ViewGroup viewContainer;

    @Override
    protected ViewGroup createContainer() {
        return viewContainer;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_alipay_record;
    }


    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setTitle(getString(R.string.get_cash_record));
    }

    @Override
    protected void initData() {
        cashApi = new UserApi(getHandler());

        // The adapter starts with no items. The first MSG_LOAD_RECORDS reply fills it.
        adapter = new AlipayRecordAdapter(null, context);
        listViews.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        refresh();
    }

    /**
     * Unlike onRefresh, this also puts up the full loading state before asking for the first page.
     */
    private void refresh() {
        showState(STATE_LOADING);
        pageIndex = 0;
        requestPage();
    }

    private void requestPage() {
        cashApi.getWithdrawRecords(pageIndex, MSG_LOAD_RECORDS);
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        requestPage();
    }

    @Override
    public void onLoadMore() {
        // The offset grows by 10 on each load-more, so the third load-more after a refresh asks
        // for offset 30.
        pageIndex += 10;
        requestPage();
    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);

        switch (msg.what) {
            case MSG_LOAD_RECORDS:
                if (result.success) {
                    List<GetCashBean> records = (List<GetCashBean>) result.data;
                    onResultWithCallback(result, adapter);
                    // An empty first page shows the no-records message. The break skips
                    // applyRecords and leaves the state view showing.
                    if (result.page == 0 && records.isEmpty()) {
                        showStateMessageWithClick(STATE_FAILURE, "暂无提现记录", this);
                        break;
                    }
                    applyRecords(records, result.page);
                    showState(STATE_HIDDEN);
                } else {

                    // These two codes also go to toLogin; the error message below is still
                    // shown for the first page.
                    if (result.code == 1001 || result.code == -1) {
                        toLogin();
                    }
                    // Only a failed first page replaces the list with the error; a failed later
                    // page keeps the rows already loaded, shows the error in the footer and is
                    // asked for again on the next load-more.
                    if (result.page == 0) {
                        showStateMessageWithClick(STATE_FAILURE, ApiErrorHandler.getInstance().getErrorMessage(result), this);
                    } else {
                        // Rolls the offset back one step so the next load-more asks for the same
                        // page. For example, a failed page 20 sets pageIndex to 10, and onLoadMore
                        // then raises it to 20 again.
                        pageIndex = result.page - 10;
                        showError(result.code, ApiErrorHandler.getInstance().getErrorMessage(result));
                    }
                }
                break;
            case MSG_CANCEL_APPLICATION:
                dismissProgressDialog();
                if (result.success) {
                    showToast(getString(R.string.cancel_success_by_application));
                    // Status 2 is set on the local row so the list shows the cancel without
                    // another load.
                    adapter.getItems().get(selectedPosition).setStatus(2);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
        }

    }

    /**
     * 应用记录
     */
    private void applyRecords(List<GetCashBean> records, int loadType) {
        // The page from the reply decides the action: page 0 replaces all rows, and any other page
        // is appended after them.
        switch (loadType) {
            case 0:
                adapter.setItems(records);
                break;
            default:
                adapter.appendItems(records);
                break;
        }
    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {
        //nothing
    }

    @Override
    public void onSaveState(@NonNull Bundle outState) {
        //nothing
    }

    /**
     * Acts as the retry for the tappable state messages and starts again from the first page.
     */
    @Override
    public void onClick(View v) {
        refresh();
    }

    @Override
    public void onItemChildClick(int position, View childView) {
        selectedPosition = position;
        // Only taps on a row's tv_status child start a cancel. Other children are ignored.
        switch (childView.getId()) {
            case R.id.tv_status:
                // The record is taken before the dialog opens, so the confirmation cancels the
                // tapped row's trade number even if another row is clicked meanwhile.
                final GetCashBean record = adapter.getItem(position);
                createDialog(getString(R.string.hint), getString(R.string.are_you_sure_cancel_application), null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showProgressDialog(getString(R.string.please_wait));
                                cashApi.cancelWithdraw(record.getTradeNo(), MSG_CANCEL_APPLICATION);
                            }
                        }).show();
                break;
        }
    }
}
