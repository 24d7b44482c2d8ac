/*
 * Shows a single-choice list of conditions whose contents a subclass loads on demand. initData
 * builds the adapter, shows the loading state and calls requestData. The result comes back through
 * handleMessage, which fills the list or shows a failure tip whose retry repeats the request. A
 * tap checks exactly one row and reports it to the registered SelectionListener.
 */
package com.project.cato.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.common.fragments.emptytip.ExactEmptyContentTipFragment;
import com.alnelin.common.utils.RequestResult;
import com.project.cato.R;
import com.project.cato.adapter.SingleCheckListAdapter;
import com.project.cato.bean.SortMethodFilterCondition;
import com.project.cato.consts.ApiErrorHandler;

import java.util.List;

public abstract class BaseSingleConditionFilterFragment extends ExactEmptyContentTipFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.lv_fragment_base_single_condition_filter_conditions) ListView lvConditions;
    @Bind(R.id.fl_fragment_base_single_condition_filter_empty_container) FrameLayout flEmptyContainer;
    private SingleCheckListAdapter adapter;
    private static final int REQUEST_LOAD = 1;
    private SelectionListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_single_condition_filter;
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this, rootView);
        lvConditions.setOnItemClickListener(this);
    }

    public SingleCheckListAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void restoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected void onSaveState(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Items start as null. setConditions fills them once a load succeeds.
        adapter = new SingleCheckListAdapter(null, getContext());
        adapter.setCheckMode(SingleCheckListAdapter.CHECK_MODE_SINGLE);
        lvConditions.setAdapter(adapter);
        // The loading state is shown before the request, so handleMessage can replace it with the
        // list or the failure tip.
        showStateOnly(STATE_LOADING);
        requestData(REQUEST_LOAD);
    }

    /**
     * 请求数据
     *
     * @param req 请求类型参数
     */
    protected abstract void requestData(int req);

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what) {
            // Only a message whose what equals REQUEST_LOAD (1) is handled here. A requestData
            // implementation has to report with that value, or the loading state stays on screen.
            case REQUEST_LOAD:
                if (result.success) {
                    // Unchecked cast: result.data is expected to be a list of
                    // SortMethodFilterCondition.
                    setConditions((List<SortMethodFilterCondition>) result.data);
                    showStateOnly(STATE_HIDDEN);
                } else {
                    showStateWithMessageListener(STATE_FAILURE, ApiErrorHandler.getInstance().getErrorMessage(result), retryListener);
                }

                break;
        }
    }

    /**
     * 设置条件列表
     *
     * @param conditions 条件列表
     */
    protected void setConditions(List<SortMethodFilterCondition> conditions) {
        adapter.setItems(conditions);
    }

    /**
     * 再次尝试点击
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry repeats the same cycle as initData: loading state first, then a new request.
            showStateOnly(STATE_LOADING);
            requestData(REQUEST_LOAD);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are marked only for clicks from this fragment's own adapter, but the refresh below
        // runs in either case.
        if (parent.getAdapter() == adapter) {
            // Every row is unchecked and only the tapped one is checked again, so at most one
            // stays checked. For example, tapping row 2 of 4 leaves rows 0, 1 and 3 false and row
            // 2 true.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                adapter.getItems().get(i).setCheck(false);
                if (i == position) {
                    adapter.getItems().get(i).setCheck(true);
                }
            }
            if (listener != null) {
                // The listener field is a raw type, so the item arrives as an Object. No call is
                // made while no listener is set.
                listener.onSelected(this, position, adapter.getItem(position));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return flEmptyContainer;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener<T> {
        void onSelected(BaseSingleConditionFilterFragment filterFragment, int index, T selected);
    }
}
