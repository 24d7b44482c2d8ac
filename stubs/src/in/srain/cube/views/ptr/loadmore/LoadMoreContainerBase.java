// Stand-in for the ultra-ptr fork's LoadMoreContainerBase (in.srain.cube.views.ptr.loadmore), not on any registry.
// Wraps a list (its first child); when a scroll stops at the end of the list it asks the handler for more.
package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

public abstract class LoadMoreContainerBase extends LinearLayout implements LoadMoreContainer {
    private View footerView;
    private Object target;
    private LoadMoreHandler loadMoreHandler;
    private LoadMoreUIHandler uiHandler;
    private boolean loading;
    private boolean hasMore;

    public LoadMoreContainerBase(Context context) {
        super(context);
    }

    public LoadMoreContainerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The wrapped list: a ListView/AbsListView or a RecyclerView, or null. */
    protected abstract Object retrieveAbsListView();

    protected abstract void addFooterView(View view);

    protected abstract void removeFooterView(View view);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachTarget();
    }

    private void attachTarget() {
        if (target != null) {
            return;
        }
        target = retrieveAbsListView();
        if (target instanceof AbsListView) {
            ((AbsListView) target).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int state) {
                    if (state == SCROLL_STATE_IDLE && !view.canScrollVertically(1)) {
                        tryLoadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                }
            });
        } else if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView view, int state) {
                    if (state == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1)) {
                        tryLoadMore();
                    }
                }
            });
        }
        if (target != null && footerView != null) {
            addFooterView(footerView);
        }
    }

    /**
     * This stub has no auto-load switch and never calls onWaitToLoadMore, whereas the library's
     * container can be set to wait for a tap at the end of the list and then tells the UI handler
     * through onWaitToLoadMore.
     */
    private void tryLoadMore() {
        if (loading || !hasMore || loadMoreHandler == null) {
            return;
        }
        loading = true;
        if (uiHandler != null) {
            uiHandler.onLoading(this);
        }
        loadMoreHandler.onLoadMore(this);
    }

    @Override
    public void setLoadMoreView(View view) {
        if (footerView != null && target != null) {
            removeFooterView(footerView);
        }
        footerView = view;
        // A tap on the footer retries after an error or asks for the next page.
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryLoadMore();
            }
        });
        if (target != null) {
            addFooterView(view);
        } else {
            attachTarget();
        }
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        uiHandler = handler;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        if (uiHandler != null) {
            uiHandler.onLoadFinish(this, emptyResult, hasMore);
        }
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        loading = false;
        if (uiHandler != null) {
            uiHandler.onLoadError(this, errorCode, errorMessage);
        }
    }
}
