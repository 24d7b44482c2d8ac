/*
 * Binds the fragment's `eHListView` field to the list view with that id found in `source`.
 * `unbind` sets the field back to null so the fragment no longer holds the view.
 */
package com.project.cato.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.project.cato.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.eHListView = finder.castView((View) finder.findRequiredView(source, R.id.eHListView, "field 'eHListView'"), R.id.eHListView, "field 'eHListView'");
  }

  @Override public void unbind(T target) {
    target.eHListView = null;
  }
}
