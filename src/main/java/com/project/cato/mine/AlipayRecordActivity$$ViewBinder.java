/*
 * Fills AlipayRecordActivity's empty-state container and list view fields from views found by id
 * in source, and fails if either id is missing. unbind sets both fields back to null.
 */
package com.project.cato.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.project.cato.R;

public class AlipayRecordActivity$$ViewBinder<T extends AlipayRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_fragment_list_empty_container, "field 'viewContainer'");
    target.viewContainer = finder.castView(view, R.id.fl_fragment_list_empty_container, "field 'viewContainer'");
    // The list view's id is listView, but it is stored in the field named listViews.
    view = finder.findRequiredView(source, R.id.listView, "field 'listViews'");
    target.listViews = finder.castView(view, R.id.listView, "field 'listViews'");
  }

  @Override public void unbind(T target) {
    target.viewContainer = null;
    target.listViews = null;
  }
}
