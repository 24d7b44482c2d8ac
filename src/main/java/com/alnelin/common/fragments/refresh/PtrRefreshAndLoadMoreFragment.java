/*
 * Base fragment that wires a pull-to-refresh frame and a load-more container from its root view,
 * each only when the subclass implements OnRefreshLoadListener or LoadMoreCapable respectively.
 * initViews detects those interfaces, looks up each layout by an overridable id and then
 * configures its header or footer. The layouts' callbacks onRefreshBegin and onLoadMore forward to
 * the abstract onRefresh and onLoadMore. Request results come back through onResult, which ends
 * the refresh and sets the load-more state. The page field is shared state: nextPage advances it,
 * and a failed load-more rolls it back.
 */
package com.alnelin.common.fragments.refresh;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;

import com.alnelin.common.R;
import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.activities.refresh.LoadMoreCapable;
import com.alnelin.common.activities.refresh.OnRefreshLoadListener;
import com.alnelin.common.activities.refresh.RefreshLoadMoreListener;
import com.alnelin.common.fragments.BaseCommonFragment;
import com.alnelin.common.requests.RequestManager;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.common.utils.DensityUtils;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreDefaultFooterView;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

import java.util.List;

/**
 * {@link android.support.v4.app.Fragment} 加载的时候只要通过继承 {@link PtrRefreshAndLoadMoreFragment}
 * 该 {@link android.support.v4.app.Fragment} 根据
 * 你实现的接口可以知道你是否启用了下拉刷新来判断你是否开启了加载更多
 */
public abstract class PtrRefreshAndLoadMoreFragment extends BaseCommonFragment implements RefreshLoadMoreListener, PtrHandler, LoadMoreHandler {
    /**
     * 第一页
     */
    public static final int FIRST_PAGE = 0;

    /**
     * 页码
     */
    protected int page;

    /**
     * 是否启用了下拉刷新
     */
    private boolean pullRefreshEnabled;

    /**
     * 是否启用了加载更多
     */
    private boolean loadMoreEnabled;

    /**
     * 刷新的布局
     */
    private PtrFrameLayout refreshLayout;

    /**
     * 加载更多的布局
     */
    private LoadMoreContainer loadMoreContainer;


    @Override
    protected void initViews() {
        // Capabilities come from the interfaces the subclass implements, not from any flag; before
        // initViews runs, both stay false, so onResult does nothing.
        loadMoreEnabled = (this instanceof LoadMoreCapable);
        pullRefreshEnabled = (this instanceof OnRefreshLoadListener);

        //如果启用了下拉刷新,就初始化下拉刷新
        if (pullRefreshEnabled) {
            // rootView must already be inflated here; a missing id fails fast below instead of
            // causing a NullPointerException later.
            refreshLayout = (PtrFrameLayout) ButterKnife.findById(rootView, getRefreshLayoutId());
            if (refreshLayout == null) {
                throw new IllegalStateException("你虽然开启了下拉刷新，但是你却没有指定下拉刷新的布局的id," +
                        "默认的下拉刷新布局id 是" + "pull_refresh" + " 你同样可以通过重写#getRefresLayoutId返回布局id");
            }
            // Runs only after the null check because initRefreshHeader dereferences refreshLayout.
            initRefreshHeader();
        }


        //如果启用了加载更多，就初始化加载更多
        if (loadMoreEnabled) {
            loadMoreContainer = (LoadMoreContainer) ButterKnife.findById(rootView, getLoadMoreLayoutId());
            if (loadMoreContainer == null) {
                throw new IllegalStateException("你虽然开启了加更多，但是你却没有指定加载更多的布局的id," +
                        "默认的加载更多布局id是" + "load_more" + " 你同样可以通过重写#getLoadMoreContainerLayoutId返回布局id");
            }

            initLoadMore();
        }
    }

    /**
     * 初始化加载更多
     */
    protected void initLoadMore() {
        LoadMoreDefaultFooterView loadMoreFooterView = new LoadMoreDefaultFooterView(activity);
        // The footer starts hidden; the container's state calls decide when it appears.
        loadMoreFooterView.setVisibility(View.GONE);
        loadMoreContainer.setLoadMoreView(loadMoreFooterView);
        // Registering this fragment routes the container's load request to
        // onLoadMore(LoadMoreContainer), which calls the abstract onLoadMore.
        loadMoreContainer.setLoadMoreHandler(this);
        loadMoreContainer.setLoadMoreUIHandler(loadMoreFooterView);
        // The arguments of loadMoreFinish are (emptyResult, hasMore), so the container starts out
        // as empty but still able to load more.
        loadMoreContainer.loadMoreFinish(true, true);
    }

