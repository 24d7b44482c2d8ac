/*
 * Binds the repayment list and its empty-state container into the fragment. It also wires the add
 * button to `onClicked` through a debouncing listener. `unbind` clears both fields.
 */
package com.project.cato.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class RepaymentFragment$$ViewBinder<T extends RepaymentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.viewContainer = finder.castView((View) finder.findRequiredView(source, R.id.fl_fragment_list_empty_container, "field 'viewContainer'"), R.id.fl_fragment_list_empty_container, "field 'viewContainer'");
    // The add button's listener calls the no-argument `onClicked`, which requests user status.
    view = (View) finder.findRequiredView(source, R.id.img_add, "method 'onClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.viewContainer = null;
  }
}
