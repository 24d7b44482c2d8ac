/*
 * Assigns ProfitReturnFragment's list and empty-state container fields from views looked up by id
 * in source, and clears those fields again on unbind.
 */
package com.project.cato.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.project.cato.R;

public class ProfitReturnFragment$$ViewBinder<T extends ProfitReturnFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.fl_fragment_list_empty_container, "field 'viewContainer'");
    target.viewContainer = finder.castView(view, R.id.fl_fragment_list_empty_container, "field 'viewContainer'");
  }

  @Override
  public void unbind(T target) {
    // After this the target must not touch either field until it is bound again.
    target.lvList = null;
    target.viewContainer = null;
  }
}
