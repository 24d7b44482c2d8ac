/*
 * Connects the bill details screen's TextView fields to views in its layout through ButterKnife.
 * bind resolves each id against the source and assigns the cast view to the matching field, and
 * unbind clears the same nine fields.
 */
package com.project.cato.bill;

import android.view.View;

import butterknife.ButterKnife;

import com.project.cato.R;

public class BillDetailsActivity$$ViewBinder<T extends BillDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the source,
   * so every listed id must exist in the layout. castView then converts the found view to the
   * field's declared type before assignment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTransTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_trans_time, "field 'tvTransTime'"), R.id.tv_trans_time, "field 'tvTransTime'");
    target.tvTransType = finder.castView((View) finder.findRequiredView(source, R.id.tv_trans_type, "field 'tvTransType'"), R.id.tv_trans_type, "field 'tvTransType'");
    target.tvOrderNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvTransNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_trans_num, "field 'tvTransNum'"), R.id.tv_trans_num, "field 'tvTransNum'");
    target.tvTransMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_trans_money, "field 'tvTransMoney'"), R.id.tv_trans_money, "field 'tvTransMoney'");
    target.tvServiceCharge = finder.castView((View) finder.findRequiredView(source, R.id.tv_service_charge, "field 'tvServiceCharge'"), R.id.tv_service_charge, "field 'tvServiceCharge'");
    target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tv_true_money = finder.castView((View) finder.findRequiredView(source, R.id.tv_true_money, "field 'tv_true_money'"), R.id.tv_true_money, "field 'tv_true_money'");
    target.tv_go_away = finder.castView((View) finder.findRequiredView(source, R.id.tv_go_away, "field 'tv_go_away'"), R.id.tv_go_away, "field 'tv_go_away'");
  }

  /**
   * Nulls every field set in bind so the target stops referencing its views; this list has to stay
   * in step with the one in bind.
   */
  @Override public void unbind(final T target) {
    target.tvTransTime = null;
    target.tvTransType = null;
    target.tvOrderNum = null;
    target.tvTransNum = null;
    target.tvTransMoney = null;
    target.tvServiceCharge = null;
    target.tvStatus = null;
    target.tv_true_money = null;
    target.tv_go_away = null;
  }
}
