/*
 * Stores the withdrawal screen's card label, amount field, hint text and confirm image in the
 * activity's fields, failing if any id is missing from the layout. Clicks on the card label and
 * the confirm image both reach onClicked with the clicked view, through debouncing listeners that
 * drop rapid repeat taps. unbind nulls all four fields; the listeners stay on the views.
 */
package com.project.cato.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class CreditCardTakeActivity$$ViewBinder<T extends CreditCardTakeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup message names both the field and the onClicked method because this one view feeds
    // both.
    view = finder.findRequiredView(source, R.id.tv_about_credit_card, "field 'tvAboutCreditCard' and method 'onClicked'");
    target.tvAboutCreditCard = finder.castView(view, R.id.tv_about_credit_card, "field 'tvAboutCreditCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.img_cash, "field 'imgCash' and method 'onClicked'");
    target.imgCash = finder.castView(view, R.id.img_cash, "field 'imgCash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvAboutCreditCard = null;
    target.etMoney = null;
    target.tvStatus = null;
    target.imgCash = null;
  }
}
