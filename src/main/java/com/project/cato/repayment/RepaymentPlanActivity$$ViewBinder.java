package com.project.cato.repayment;

import android.view.View;

import butterknife.ButterKnife;

import com.project.cato.R;

/**
 * Only two fields are bound here. The header views sit in the inflated header rather than in
 * activity_repayment_details, so initData looks them up by hand.
 */
public class RepaymentPlanActivity$$ViewBinder<T extends com.project.cato.repayment.RepaymentPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_repayment_plan, "field 'lvRepaymentPlan'");
    target.lvRepaymentPlan = finder.castView(view, R.id.lv_repayment_plan, "field 'lvRepaymentPlan'");
    view = finder.findRequiredView(source, R.id.fl_fragment_list_empty_container, "field 'viewContainer'");
    target.viewContainer = finder.castView(view, R.id.fl_fragment_list_empty_container, "field 'viewContainer'");
  }

  @Override
  public void unbind(T target) {
    target.lvRepaymentPlan = null;
    target.viewContainer = null;
  }
}
