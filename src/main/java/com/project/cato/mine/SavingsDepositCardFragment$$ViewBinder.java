/*
 * Assigns SavingsDepositCardFragment's list field from the lv_list view in source, failing if that
 * id is absent, and clears the field on unbind.
 */
package com.project.cato.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.project.cato.R;

public class SavingsDepositCardFragment$$ViewBinder<T extends SavingsDepositCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
  }

  @Override
  public void unbind(T target) {
    // The fragment must not use lvList after this until it is bound again.
    target.lvList = null;
  }
}
