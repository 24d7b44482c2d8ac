/*
 * Shows one tip at a time, either empty, loading or failure, inside a container the subclass
 * supplies through getEmptyContainerView. emptyView is the single slot: each show method removes
 * the current view, inflates the new layout without attaching it and then adds it, so tips never
 * stack. ensureEmptyContainer runs first in every show and hide call, and it fetches and caches
 * the container once it is found. Failure codes are turned into text through RequestManager, and
 * the empty code is shown as the empty tip.
 */
package com.alnelin.common.fragments.emptytip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.common.R;
import com.alnelin.common.requests.RequestManager;

/**
 * 空内容提示
 */
public abstract class ExactEmptyContentTipFragment extends AbstractEmptyContentTipFragment {

    protected ViewGroup emptyContainer;
    protected View emptyView;


    @Override
    public void showEmptyTip(View.OnClickListener listener) {
        ensureEmptyContainer();
        if (emptyView != null) {
            emptyContainer.removeView(emptyView);
        }
        // Inflated with attachToRoot false, so the container's layout params apply but addView
        // decides when the view appears; the listener may be null, as it is when called from
        // showEmpty.
        emptyView = getInflater().inflate(R.layout.view_empty_data, emptyContainer, false);
        emptyView.findViewById(R.id.ll_view_empty_click_area).setOnClickListener(listener);
        emptyContainer.addView(emptyView);
    }

    @Override
    public void showEmpty() {
        showEmptyTip(null);
    }

    @Override
    public void showLoading() {
        ensureEmptyContainer();
        if (emptyView != null) {
            emptyContainer.removeView(emptyView);
        }

        emptyView = getInflater().inflate(R.layout.view_loading, emptyContainer, false);
        emptyContainer.addView(emptyView);
    }

    @Override
    public void hideTip() {
        ensureEmptyContainer();
        // The reference is kept after removal, so a later show removes it again before adding the
        // new view.
        if (emptyView != null) {
            emptyContainer.removeView(emptyView);
        }
    }

    @Override
    public void showFailure(String msg) {
        showFailure(msg, null);
    }

    @Override
    public void showFailure(String errorMsg, View.OnClickListener clickListener) {
        ensureEmptyContainer();
        if (emptyView != null) {
            emptyContainer.removeView(emptyView);
        }
        emptyView = getInflater().inflate(R.layout.view_load_failure, emptyContainer, false);
        emptyContainer.addView(emptyView);
        emptyView.findViewById(R.id.ll_view_load_failure_click_area).setOnClickListener(clickListener);
        ((TextView) emptyView.findViewById(R.id.loading_msg)).setText(errorMsg);
    }

    @Override
    public void showFailureCode(int code) {
        // Example: a code equal to getEmptyCode() shows the empty tip; any other code shows the
        // message RequestManager returns for it.
        if (code == RequestManager.getInstance().getEmptyCode()) {
            showEmpty();
        } else {
            showFailure(RequestManager.getInstance().getErrorMessage(code));
        }
    }

    @Override
    public void showErrorCode(int code, View.OnClickListener clickListener) {
        if (code == RequestManager.getInstance().getEmptyCode()) {
            showEmptyTip(clickListener);
        } else {
            showFailure(RequestManager.getInstance().getErrorMessage(code), clickListener);
        }
    }

    protected void ensureEmptyContainer() {
        if (emptyContainer == null) {
            emptyContainer = getEmptyContainerView();
            if (emptyContainer != null) {
                // Made clickable so touches on the tip area are consumed by the container rather
                // than passed to views below it.
                emptyContainer.setClickable(true);
            }
        }
        if (emptyContainer == null) {
            // Thrown on every call for as long as the subclass returns null, since the lookup is
            // retried each time.
            throw new IllegalStateException("你必须先设置一个空视图容器#getEmptyContainerView");
        }
    }


    protected abstract ViewGroup getEmptyContainerView();

}
