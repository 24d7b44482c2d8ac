/*
 * Wires three views of the payment password screen: the background, the close icon and the
 * forgot-password text, each to its own handler through debounced listeners. No views are stored,
 * so unbind does nothing.
 */
package com.project.cato.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class PaymentPasswordInputActivity$$ViewBinder<T extends PaymentPasswordInputActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These ids must exist in the view the activity creates in createContentView, because required
    // lookups fail when an id is absent.
    view = finder.findRequiredView(source, R.id.v_view_payment_password_input_method_wrapper_background, "method 'onBackgroundClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBackgroundClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_view_payment_password_input_method_wrapper_close, "method 'onCloseClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_view_payment_password_input_method_wrapper_forgot_password, "method 'onForgotPasswordClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onForgotPasswordClicked();
      }
    });
  }

  /**
   * Empty because bind stores no fields.
   */
  @Override public void unbind(T target) {
  }
}
