/*
 * Finds the required list view by id in source and stores it in CreditCardFragment's lvList field.
 * unbind sets that field back to null.
 */
package com.project.cato.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.project.cato.R;

public class CreditCardFragment$$ViewBinder<T extends CreditCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
  }

  @Override public void unbind(T target) {
    target.lvList = null;
  }
}
