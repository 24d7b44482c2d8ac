/*
 * Shows at most one tip view at a time inside a container that a subclass supplies through
 * createContainer. Each show method first makes sure the container exists and removes the previous
 * tip held in emptyView. It then inflates the empty, loading or failure layout and adds it. For
 * error codes, RequestManager decides the outcome: a code equal to its empty code shows the empty
 * tip, and any other code shows the message RequestManager maps it to.
 */
package com.alnelin.common.activities.emptytip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.common.R;
import com.alnelin.common.requests.RequestManager;

/**
 * 支持空数据提示的Activity
 */
public abstract class ExactEmptyContentTipActivity extends AbstractEmptyContentTipActivity {

    /**
     * Created lazily by ensureContainer on first use and reused after that.
     */
    protected ViewGroup emptyContainer;
    /**
     * The tip currently shown; every show method removes it before putting a new one in its place.
     */
    protected View emptyView;

    /**
     * @param listener 点击事件监听
     */
    @Override
    public void showEmptyTip(View.OnClickListener listener) {
        ensureContainer();
        if (emptyView != null) {
            emptyContainer.removeView(emptyView);
        }
        // Inflating with the container as parent but without attaching gives the view the
        // container's layout params and still returns the inflated view itself, which is then
        // added explicitly.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty_data, emptyContainer, false);
        // A null listener, as passed by showEmpty, leaves the click area with no handler.
        emptyView.findViewById(R.id.ll_view_empty_click_area).setOnClickListener(listener);
        emptyContainer.addView(emptyView);
    }

    /**
     * 空数据
     */
    @Override
    public void showEmpty() {
        showEmptyTip(null);
    }

    @Override
    public void showLoading() {
        ensureContainer();
        if (emptyView != null) {
            emptyContainer.removeView(emptyView);
        }
        emptyView = getLayoutInflater().inflate(R.layout.view_loading, emptyContainer, false);
        emptyContainer.addView(emptyView);
    }

    /**
     * 隐藏所有提示
     */
    @Override
    public void hideTip() {
        ensureContainer();
        // The reference is kept after removal, so the next show call removes it again before
        // inflating.
        if (emptyView != null) {
            emptyContainer.removeView(emptyView);
        }
    }

    @Override
    public void showFailure(String errormessage) {
        showFailure(errormessage, null);
    }


    /**
     * 展示加载失败提示
     */
    @Override
    public void showFailure(String errormessage, View.OnClickListener clickListener) {
        ensureContainer();
        if (emptyView != null) {
            emptyContainer.removeView(emptyView);
        }
        // The message text and the click listener are set after the view has been added; a null
        // listener leaves the failure area without a handler.
        emptyView = getLayoutInflater().inflate(R.layout.view_load_failure, emptyContainer, false);
        emptyContainer.addView(emptyView);
        emptyView.findViewById(R.id.ll_view_load_failure_click_area).setOnClickListener(clickListener);
        ((TextView) emptyView.findViewById(R.id.loading_msg)).setText(errormessage);
    }

    @Override
    public void showFailureCode(int errorCode) {

        // A code equal to getEmptyCode() counts as no data rather than an error, so the empty tip
        // is shown; any other code becomes the text returned by getErrorMessage.
        if (errorCode == RequestManager.getInstance().getEmptyCode()) {
            showEmpty();
        } else {
            showFailure(RequestManager.getInstance().getErrorMessage(errorCode));
        }
    }

    @Override
    public void showErrorCode(int errorCode, View.OnClickListener clickListener) {
        if (errorCode == RequestManager.getInstance().getEmptyCode()) {
            // When the code means no data, the listener is attached to the empty tip's click area
            // instead of a failure view.
            showEmptyTip(clickListener);
        } else {
            showFailure(RequestManager.getInstance().getErrorMessage(errorCode), clickListener);
        }
    }

    /**
     * 创建空view 容器
     *
     * @return 空数据展示的容器
     */
    protected abstract ViewGroup createContainer();

    protected void ensureContainer() {
        if (emptyContainer == null) {
            emptyContainer = createContainer();
            // Clickable is set only once, when the container is first created.
            emptyContainer.setClickable(true);
        }

        if (emptyContainer == null) {
            throw new IllegalStateException("你必须先设置一个空视图容器#getEmptyContainerView");
        }
    }
}
