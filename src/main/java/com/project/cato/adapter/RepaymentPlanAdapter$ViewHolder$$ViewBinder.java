/*
 * Copies six views from an inflated repayment-plan row into the matching fields of a
 * RepaymentPlanAdapter.ViewHolder, and clears them again. bind must run before
 * RepaymentPlanAdapter.onBindViewHolder reads those fields. unbind drops the references so the
 * holder stops keeping the row's views.
 */
package com.project.cato.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.project.cato.R;

public class RepaymentPlanAdapter$ViewHolder$$ViewBinder<T extends RepaymentPlanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by its resource id under source and cast to the field's type.
   * findRequiredView fails at once when the layout lacks an id, so a missing view shows up here
   * and not later as a null field. The quoted text names the field in that failure's message.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_bill_num, "field 'tvBillNum'");
    target.tvBillNum = finder.castView(view, R.id.tv_bill_num, "field 'tvBillNum'");
    view = finder.findRequiredView(source, R.id.tv_bond_money, "field 'tvBondMoney'");
    target.tvBondMoney = finder.castView(view, R.id.tv_bond_money, "field 'tvBondMoney'");
    view = finder.findRequiredView(source, R.id.tv_service_charge, "field 'tvServiceCharge'");
    target.tvServiceCharge = finder.castView(view, R.id.tv_service_charge, "field 'tvServiceCharge'");
  }

  /**
   * Nulls every field that bind set; the holder's views must not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvStatus = null;
    target.tvMoney = null;
    target.tvBillNum = null;
    target.tvBondMoney = null;
    target.tvServiceCharge = null;
  }
}
