/*
 * Fills GetCashActivity's Alipay account, real name and amount fields from views found by id in
 * source. It also sets a debouncing listener on the submit view that calls target.onClicked, which
 * takes no arguments. unbind sets the three fields back to null but keeps the listener.
 */
package com.project.cato.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class GetCashActivity$$ViewBinder<T extends GetCashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_aplipay, "field 'tvAlipay'");
    target.tvAlipay = finder.castView(view, R.id.tv_aplipay, "field 'tvAlipay'");
    view = finder.findRequiredView(source, R.id.tv_id_true_name, "field 'tvTrueName'");
    target.tvTrueName = finder.castView(view, R.id.tv_id_true_name, "field 'tvTrueName'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    // The submit view is wired only for clicks and has no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.submit, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // The tapped view is not passed on, because onClicked has no parameter.
        target.onClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvAlipay = null;
    target.tvTrueName = null;
    target.etMoney = null;
  }
}
