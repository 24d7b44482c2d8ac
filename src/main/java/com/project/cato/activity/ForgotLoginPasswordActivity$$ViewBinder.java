/*
 * Binds the forgot-password screen's four input fields and two buttons into
 * ForgotLoginPasswordActivity and sends clicks on the get-code text, the confirm button and the
 * back view to its one OnClicked handler. Each listener is Butterknife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind nulls only the stored view
 * fields.
 */
package com.project.cato.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class ForgotLoginPasswordActivity$$ViewBinder<T extends ForgotLoginPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: if the layout lacks one of these ids, bind fails and the quoted
    // text names the field in the error.
    target.etPhoneNumber = finder.castView((View) finder.findRequiredView(source, R.id.phone_numbers, "field 'etPhoneNumber'"), R.id.phone_numbers, "field 'etPhoneNumber'");
    target.etVerify = finder.castView((View) finder.findRequiredView(source, R.id.verify_code, "field 'etVerify'"), R.id.verify_code, "field 'etVerify'");
    target.etPassWord = finder.castView((View) finder.findRequiredView(source, R.id.new_password, "field 'etPassWord'"), R.id.new_password, "field 'etPassWord'");
    target.etSurePassWord = finder.castView((View) finder.findRequiredView(source, R.id.sure_password, "field 'etSurePassWord'"), R.id.sure_password, "field 'etSurePassWord'");
    View view;
    // The get-code view is both stored in a field and wired to a listener, so its description
    // names the field and the method together.
    view = finder.findRequiredView(source, R.id.tv_get_verify, "field 'tvGetVerify' and method 'OnClicked'");
    target.tvGetVerify = finder.castView(view, R.id.tv_get_verify, "field 'tvGetVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'OnClicked'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    // The back view is only wired to the handler and never stored, so unbind has no field to clear
    // for it.
    view = finder.findRequiredView(source, R.id.back, "method 'OnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClicked(v);
      }
    });
  }

  /**
   * Clears exactly the six fields set in bind. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.etPhoneNumber = null;
    target.etVerify = null;
    target.etPassWord = null;
    target.etSurePassWord = null;
    target.tvGetVerify = null;
    target.sure = null;
  }
}
