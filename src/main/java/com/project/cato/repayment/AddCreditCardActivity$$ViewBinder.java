/*
 * Connects AddCreditCardActivity to its layout. bind finds thirteen views by id in source, failing
 * through the finder if any is missing, and casts each into its field. It gives the get-code text
 * and the submit image a debouncing listener that forwards to onClicked(View), which then branches
 * on the view id. unbind sets the same thirteen fields back to null, and the listeners stay on the
 * views.
 */
package com.project.cato.repayment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class AddCreditCardActivity$$ViewBinder<T extends AddCreditCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Holder name and id number are text views filled from the profile reply, not inputs.
    view = finder.findRequiredView(source, R.id.tv_card_user, "field 'tvCardUser'");
    target.tvCardUser = finder.castView(view, R.id.tv_card_user, "field 'tvCardUser'");
    view = finder.findRequiredView(source, R.id.tv_id_card_num, "field 'tvIdCardNum'");
    target.tvIdCardNum = finder.castView(view, R.id.tv_id_card_num, "field 'tvIdCardNum'");
    // The edit texts that follow make up the card form, and each id must exist in the layout or
    // bind fails.
    view = finder.findRequiredView(source, R.id.et_card_num, "field 'etCardNum'");
    target.etCardNum = finder.castView(view, R.id.et_card_num, "field 'etCardNum'");
    view = finder.findRequiredView(source, R.id.et_invalid_date, "field 'etInvalidDate'");
    target.etInvalidDate = finder.castView(view, R.id.et_invalid_date, "field 'etInvalidDate'");
    view = finder.findRequiredView(source, R.id.et_cvn, "field 'etCvn'");
    target.etCvn = finder.castView(view, R.id.et_cvn, "field 'etCvn'");
    view = finder.findRequiredView(source, R.id.et_edu, "field 'etEdu'");
    target.etEdu = finder.castView(view, R.id.et_edu, "field 'etEdu'");
    view = finder.findRequiredView(source, R.id.et_statement_date, "field 'etStatementDate'");
    target.etStatementDate = finder.castView(view, R.id.et_statement_date, "field 'etStatementDate'");
    view = finder.findRequiredView(source, R.id.et_repayment_date, "field 'etRepaymentDate'");
    target.etRepaymentDate = finder.castView(view, R.id.et_repayment_date, "field 'etRepaymentDate'");
    view = finder.findRequiredView(source, R.id.et_cvv, "field 'etCvv'");
    target.etCvv = finder.castView(view, R.id.et_cvv, "field 'etCvv'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    // Bound both as a field and as a click target: the field supplies the id the countdown tracks,
    // and taps request a code.
    view = finder.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onClicked'");
    target.tvGetVerifyCode = finder.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The field lets the activity disable the image while a submit is in flight.
    view = finder.findRequiredView(source, R.id.img_submit, "field 'imgSubmit' and method 'onClicked'");
    target.imgSubmit = finder.castView(view, R.id.img_submit, "field 'imgSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The phone field is read by both branches of onClicked, for the code request and for the
    // submit.
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.et_phone_number, "field 'phoneNumber'");
  }

  /**
   * After this, any access to these fields sees null, which is why showPersonInfo checks them
   * before drawing.
   */
  @Override public void unbind(T target) {
    target.tvCardUser = null;
    target.tvIdCardNum = null;
    target.etCardNum = null;
    target.etInvalidDate = null;
    target.etCvn = null;
    target.etEdu = null;
    target.etStatementDate = null;
    target.etRepaymentDate = null;
    target.etCvv = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.imgSubmit = null;
    target.phoneNumber = null;
  }
}
