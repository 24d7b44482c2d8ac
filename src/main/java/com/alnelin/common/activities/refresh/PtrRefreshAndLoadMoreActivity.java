/*
 * Adds pull-to-refresh and load-more handling to an activity. initViews turns each feature on only
 * when the subclass implements the matching interface and the layout holds a view with the given
 * id. It then wires the library views so their callbacks reach the abstract onRefresh and
 * onLoadMore. Request results come back through onResult, which closes the refresh header and sets
 * the load-more footer state from the result's page tag and data. The page field is shared:
 * nextPage advances it, and onResult steps it back after a failed load.
 */
package com.alnelin.common.activities.refresh;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;

import com.alnelin.common.R;
import com.alnelin.common.activities.emptytip.ExactEmptyContentTipActivity;
import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.requests.RequestManager;
import com.alnelin.common.utils.DensityUtils;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.common.utils.ToastUtils;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreDefaultFooterView;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

import java.util.List;

/**
 * 上拉加载 和 下拉刷新支持类
 */
public abstract class PtrRefreshAndLoadMoreActivity extends ExactEmptyContentTipActivity implements RefreshLoadMoreListener, PtrHandler, LoadMoreHandler {

    public final static int DEFAULT_TYPE2 = 0x0000;
    /**
     * Stays null when refresh is disabled; the uses in onResult sit behind refreshEnabled.
     */
    private PtrFrameLayout refreshLayout;   //刷新布局
    private LoadMoreContainer loadMoreContainer; //加载更多布局
    private boolean refreshEnabled; //是否启用了下拉刷新功能
    private boolean loadMoreEnabled; //是否启用了加载更多功能
    /**
     * 当前的分页数
     */
    protected int page;

    @Override
    protected void initViews() {
        // Both features are switched on by the interfaces the concrete subclass implements:
        // LoadMoreCapable gives load more, and OnRefreshLoadListener gives refresh.
        loadMoreEnabled = this instanceof LoadMoreCapable;
        refreshEnabled = this instanceof OnRefreshLoadListener;
        if (refreshEnabled) {
            // Looks the view up in the current content view; if the id is absent the lookup yields
            // null, and the feature is turned off after a toast, so onResult never touches a null
            // layout.
            refreshLayout = ButterKnife.findById(this, getRefreshLayoutId());
            if (refreshLayout == null) {
                ToastUtils.show(context, "\u4f60\u867d\u7136\u5f00\u542f\u4e86\u4e0b\u62c9\u5237\u65b0\uff0c\u4f46\u662f\u4f60\u5374\u6ca1\u6709\u7ed9\u5b9a\u4e0b\u62c9\u5237\u65b0\u7684\u5e03\u5c40\u7684id,\u4f60\u53ef\u4ee5\u901a\u8fc7#getRefresLayoutId\u8fd4\u56de\u5e03\u5c40id");
                refreshEnabled = false;
            } else {
                setupRefresh();
            }
        }
        if (loadMoreEnabled) {
            loadMoreContainer = ButterKnife.findById(this, getLoadMoreLayoutId());
            if (loadMoreContainer == null) {
                ToastUtils.show(context, "\u4f60\u867d\u7136\u5f00\u542f\u4e86\u52a0\u66f4\u591a\uff0c\u4f46\u662f\u4f60\u5374\u6ca1\u6709\u7ed9\u5b9a\u52a0\u8f7d\u66f4\u591a\u7684\u5e03\u5c40\u7684id,\u4f60\u53ef\u4ee5\u901a\u8fc7#getLoadMoreContainerLayoutId\u8fd4\u56de\u5e03\u5c40id");
                loadMoreEnabled = false;
            } else {
                setupLoadMore();
            }
        }
    }

    /**
     * Installs the library's default footer, hidden at first, as both the footer view and its UI
     * handler, and routes load-more events back to this activity; it ends with
     * loadMoreFinish(true, true), the same reset onResult applies after a failed refresh.
     */
    protected void setupLoadMore() {
        // 设置加载更多的效果
        LoadMoreDefaultFooterView defaultFooterView = new LoadMoreDefaultFooterView(this);
        defaultFooterView.setVisibility(View.GONE);
        loadMoreContainer.setLoadMoreView(defaultFooterView);
        loadMoreContainer.setLoadMoreHandler(this);
        loadMoreContainer.setLoadMoreUIHandler(defaultFooterView);
        loadMoreContainer.loadMoreFinish(true, true);//恢复加载更多的处理
    }

