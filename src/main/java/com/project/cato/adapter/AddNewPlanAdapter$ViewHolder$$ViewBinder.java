/*
 * Binds the three text views of an AddNewPlanAdapter row holder: bind finds each required id in
 * the source view, casts it and stores it on the holder, and unbind sets the same three fields
 * back to null.
 */
package com.project.cato.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.project.cato.R;

public class AddNewPlanAdapter$ViewHolder$$ViewBinder<T extends com.project.cato.adapter.AddNewPlanAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup carries the field description so that a missing id fails with a message naming
    // the field; castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  @Override
  public void unbind(T target) {
    target.tvTime = null;
    target.tvMoney = null;
    target.tvStatus = null;
  }
}
