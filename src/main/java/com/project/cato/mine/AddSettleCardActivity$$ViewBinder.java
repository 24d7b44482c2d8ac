/*
 * Connects an add-settle-card screen to its layout. Each required view is found by id in source
 * and cast into a target field, and taps on the verify-code text and on the image button both go
 * to target.onClicked through debouncing listeners. unbind sets the four view fields back to null.
 */
package com.project.cato.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class AddSettleCardActivity$$ViewBinder<T extends AddSettleCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so the
    // text names the field that could not be filled.
    view = finder.findRequiredView(source, R.id.et_bank_num, "field 'etBankNum'");
    target.etBankNum = finder.castView(view, R.id.et_bank_num, "field 'etBankNum'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    // This one view both fills a field and gets a click listener, which is why its description
    // names both.
    view = finder.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onClicked'");
    target.tvGetVerifyCode = finder.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.et_phone_number, "field 'phoneNumber'");
    // img_btn only gets a click listener and fills no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.img_btn, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etBankNum = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.phoneNumber = null;
  }
}
