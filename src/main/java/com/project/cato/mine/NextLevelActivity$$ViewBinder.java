/*
 * Binds NextLevelActivity's list view and empty-state container by their required ids; bind fails
 * if either is missing, and unbind clears both fields.
 */
package com.project.cato.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.project.cato.R;

public class NextLevelActivity$$ViewBinder<T extends NextLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_activity_List, "field 'showList'");
    target.showList = finder.castView(view, R.id.lv_activity_List, "field 'showList'");
    view = finder.findRequiredView(source, R.id.fl_activity_list_empty_container, "field 'viewContainer'");
    // createContainer hands viewContainer to the base class for state messages, so it has to be
    // bound before that is used.
    target.viewContainer = finder.castView(view, R.id.fl_activity_list_empty_container, "field 'viewContainer'");
  }

  @Override public void unbind(T target) {
    target.showList = null;
    target.viewContainer = null;
  }
}
