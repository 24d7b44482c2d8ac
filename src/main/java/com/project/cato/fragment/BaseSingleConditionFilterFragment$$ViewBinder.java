/*
 * Looks up the condition list and the empty-state container by id in the given source and stores
 * them on the fragment's fields. Either lookup fails with the quoted field description if its view
 * is missing or has the wrong type.
 */
package com.project.cato.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.project.cato.R;

public class BaseSingleConditionFilterFragment$$ViewBinder<T extends BaseSingleConditionFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_fragment_base_single_condition_filter_conditions, "field 'lvConditions'");
    target.lvConditions = finder.castView(view, R.id.lv_fragment_base_single_condition_filter_conditions, "field 'lvConditions'");
    view = finder.findRequiredView(source, R.id.fl_fragment_base_single_condition_filter_empty_container, "field 'flEmptyContainer'");
    target.flEmptyContainer = finder.castView(view, R.id.fl_fragment_base_single_condition_filter_empty_container, "field 'flEmptyContainer'");
  }

  /**
   * Only the two fields are cleared. No listeners were set in bind, so nothing else needs undoing.
   */
  @Override public void unbind(T target) {
    target.lvConditions = null;
    target.flEmptyContainer = null;
  }
}
