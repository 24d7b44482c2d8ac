/*
 * Binds the five text views of an AlipayRecordAdapter row holder: bind finds each required id in
 * the source view, casts it and assigns it to the matching holder field, and unbind clears all
 * five fields.
 */
package com.project.cato.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.project.cato.R;

public class AlipayRecordAdapter$ViewHolder$$ViewBinder<T extends com.project.cato.adapter.AlipayRecordAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first looks up the view, failing with the quoted field name if the id is absent
    // from the row layout, then casts it to the field's type.
    view = finder.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay'");
    target.tvAlipay = finder.castView(view, R.id.tv_alipay, "field 'tvAlipay'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the holder stop referencing the row's views once it is unbound.
    target.tvAlipay = null;
    target.tvMoney = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvStatus = null;
  }
}
