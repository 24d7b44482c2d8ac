/*
 * Wires the layout's list view into the activity's lvShowList field when bind runs, failing if the
 * layout lacks that view, and sets the field back to null on unbind.
 */
package com.project.cato.repayment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.project.cato.R;

public class AddNewPlanActivity$$ViewBinder<T extends AddNewPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_show_list, "field 'lvShowList'");
    target.lvShowList = finder.castView(view, R.id.lv_show_list, "field 'lvShowList'");
  }

  @Override
  public void unbind(T target) {
    target.lvShowList = null;
  }
}
