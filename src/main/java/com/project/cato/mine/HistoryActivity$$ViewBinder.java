/*
 * Connects HistoryActivity to its layout: bind finds the pager and tab strip by id in source,
 * casts them and stores them on the target's fields, and unbind sets both fields back to null.
 */
package com.project.cato.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.project.cato.R;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing, naming the field given in the quoted
        // text.
        view = finder.findRequiredView(source, R.id.vp_activity_delivery_order_list_order_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_activity_delivery_order_list_order_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.siv_activity_delivery_order_list_indicator, "field 'mPagerSlidingTabStrip'");
        target.mPagerSlidingTabStrip = finder.castView(view, R.id.siv_activity_delivery_order_list_indicator, "field 'mPagerSlidingTabStrip'");
    }

    @Override public void unbind(T target) {
        target.mViewPager = null;
        target.mPagerSlidingTabStrip = null;
    }
}
