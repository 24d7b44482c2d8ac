/*
 * Adds pull-to-refresh and load-more paging on top of the parent fragment's empty-content tips,
 * using the cube-views-ptr PtrFrameLayout and LoadMoreContainerBase. bindViews turns each feature
 * on according to the marker interfaces the subclass implements, finds the two containers by id,
 * and registers this fragment as their PtrHandler and LoadMoreHandler. Those library callbacks are
 * forwarded to the abstract onRefresh and onLoadMore. Request results come back through onResult,
 * onResultWithCallback or handleResponseWithBus; on a first page these end the refresh animation,
 * and the footer state is set through loadMoreFinish(emptyResult, hasMore). currentPage is shared
 * between nextPage and the failure branches, which step it back so that the failed page is
 * requested again. bindViews must run before the state methods, since most of them use the
 * containers without a null check.
 */
package com.alnelin.common.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alnelin.common.R;
import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.adapter.BaseRecyclerAdapter;
import com.alnelin.common.activities.refresh.RefreshLoadMoreListener;
import com.alnelin.common.fragments.emptytip.ExactEmptyContentTipFragment;
import com.alnelin.common.requests.RequestManager;
import com.alnelin.common.utils.PageableData;
import com.alnelin.common.utils.ToastUtils;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.common.utils.DensityUtils;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainerBase;
import in.srain.cube.views.ptr.loadmore.LoadMoreDefaultFooterView;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

import java.util.List;

/**
 * 下拉刷新,加载更多和空视图提示
 */