    /**
     * Attaches a classic header padded by 8 dp top and bottom, keeps the loading state for at
     * least 500 ms and takes 1000 ms to close the header; registering this as PtrHandler sends
     * checkCanDoRefresh and onRefreshBegin back to the subclass.
     */
    protected void setupRefresh() {
        // 设置为默认的头部
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        // 设置默认的刷新头部的样式
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(8.0F), 0, DensityUtils.dp2px(8.0F));
        refreshLayout.setLoadingMinTime(500);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPinContent(true);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(this);
    }

    /**
     * Two independent checks run in turn. With the default getRefreshRequestType of 0, which
     * equals TYPE_NONE, a result with page 0 goes only to the refresh branch and any other page
     * goes only to the load-more branch. A subclass returning another refresh type can send one
     * result through both branches, and the load-more branch then sets the footer state again.
     */
    @Override
    public void onResult(@NonNull RequestResult result) {
        // 需要支持下拉刷新
        if (refreshEnabled && result.page == getRefreshRequestType()) {
            refreshLayout.refreshComplete(); // 刷新完成
            if (loadMoreEnabled) {
                // 需要加载更多的支持，更新加载更多的状态
                if (result.data instanceof List) {
                    // Success here is read from result.success, whereas the load-more branch
                    // compares result.code with the RequestManager success code.
                    if (result.success) {
                        if (((List) result.data).isEmpty()) {
                            loadMoreContainer.loadMoreFinish(true, false);
                        } else {
                            // 有下一页数据
                            loadMoreContainer.loadMoreFinish(false, true);
                        }
                    } else {
                        loadMoreContainer.loadMoreFinish(true, true);//恢复加载更多的处理
                    }
                } else {
                    // Non-list data after a refresh leaves load more open with (false, true).
                    loadMoreContainer.loadMoreFinish(false, true);
                }
            }
        }
        if (loadMoreEnabled) {
            // Results tagged TYPE_NONE are not load-more results and leave the footer untouched.
            if (result.page != TYPE_NONE) {
                // 需要支持加载更多
                //是list
                if (result.data instanceof List) {
                    if (RequestManager.getInstance().getSuccessCode() == result.code) {
                        //判断是否有下一页
                        if (((List) result.data).isEmpty()) {
                            //无下一页
                            loadMoreContainer.loadMoreFinish(true, false);
                        } else {
                            //有下一页
                            loadMoreContainer.loadMoreFinish(false, true);
                        }
                    } else {
                        // The invalid page code stops load more. Any other code sets page to one
                        // below the result's requestType, so the next nextPage() asks for the
                        // failed page again (for example, 1 gives 1), and load more stays available.
                        if (RequestManager.getInstance().getEmptyCode() == result.code) {
                            loadMoreContainer.loadMoreFinish(true, false);
                        } else {
                            // Example: a failed result for page 3 sets page to 2, and the next
                            // nextPage() returns 3.
                            page = result.page - 1;
                            loadMoreContainer.loadMoreFinish(true, true);//恢复加载更多的处理
                        }
                    }
                } else {
                    // For non-list data the first argument is true only when data is null, and the
                    // second is always false, so no further page is offered either way.
                    loadMoreContainer.loadMoreFinish(result.data == null, false);
                }
            }
        }
    }

    @Override
    public void onResultWithCallback(RequestResult result, BaseListAdapter adapter) {
        // Handles the result exactly as onResult does; the adapter argument is not passed on.
        onResult(result);
    }

    /**
     * 获取刷新布局的资源id
     */
    protected int getRefreshLayoutId() {
        return R.id.pull_refresh;
    }

    /**
     * 获取加载更多布局的资源id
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

    public PtrFrameLayout getRefreshLayout() {
        return refreshLayout;
    }

    public LoadMoreContainer getLoadMoreContainer() {
        return loadMoreContainer;
    }

    /**
     * 下拉刷新请求的请求类型，
     * 在{@link #onResult(RequestResult)}中用来判断请求结果是否属于下拉刷新
     */
    protected int getRefreshRequestType() {
        // Returns 0, the same value as TYPE_NONE; override it when refresh requests carry another
        // page tag.
        return 0;
    }

    /**
     * 获取并计算下一页
     */
    protected int nextPage() {
        // page starts at 0, so the first call yields 1; onResult may lower page after a failure so
        // that this call repeats the failed page.
        return ++page;
    }


    /**
     * 下拉刷新回调
     *
     * @param frame 刷新布局
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Bridges the library's pull-to-refresh callback to the subclass's onRefresh.
        onRefresh();
    }

    /**
     * 加载更多的回调
     *
     * @param container 加载更多布局
     */
    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // Bridges the library's load-more callback to the subclass's no-argument onLoadMore.
        onLoadMore();
    }

    @Override
    public abstract void onRefresh();

    @Override
    public abstract void onLoadMore();

    /**
     * Called by PtrFrameLayout through the PtrHandler registered in setupRefresh; returning false
     * keeps a pull from starting a refresh.
     */
    @Override
    public abstract boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);


}
