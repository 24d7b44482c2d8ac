/*
 * Connects the seven views of a repayment card row, from bank icon to bill amount, to the fields
 * of RepaymentAdapter.ViewHolder. Each lookup uses findRequiredView, so an id missing from
 * item_repayment_list fails the bind with a message naming the field. Each found view is then cast
 * to that field's declared type. unbind nulls the same seven fields so the holder no longer refers
 * to the row's views.
 */
package com.project.cato.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.project.cato.R;

public class RepaymentAdapter$ViewHolder$$ViewBinder<T extends RepaymentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description string is used only in the failure message when a view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.img_bank_icon, "field 'imgBankIcon'");
    target.imgBankIcon = finder.castView(view, R.id.img_bank_icon, "field 'imgBankIcon'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.tv_num_and_name, "field 'tvNumAndName'");
    target.tvNumAndName = finder.castView(view, R.id.tv_num_and_name, "field 'tvNumAndName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_statement_date, "field 'tvStatementDate'");
    target.tvStatementDate = finder.castView(view, R.id.tv_statement_date, "field 'tvStatementDate'");
    view = finder.findRequiredView(source, R.id.tv_repayment_date, "field 'tvRepaymentDate'");
    target.tvRepaymentDate = finder.castView(view, R.id.tv_repayment_date, "field 'tvRepaymentDate'");
    view = finder.findRequiredView(source, R.id.tv_quota, "field 'tvQuota'");
    target.tvQuota = finder.castView(view, R.id.tv_quota, "field 'tvQuota'");
  }

  @Override public void unbind(T target) {
    target.imgBankIcon = null;
    target.tvBank = null;
    target.tvNumAndName = null;
    target.tvStatus = null;
    target.tvStatementDate = null;
    target.tvRepaymentDate = null;
    target.tvQuota = null;
  }
}
