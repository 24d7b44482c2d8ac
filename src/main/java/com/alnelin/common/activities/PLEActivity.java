/*
 * Adds pull-to-refresh and load-more to an activity, each turned on only when the subclass
 * implements OnRefreshLoadListener or LoadMoreCapable and the matching view exists in the layout.
 * bindViews must run first. It sets the two enabled flags and installs a header on the
 * PtrFrameLayout and a hidden footer on the LoadMoreContainerBase, with this activity as handler
 * for both. Pulls and load-more events reach onRefreshBegin and onLoadMore, which forward to the
 * abstract onRefresh and onLoadMore. When a request returns, onResult, onResultWithCallback or
 * onPageableResponse stops the header and reports the page outcome to the footer. pageIndex is the
 * paging counter shared by nextPage and updatePageIndex.
 */
package com.alnelin.common.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alnelin.common.R;
import com.alnelin.common.activities.emptytip.ExactEmptyContentTipActivity;
import com.alnelin.common.activities.refresh.LoadMoreCapable;
import com.alnelin.common.activities.refresh.OnRefreshLoadListener;
import com.alnelin.common.activities.refresh.RefreshLoadMoreListener;
import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.adapter.BaseRecyclerAdapter;
import com.alnelin.common.requests.RequestManager;
import com.alnelin.common.utils.DensityUtils;
import com.alnelin.common.utils.PageableData;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.common.utils.ToastUtils;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainerBase;
import in.srain.cube.views.ptr.loadmore.LoadMoreDefaultFooterView;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

import java.util.List;

/**
 * {@link PLEActivity}可以处理下拉刷新上拉加载更多和空视图显示功能,会自动为你做处理
 */
public abstract class PLEActivity extends ExactEmptyContentTipActivity implements RefreshLoadMoreListener, PtrHandler, LoadMoreHandler {
    /**
     * Set by bindViews only when refresh is enabled and the view is found; otherwise it stays
     * null, which is why completeRefresh and startRefresh check it.
     */
    private PtrFrameLayout refreshLayout;
    /**
     * Set by bindViews only when load-more is enabled and the container is found; otherwise it
     * stays null, which is why updateLoadMoreState and showError check it.
     */
    private LoadMoreContainerBase loadMoreContainer;
    /**
     * 下拉刷新是否启用
     */
    private boolean refreshEnabled;

    /**
     * 上拉加载更多是否启用
     */
    private boolean loadMoreEnabled;
    /**
     * 当前分页索引
     */
    protected int pageIndex;

    /**
     * Subclasses that override this must call super, because every other method here depends on
     * the flags and views it sets.
     */
    @Override
    @CallSuper
    protected void bindViews() {
        // Both flags come from which interfaces the concrete class implements, and the lookups
        // below can only turn them off, never on.
        loadMoreEnabled = this instanceof LoadMoreCapable;
        refreshEnabled = this instanceof OnRefreshLoadListener;
        if (refreshEnabled) {
            // The view is looked up by getRefreshLayoutId, so a layout that uses another id must
            // override that method. If the view is not found, a toast is shown and refresh is off.
            refreshLayout = (PtrFrameLayout) ButterKnife.findById(this, getRefreshLayoutId());
            if (refreshLayout == null) {
                ToastUtils.show(context, "你虽然开启了下拉刷新，但是你却没有给定下拉刷新的布局的id,你可以通过#getRefresLayoutId返回布局id");
                refreshEnabled = false;
            } else {
                initRefreshHeader();
            }
        }
        if (loadMoreEnabled) {
            // The container is looked up by getLoadMoreLayoutId, so a layout that uses another id
            // must override that method. If it is not found, load-more stays off.
            loadMoreContainer = (LoadMoreContainerBase) ButterKnife.findById(this, getLoadMoreLayoutId());
            if (loadMoreContainer == null) {
                ToastUtils.show(context, "你虽然开启了加更多，但是你却没有给定加载更多的布局的id,你可以通过#getLoadMoreContainerLayoutId返回布局id");
                loadMoreEnabled = false;
            } else {
                initLoadMoreView();
            }
        }
    }


    /**
     * Uses one default footer as both the load-more view and its UI handler, keeps it GONE at
     * first, and registers this activity for load-more events.
     */
    protected void initLoadMoreView() {
        LoadMoreDefaultFooterView footerView = new LoadMoreDefaultFooterView(this);
        if (loadMoreContainer.getChildCount() > 0) {
            View view = loadMoreContainer.getChildAt(0);
            if (view instanceof RecyclerView) {
                ((RecyclerView) view).getAdapter();
            }
        }
        footerView.setVisibility(View.GONE);

        loadMoreContainer.setLoadMoreView(footerView);
        loadMoreContainer.setLoadMoreHandler(this);
        loadMoreContainer.setLoadMoreUIHandler(footerView);
        // Puts the container in the (true, true) state before any data arrives, the same pair the
        // result handlers use after a failed request.
        loadMoreContainer.loadMoreFinish(true, true);
    }

