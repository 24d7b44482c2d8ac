/*
 * Binds the savings card screen's seven views into the activity's fields. It routes clicks on the
 * get-code text and the submit image to onClicked, and unbind sets every bound field back to null.
 */
package com.project.cato.repayment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class AddSavingsDepositCardActivity$$ViewBinder<T extends AddSavingsDepositCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.tv_card_user, "field 'tvCardUser'");
    target.tvCardUser = finder.castView(view, R.id.tv_card_user, "field 'tvCardUser'");
    view = finder.findRequiredView(source, R.id.tv_id_card_num, "field 'tvIdCardNum'");
    target.tvIdCardNum = finder.castView(view, R.id.tv_id_card_num, "field 'tvIdCardNum'");
    view = finder.findRequiredView(source, R.id.et_card_num, "field 'etCardNum'");
    target.etCardNum = finder.castView(view, R.id.et_card_num, "field 'etCardNum'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    // Both clickable views reach onClicked through DebouncingOnClickListener, which ignores
    // further clicks until the main thread runs its reset. onClicked then adds its own
    // AppUtils.isClickAllowed() check.
    view = finder.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onClicked'");
    target.tvGetVerifyCode = finder.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_submit, "field 'imgSubmit' and method 'onClicked'");
    target.imgSubmit = finder.castView(view, R.id.img_submit, "field 'imgSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.et_phone_number, "field 'phoneNumber'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are set to null here; the click listeners set in bind stay on their views.
    target.tvCardUser = null;
    target.tvIdCardNum = null;
    target.etCardNum = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.imgSubmit = null;
    target.phoneNumber = null;
  }
}
