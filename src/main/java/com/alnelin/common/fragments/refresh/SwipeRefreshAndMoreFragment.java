/*
 * Fills every BaseCommonFragment hook and RefreshLoadMoreListener callback with an empty body, so
 * it keeps no state and needs no call order.
 */
package com.alnelin.common.fragments.refresh;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.activities.refresh.RefreshLoadMoreListener;
import com.alnelin.common.fragments.BaseCommonFragment;
import com.alnelin.common.utils.RequestResult;

/**
 * No refresh or load-more layout is looked up here, and every callback is a no-op. A subclass must
 * override whatever behaviour it relies on, including getLayoutId, which returns 0.
 */
public class SwipeRefreshAndMoreFragment extends BaseCommonFragment implements RefreshLoadMoreListener {


    @Override
    protected int getLayoutId() {
        // 0 is not a layout resource id, so a subclass that shows content must return its own
        // layout.
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void restoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    protected void onSaveState(Bundle outState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void completeRefresh() {

    }

    @Override
    public void updateLoadMoreState(boolean netError, boolean enable) {

    }

    @Override
    public void showError(int errorType, String message) {

    }

    @Override
    public void startRefresh() {

    }

    @Override
    public void onResult(@NonNull RequestResult result) {

    }

    @Override
    public void onResultWithCallback(RequestResult result, BaseListAdapter adapter) {

    }
}
