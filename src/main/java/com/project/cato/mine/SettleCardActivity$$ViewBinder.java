/*
 * Assigns SettleCardActivity's list field from the lv_showList view in source, failing if that id
 * is missing, and clears the field again on unbind.
 */
package com.project.cato.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.project.cato.R;

public class SettleCardActivity$$ViewBinder<T extends SettleCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_showList, "field 'lvShowList'");
    target.lvShowList = finder.castView(view, R.id.lv_showList, "field 'lvShowList'");
  }

  @Override
  public void unbind(T target) {
    target.lvShowList = null;
  }
}
