/*
 * Connects the tv_type, tv_time and tv_money views of a profit history row to
 * ProfitReturnAdapter.ViewHolder, casting each to its field type. findRequiredView fails if an id
 * is missing, and unbind nulls all three fields so the holder drops the row's views.
 */
package com.project.cato.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.project.cato.R;

public class ProfitReturnAdapter$ViewHolder$$ViewBinder<T extends ProfitReturnAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
  }

  @Override public void unbind(T target) {
    target.tvType = null;
    target.tvTime = null;
    target.tvMoney = null;
  }
}
