/*
 * Declares the callbacks a list screen provides for refresh, load more, errors and request
 * results, plus the page tags that mark whether a result belongs to load more.
 */
package com.alnelin.common.activities.refresh;

import android.support.annotation.NonNull;

import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.utils.RequestResult;

/**
 * 刷新列表接口
 */
public interface RefreshLoadMoreListener {

    @Deprecated
    int DEFAULT_TYPE = 0X0000;
    /**
     * Has the value 0 through DEFAULT_TYPE; PtrRefreshAndLoadMoreActivity skips load-more handling
     * for results carrying it.
     */
    int TYPE_NONE = DEFAULT_TYPE; //请求结果不属于上拉加载
    int TYPE_LOAD_MORE = 1;   //请求结果是上拉加载

    /**
     * 刷新数据
     */
    void onRefresh();

    /**
     * 加载更多
     */
    void onLoadMore();

    /**
     * 显示错误信息
     */
    void showError(int code, String message);

    /**
     * 请求结果回调
     */
    void onResult(@NonNull RequestResult result);

    /**
     * 带适配器的请求结果回调
     */
    void onResultWithCallback(RequestResult result, BaseListAdapter adapter);

    /**
     * 更新加载更多的状态
     */
    void updateLoadMoreState(boolean isLoadSuccessful, boolean haveNextPageData);

    /**
     * 结束下拉刷新
     */
    void completeRefresh();

    /**
     * 开始下拉刷新
     */
    void startRefresh();
}