public abstract class PLEFragment extends ExactEmptyContentTipFragment implements RefreshLoadMoreListener, PtrHandler,
        LoadMoreHandler {

    /**
     * Null unless load more is on and the view was found; whenever loadMoreEnabled is still true
     * after bindViews, this field is non-null.
     */
    private LoadMoreContainerBase loadMoreContainer;  //加载更多视图容器

    /**
     * Follows the same rule as loadMoreContainer: it is non-null whenever refreshEnabled is still
     * true after bindViews, which lets onResult call refreshComplete without a check.
     */
    private PtrFrameLayout refreshLayout;//下拉刷新视图容器

    private boolean loadMoreEnabled;//是否启用加载更多, 不代表加载更多视图将被创建

    private boolean refreshEnabled; //是否启用下拉刷新,不代表下拉刷新视图将被创建

    /**
     * Page counter. nextPage pre-increments it, so from 0 the first call returns 1; the failure
     * branches of onResult and updatePageIndex lower it again.
     */
    protected int currentPage;

    @CallSuper
    @Override
    protected void bindViews() {

        // The features follow the marker interfaces the subclass implements, not the layout:
        // implementing OnRefreshLoadListener or LoadMoreCapable turns the matching part on.
        loadMoreEnabled = this instanceof com.alnelin.common.activities.refresh.LoadMoreCapable;
        refreshEnabled = this instanceof com.alnelin.common.activities.refresh.OnRefreshLoadListener;


        if (refreshEnabled) { //激活了下拉刷新功能
            // The lookup is made in rootView, so the fragment's view must already exist; the id
            // comes from getRefreshLayoutId, which is R.id.pull_refresh unless overridden.
            refreshLayout = ButterKnife.findById(rootView, getRefreshLayoutId());

            // A missing view shows a toast and turns refresh off.
            if (refreshLayout == null) {
                ToastUtils.show(applicationContext, "你虽然开启了下拉刷新，但是你却没有给定下拉刷新的布局的id,你可以通过#getRefresLayoutId返回布局id");
                refreshEnabled = false;
            } else {
                setupRefreshHeader();
            }
        }

        if (loadMoreEnabled) {
            loadMoreContainer = ButterKnife.findById(rootView, getLoadMoreLayoutId());
            // Same rule as refresh: a missing container turns load more off.
            if (loadMoreContainer == null) {
                ToastUtils.show(applicationContext, "你虽然开启了加更多，但是你却没有给定加载更多的布局的id,你可以通过#getLoadMoreContainerLayoutId返回布局id");
                loadMoreEnabled = false;
            } else {
                setupLoadMore();
            }
        }

    }

    /**
     * 这里设置加载更多
     */
    protected void setupLoadMore() {
        // The footer starts hidden and is registered both as the load-more view and as its UI
        // handler, so it follows the container's loading state on its own.
        final LoadMoreDefaultFooterView footerView = new LoadMoreDefaultFooterView(activity);

        if (loadMoreContainer.getChildCount() > 0 && loadMoreContainer.getChildAt(0) instanceof RecyclerView) { //是RecyclerView
            RecyclerView recyclerView = (RecyclerView) loadMoreContainer.getChildAt(0);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof in.srain.cube.views.ptr.recyclerview.RecyclerAdapterWithHF) {

            }

        }


        footerView.setVisibility(View.GONE);
        loadMoreContainer.setLoadMoreView(footerView);
        loadMoreContainer.setLoadMoreHandler(this);
        loadMoreContainer.setLoadMoreUIHandler(footerView);
        // Initial state marks the result as empty but with more pages available, so load more is
        // not closed off before the first result arrives.
        loadMoreContainer.loadMoreFinish(true, true);
    }

    /**
     * 初始化刷新头
     */
    protected void setupRefreshHeader() {
        PtrClassicDefaultHeader ptrClassicDefaultHeader = new PtrClassicDefaultHeader(activity);
        ptrClassicDefaultHeader.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        ptrClassicDefaultHeader.setPadding(0, DensityUtils.dp2px(8.0F), 0, DensityUtils.dp2px(8.0F));
        // The header stays visible for at least 500 ms even when the request returns sooner, and
        // closes over 1000 ms; pinned content keeps the list in place while the header is pulled.
        refreshLayout.setLoadingMinTime(500);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setHeaderView(ptrClassicDefaultHeader);
        refreshLayout.setPinContent(true);
        refreshLayout.addPtrUIHandler(ptrClassicDefaultHeader);
        refreshLayout.setPtrHandler(this);
    }

    @Override
    public void startRefresh() {
        if (refreshLayout != null && refreshEnabled) {
            final Runnable refreshTask = new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            };
            // A height of 0 means the layout has not been measured yet, so autoRefresh is delayed
            // 100 ms on the view itself; otherwise it is posted through the fragment's handler.
            if (refreshLayout.getHeight() > 0) {
              getHandler().post(refreshTask);
            }else {
                refreshLayout.postDelayed(refreshTask,100);
            }
        }
    }



    @Override
    public void onResult(@NonNull RequestResult result) {
        // Pageable data is handled wholly by handlePageableResponse with no adapter, so no list is
        // cleared on this path.
        if (result.data instanceof PageableData) { //这是一个可分页的数据
            handlePageableResponse(result, null);//处理改响应
        } else {
            // The first-page check uses the deprecated getFirstPageIndex (0), while
            // handlePageableResponse compares against getFirstPage (1). Example: a successful page
            // 0 with three items gives loadMoreFinish(false, true); an empty list gives (true,
            // false), which ends load more; a failure gives (true, true), which leaves it
            // available.
            if (refreshEnabled && result.page == getFirstPageIndex()) {
                refreshLayout.refreshComplete();//通知刷新页面这次的刷新结束了

                if (loadMoreEnabled) {
                    if (result.data instanceof List) { //如果是一个list那么我可知道他们是否可以加载更到更多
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
                        // Non-list first-page data carries no item count, so load more stays
                        // available.
                        loadMoreContainer.loadMoreFinish(false, true);
                    }
                }
            }

            // Any page other than 0 counts as a load-more result. Success is decided by the result
            // code here, not by result.success.
            if (loadMoreEnabled && result.page != 0) { //加载更多行为
                if (result.data instanceof List) { //是集合
                    // Example: a result for page 2 with the success code keeps load more open when
                    // its list has items and closes it when the list is empty; the empty code
                    // closes it without looking at the data.
                    if (RequestManager.getInstance().getSuccessCode() == result.code) {
                        if (((List) result.data).isEmpty()){
                            loadMoreContainer.loadMoreFinish(true,false);
                        }else {
                            loadMoreContainer.loadMoreFinish(false,true);
                        }
                    } else if (RequestManager.getInstance().getEmptyCode() == result.code) {
                        loadMoreContainer.loadMoreFinish(true, false); //返回了空的列表
                    } else {
                        // Any other code stores the page before the failed one in currentPage, so
                        // nextPage() asks for the failed page again, and leaves load more available.
                        currentPage = result.page - 1;
                        loadMoreContainer.loadMoreFinish(true, true);
                    }
                } else { //不是列表
                    // In this branch data is not a List, so the List test is always false and
                    // isEmpty reduces to data == null; either way hasMore is false, so a non-list
                    // later page ends load more.
                    boolean isEmpty = result.data == null || result.data instanceof List && ((List) result.data).isEmpty(); //是否为空
                    loadMoreContainer.loadMoreFinish(isEmpty, false);
                }
            }
        }
    }

    @Override
    public void onResultWithCallback(RequestResult result, BaseListAdapter listAdapter) {
        if (result.data instanceof PageableData) { //这是一个可分页的数据
            handlePageableResponse(result, listAdapter); //处理改响应
        } else {
            onResult(result);
            // Runs after onResult has set the refresh and footer state; an empty or null page-0
            // result also clears the adapter, so old rows are not left on screen.
            if (result.page == 0 && ((result.data instanceof List && ((List) result.data).isEmpty()) || result.data == null)) {
                listAdapter.clear();
            }
        }
    }

    public void handlePageableResponse(RequestResult result, BaseListAdapter listAdapter) {
        // Accepts only PageableData results; from here on the page number comes from getNowpage(),
        // not from result.page.
        if (!(result.data instanceof PageableData)) {
            throw new IllegalArgumentException();
        }
        PageableData pageableData = (PageableData) result.data;
        // Compared with getFirstPage (1 by default); a null JSON array list is treated the same as
        // an empty one.
        if (refreshEnabled && pageableData.getNowpage() == getFirstPage()) {
            // 如果列表是第一页，隐藏刷新视图
            refreshLayout.refreshComplete();
            if (loadMoreEnabled) {
                if (result.success) {
                    if ((pageableData.getJSONArrayList() == null) || (pageableData.getJSONArrayList().size() == 0)) {
                        loadMoreContainer.loadMoreFinish(true,false);
                    } else {
                        loadMoreContainer.loadMoreFinish(false, true);
                    }
                } else {
                    loadMoreContainer.loadMoreFinish(true, true);
                }
            }
        }
        if (loadMoreEnabled && pageableData.getNowpage() != getFirstPage()) { //这里处理加载更多状态
            if (RequestManager.getInstance().getSuccessCode() == result.code) {
                if ((pageableData.getJSONArrayList() == null) || (pageableData.getJSONArrayList().size() == 0)) {
                    loadMoreContainer.loadMoreFinish(true,false);
                } else {
                    loadMoreContainer.loadMoreFinish(false, true);
                }
            } else if (RequestManager.getInstance().getEmptyCode() == result.code) {
                loadMoreContainer.loadMoreFinish(true, false); //返回了空的列表
            } else {
                // Example: a failed nowpage of 3 sets currentPage to 3 - 1 = 2, so the next
                // nextPage() returns 3 and requests the same page again.
                updatePageIndex(result, listAdapter);
                loadMoreContainer.loadMoreFinish(true, true);
            }
        }
        //1.是第一页.2,返回的数据为空.
        if (pageableData.getNowpage() == getFirstPage() && (pageableData.getJSONArrayList() == null || pageableData.getJSONArrayList().size() == 0)) {
            // Clearing happens only when a caller passed an adapter; the call from onResult passes
            // null.
            if (listAdapter != null) {
                listAdapter.clear();
            }
        }
    }

    protected void updatePageIndex(RequestResult result, BaseListAdapter listAdapter) {
        if (result.data instanceof PageableData) { // 更新当前需要查询的页码
            // Converts the server's page number back into a count relative to getFirstPage.
            currentPage = ((PageableData) result.data).getNowpage() - getFirstPage();
        } else {
            currentPage = result.page--;
        }
    }

    public void handleResponseWithBus(RequestResult result, BaseRecyclerAdapter recyclerAdapter) {
        onResult(result);
        // Pageable data reaches handlePageableResponse through onResult and is never cleared here,
        // since it is neither a List nor null.
        if (result.page == 0 && ((result.data instanceof List && ((List) result.data).isEmpty()) || result.data == null)) {
            recyclerAdapter.clear();
        }
    }

    /**
     * 重写此方法改变刷新布局的id
     *
     * @return id
     */
    protected int getRefreshLayoutId() {
        return R.id.pull_refresh;
    }

    /**
     * 重写此方法改变加载更多布局的id
     *
     * @return id
     */
    protected int getLoadMoreLayoutId() {
        return R.id.load_more;
    }


    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * Returns null when refresh is off or its view was not found in bindViews; the same holds for
     * getLoadMoreContainer.
     */
    public PtrFrameLayout getRefreshLayout() {
        return refreshLayout;
    }

    public in.srain.cube.views.ptr.loadmore.LoadMoreContainer getLoadMoreContainer() {
        return loadMoreContainer;
    }

    /**
     * 返回第一页的页码
     *
     * @return 页码
     */
    @Deprecated
    protected int getFirstPageIndex() {
        return 0;
    }

    protected int getBasePage() {
        return 0;
    }


    protected int getFirstPage() {
        return 1;
    }

    protected int nextPage() {
        // Pre-increment: the counter always holds the last page requested, and the returned value
        // is the page to ask for now.
        return ++currentPage;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        boolean canRefresh = true;
        // When the refresh content is the load-more container, the scroll test looks at its first
        // child, the list inside it; pulling down is allowed only when that view is already
        // scrolled to its top.
        if (content instanceof LoadMoreContainerBase) {
            canRefresh = !PtrDefaultHandler.canChildScrollUp(((LoadMoreContainerBase) content).getChildAt(0));
        } else {
            canRefresh = !PtrDefaultHandler.canChildScrollUp(content);
        }
        return canRefresh;
    }

    /**
     * The flags are inverted into the library's meaning: updateLoadMoreState(true, false) becomes
     * loadMoreFinish(false, true), a non-empty result with more pages.
     */
    @Override
    public void updateLoadMoreState(boolean isOk, boolean isNoMore) {
        // These methods assume the views were set up. Unlike startRefresh, they do not check for
        // null.
        loadMoreContainer.loadMoreFinish(!isOk, !isNoMore);
    }

    @Override
    public void showError(int code, String error) {
        loadMoreContainer.loadMoreError(code, error);
    }

    @Override
    public void completeRefresh() {
        refreshLayout.refreshComplete();
    }

    /**
     * 延迟隐藏刷新视图
     *
     * @param delayMillis 延迟时间
     */
    public void delayStopRefresh(long delayMillis) {
        // Ends the refresh delayMillis after the call rather than at once, using the fragment's
        // handler.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.refreshComplete();
            }
        }, delayMillis);
    }

    /**
     * Library callbacks are forwarded to the abstract hooks, so subclasses start their requests
     * only from onRefresh and onLoadMore.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onRefresh();
    }

    @Override
    public void onLoadMore(in.srain.cube.views.ptr.loadmore.LoadMoreContainer container) {
        onLoadMore();
    }

    @Override
    public abstract void onRefresh();

    @Override
    public abstract void onLoadMore();


}
