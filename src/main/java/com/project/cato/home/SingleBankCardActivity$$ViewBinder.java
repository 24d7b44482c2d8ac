/*
 * Finds the list view and the empty-state container by id in the given source and stores them in
 * the activity's showList and viewContainer fields; findRequiredView throws if either id is
 * missing from the layout, and unbind only nulls both fields.
 */
package com.project.cato.home;

import android.view.View;

import butterknife.ButterKnife;

import com.project.cato.R;

public class SingleBankCardActivity$$ViewBinder<T extends SingleBankCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_activity_List, "field 'showList'");
        target.showList = finder.castView(view, R.id.lv_activity_List, "field 'showList'");
        view = finder.findRequiredView(source, R.id.fl_activity_list_empty_container, "field 'viewContainer'");
        target.viewContainer = finder.castView(view, R.id.fl_activity_list_empty_container, "field 'viewContainer'");
    }

    @Override public void unbind(T target) {
        target.showList = null;
        target.viewContainer = null;
    }
}