    /**
     * 初始化下拉刷新
     */
    protected void initRefreshHeader() {
        // header
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(activity);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Full-width header with 8dp of vertical padding, converted to pixels.
        header.setPadding(0, DensityUtils.dp2px(8.0F), 0, DensityUtils.dp2px(8.0F));


        // The loading state lasts at least 500 ms, and the header takes 1000 ms to close.
        refreshLayout.setLoadingMinTime(500);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPinContent(true);
        refreshLayout.addPtrUIHandler(header);
        // This fragment supplies checkCanDoRefresh and receives onRefreshBegin.
        refreshLayout.setPtrHandler(this);
    }

    @Override
    public void onResult(@NonNull RequestResult result) {
        //下拉刷新
        if (pullRefreshEnabled && result.page == getRequestType()) {
            refreshLayout.refreshComplete();
            if (loadMoreEnabled) {
                if (result.data instanceof List) {
                    if (result.success) {
                        if (((List) result.data).isEmpty()) {
                            loadMoreContainer.loadMoreFinish(true, false);
                        } else {
                            loadMoreContainer.loadMoreFinish(false, true);
                        }
                    } else {
                        loadMoreContainer.loadMoreFinish(true, true);
                    }
                } else {
                    loadMoreContainer.loadMoreFinish(false, true);
                }
            }
        }

        //加载更多
        if (loadMoreEnabled && result.page != 0) {
            if (result.data instanceof List) {
                // This branch judges success by comparing result.code with RequestManager's codes,
                // not by result.success as the refresh branch does.
                if (RequestManager.getInstance().getSuccessCode() == result.code) {
                    if (((List) result.data).isEmpty()) {
                        loadMoreContainer.loadMoreFinish(true, false);
                    } else {
                        loadMoreContainer.loadMoreFinish(false, true);
                    }
                } else if (RequestManager.getInstance().getEmptyCode() == result.code) {
                    loadMoreContainer.loadMoreFinish(true, false);
                } else {
                    //记录页码
                    page = result.page - 1;
                    loadMoreContainer.loadMoreFinish(true, true);
                }
            } else {
                // Non-list data never allows more pages; it counts as empty only when it is null.
                loadMoreContainer.loadMoreFinish(result.data == null, false);
            }
        }
    }

    @Override
    public void onResultWithCallback(RequestResult result, BaseListAdapter loadAdapter) {
        // The adapter is ignored; handling is the same as onResult.
        onResult(result);
    }

    /**
     * 获取下拉刷新布局id
     *
     * @return 布局id
     */
    protected int getRefreshLayoutId() {
        // Default id looked up in initViews when pull-to-refresh is enabled.
        return R.id.pull_refresh;
    }

    /**
     * 加载更多布局id
     *
     * @return 布局id
     */
    protected int getLoadMoreLayoutId() {
        // Default id looked up in initViews when load-more is enabled.
        return R.id.load_more;
    }

    /**
     * 获取是否启用了下拉刷新
     *
     * @return
     */
    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    /**
     * 获取是否启用了加载更多
     *
     * @return
     */
    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * 获取下拉刷新布局
     *
     * @return {@link PtrFrameLayout}
     */
    public PtrFrameLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 获取加载更多布局
     *
     * @return {@link LoadMoreContainer}
     */
    public LoadMoreContainer getLoadMoreContainer() {
        return loadMoreContainer;
    }

    /**
     * 获取请求类型
     *
     * @return 请求类型
     */
    protected int getRequestType() {
        // Compared with result.page in onResult to pick the refresh branch; 0 equals FIRST_PAGE.
        return 0;
    }

    /**
     * 下一页 此方法会更改{@link #page}字段
     *
     * @return 下一页页码
     */
    protected int nextPage() {
        // Pre-increment stores and returns the new value: page 0 becomes 1, and 1 is returned.
        return ++page;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Bridges the library callback to the abstract onRefresh.
        onRefresh();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The container argument is not used; it is the same one set up in initLoadMore.
        onLoadMore();
    }

    /**
     * 用户进行了下拉刷新
     */
    @Override
    public abstract void onRefresh();

    /**
     * 用户进行了加载更多
     */
    @Override
    public abstract void onLoadMore();

    /**
     * @see PtrHandler#checkCanDoRefresh(PtrFrameLayout, View, View)
     */
    @Override
    public abstract boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);
}