    /**
     * Builds the classic header with 8dp padding above and below. The loading state lasts at least
     * 500 ms and the header takes 1000 ms to close. Content is pinned while the header is pulled.
     * This activity becomes the PtrHandler, so checkCanDoRefresh and onRefreshBegin decide on and
     * start each refresh.
     */
    protected void initRefreshHeader() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(8), 0, DensityUtils.dp2px(8));
        refreshLayout.setLoadingMinTime(500);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPinContent(true);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(this);
    }

    /**
     * Non-pageable results are told apart by result.page. A page equal to getDefaultRequestCode
     * (0) is a refresh: it stops the header and, for List data, sets the footer from success and
     * emptiness. Any non-zero page is a load-more, judged by comparing result.code with
     * RequestManager's success and empty codes. Example: page 2 with the success code and an empty
     * list gives (true, false), and the empty code gives the same. Any other code stores 2 in
     * pageIndex and gives (true, true).
     */
    @Override
    public void onResult(@NonNull RequestResult result) {
        // PageableData carries its own page number, so it goes to onPageableResponse, here with no
        // adapter to clear.
        if (result.data instanceof PageableData) {
            onPageableResponse(result, null);
        } else {
            if (refreshEnabled) {
                if (result.page == getDefaultRequestCode()) {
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
            }
            if (loadMoreEnabled) {
                // The literal 0 matches the default of getDefaultRequestCode, so a default refresh
                // result never also runs the load-more branch.
                if (result.page != 0) {
                    if (result.data instanceof List) {
                        if (RequestManager.getInstance().getSuccessCode() == result.code) {
                            if (((List) result.data).isEmpty()) {
                                loadMoreContainer.loadMoreFinish(true, false);
                            } else {
                                loadMoreContainer.loadMoreFinish(false, true);
                            }
                        } else if (RequestManager.getInstance().getEmptyCode() == result.code) {
                            loadMoreContainer.loadMoreFinish(true, false);
                        } else {
                            // Any other response code stores the failed page number in pageIndex
                            // before the footer is reset.
                            pageIndex = result.page;
                            loadMoreContainer.loadMoreFinish(true, true);
                        }
                    } else {
                        // For non-List data, null counts as empty and a non-null value as
                        // non-empty, and the second flag is false in both cases.
                        boolean isEmpty = result.data == null;
                        if (!isEmpty && result.data instanceof List) {
                            isEmpty = ((List) result.data).isEmpty();
                        }
                        loadMoreContainer.loadMoreFinish(isEmpty, false);

                    }
                }
            }
        }
    }

    /**
     * Runs the header and footer bookkeeping first. Then, on page 0, it clears the adapter when
     * the data is null or an empty List. Non-empty data leaves the adapter untouched.
     */
    @Override
    public void onResultWithCallback(RequestResult result, BaseListAdapter adapter) {
        if (result.data instanceof PageableData) {
            onPageableResponse(result, adapter);
        } else {
            onResult(result);
            if (result.page == 0) {
                if (result.data instanceof List && ((List) result.data).isEmpty()) {
                    adapter.clear();
                } else if (result.data == null) {
                    adapter.clear();
                }
            }
        }
    }

    /**
     * Applies the same bookkeeping as onResult, but keyed on getNowpage compared with getFirstPage
     * (1 by default). A null or zero-size getJSONArrayList counts as empty. The refresh branch
     * checks result.success, while the load-more branch checks result.code. Example: nowpage 1
     * with success and 0 items finishes the refresh, reports (true, false) and clears a non-null
     * adapter. Nowpage 3 with an error code calls updatePageIndex, which sets pageIndex to 2, then
     * reports (true, true).
     */
    public void onPageableResponse(RequestResult result, BaseListAdapter adapter) {
        if (!(result.data instanceof PageableData)) {
            // Any other data type is rejected, so callers test for PageableData first, as onResult
            // and onResultWithCallback do.
            throw new IllegalArgumentException();
        }
        PageableData pageableData = (PageableData) result.data;
        if (refreshEnabled) {
            if (pageableData.getNowpage() == getFirstPage()) {
                refreshLayout.refreshComplete();
                if (loadMoreEnabled) {
                    if (result.success) {
                        if (pageableData.getJSONArrayList() == null || pageableData.getJSONArrayList().size() == 0) {
                            loadMoreContainer.loadMoreFinish(true, false);
                        } else {
                            loadMoreContainer.loadMoreFinish(false, true);
                        }
                    } else {
                        loadMoreContainer.loadMoreFinish(true, true);
                    }
                }
            }
        }
        if (loadMoreEnabled) {
            if (pageableData.getNowpage() != getFirstPage()) {

                if (RequestManager.getInstance().getSuccessCode() == result.code) {
                    if (pageableData.getJSONArrayList() == null || pageableData.getJSONArrayList().size() == 0) {
                        loadMoreContainer.loadMoreFinish(true, false);
                    } else {
                        loadMoreContainer.loadMoreFinish(false, true);
                    }
                } else if (RequestManager.getInstance().getEmptyCode() == result.code) {
                    loadMoreContainer.loadMoreFinish(true, false);
                } else {
                    updatePageIndex(result, adapter);
                    loadMoreContainer.loadMoreFinish(true, true);
                }
            }
        }
        if (pageableData.getNowpage() == getFirstPage()) {
            // The adapter is null when this is reached through onResult, and then nothing is
            // cleared.
            if (adapter != null && (pageableData.getJSONArrayList() == null || pageableData.getJSONArrayList().size() == 0)) {
                adapter.clear();
            }
        }
    }

    /**
     * 更新分页索引
     *
     * @param result  请求结果
     * @param adapter 适配器
     */
    protected void updatePageIndex(RequestResult result, BaseListAdapter adapter) {
        // pageIndex becomes the page's offset from getFirstPage: nowpage 3 with first page 1 gives
        // 2.
        if (result.data instanceof PageableData) {
            PageableData pageableData = (PageableData) result.data;
            pageIndex = pageableData.getNowpage() - getFirstPage();
        } else {
            pageIndex = result.page--;
        }
    }

    /**
     * Works like the non-pageable path of onResultWithCallback, but for a BaseRecyclerAdapter.
     * PageableData is routed by onResult with a null adapter, and the page-0 clearing here only
     * acts on null or empty List data.
     */
    public void onResponseWithListener(RequestResult result, BaseRecyclerAdapter adapter) {
        onResult(result);
        if (result.page == 0) {
            if (result.data instanceof List && ((List) result.data).isEmpty()) {
                adapter.clear();
            } else if (result.data == null) {
                adapter.clear();
            }
        }
    }

    protected int getRefreshLayoutId() {
        return R.id.pull_refresh;
    }

    protected int getLoadMoreLayoutId() {
        return R.id.load_more;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public PtrFrameLayout getRefreshLayout() {
        return refreshLayout;
    }

    public LoadMoreContainer getLoadMoreContainer() {
        return loadMoreContainer;
    }

    /**
     * @return 已经废弃
     */
    @Deprecated
    protected int getDefaultRequestCode() {
        // onResult compares result.page with this value to choose its refresh branch.
        return 0;
    }

    protected int getSecondaryCode() {
        return 0;
    }

    /**
     * onPageableResponse treats this page number as a refresh, and updatePageIndex subtracts it to
     * get pageIndex.
     */
    protected int getFirstPage() {
        return 1;
    }

    /**
     * Moves the shared counter forward by one and returns it; for example, 0 becomes 1.
     */
    protected int nextPage() {
        pageIndex = pageIndex + 1;
        return pageIndex;
    }

    @Override
    public void completeRefresh() {
        // Null when refresh is off or its view was not found, which makes the call a no-op.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void updateLoadMoreState(boolean noMore, boolean autoLoadMore) {
        if (loadMoreContainer != null) {
            loadMoreContainer.loadMoreFinish(noMore, autoLoadMore);
        }
    }

    @Override
    public void showError(int code, String message) {
        // Error display goes only to the load-more footer; with load-more off, nothing is shown.
        if (loadMoreContainer != null) {
            loadMoreContainer.loadMoreError(code, message);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The frame is the PtrFrameLayout configured in initRefreshHeader; the decision is
        // delegated to the public canRefreshView so it can be overridden.
        return canRefreshView((ViewGroup) frame, content, header);
    }

    /**
     * When the content is a LoadMoreContainerBase, its first child decides; otherwise the content
     * itself is checked. Refresh is allowed only when that view cannot scroll up any further.
     */
    public boolean canRefreshView(ViewGroup frame, View content, View header) {
        boolean can = true;
        if (content instanceof LoadMoreContainerBase) {
            View view = ((LoadMoreContainerBase) content).getChildAt(0);
            if (PtrDefaultHandler.canChildScrollUp(view)) {
                can = false;
            }
        } else {
            if (PtrDefaultHandler.canChildScrollUp(content)) {
                can = false;
            }
        }
        return can;
    }

    @Override
    public void startRefresh() {
        // autoRefresh opens the header as if pulled, which leads to onRefreshBegin and so to
        // onRefresh.
        if (refreshLayout != null && refreshEnabled) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Both library callbacks lead into the abstract hooks, so subclasses only implement onRefresh
     * and onLoadMore.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onRefresh();
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        onLoadMore();
    }

    @Override
    public abstract void onRefresh();

    @Override
    public abstract void onLoadMore();
}
