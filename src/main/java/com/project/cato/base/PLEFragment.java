/*
 * Replaces the library fragment's empty tip with a gray layout whose click area calls the given
 * retry listener.
 */
package com.project.cato.base;

import android.view.View;

import com.project.cato.R;

public abstract class PLEFragment extends com.alnelin.common.fragments.PLEFragment {
    @Override
    public void showEmptyTip(View.OnClickListener retryListener) {
        ensureEmptyContainer();
        // Removing the earlier tip first means repeated calls leave only one; the new view is
        // inflated unattached and then added explicitly.
        if (emptyView != null) emptyContainer.removeView(emptyView);
        emptyView = getInflater().inflate(R.layout.view_empty_tip_gray, emptyContainer, false);
        emptyView.findViewById(R.id.ll_view_empty_click_area).setOnClickListener(retryListener);
        emptyContainer.addView(emptyView);
    }
}
