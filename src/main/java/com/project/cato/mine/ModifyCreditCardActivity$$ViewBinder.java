/*
 * Connects ModifyCreditCardActivity's view fields to its layout. bind looks up each view in source
 * by id, casts it to the field's type and stores it on target, and unbind sets the same eight
 * fields back to null. Every lookup is required, so a layout missing any of these ids fails during
 * bind, and the quoted field description appears in the error. Only the submit image gets a
 * listener, which forwards taps to target.onClicked.
 */
package com.project.cato.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class ModifyCreditCardActivity$$ViewBinder<T extends ModifyCreditCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
    target.tvCardName = finder.castView(view, R.id.tv_card_name, "field 'tvCardName'");
    view = finder.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum'");
    target.tvCardNum = finder.castView(view, R.id.tv_card_num, "field 'tvCardNum'");
    view = finder.findRequiredView(source, R.id.et_edu, "field 'etEdu'");
    target.etEdu = finder.castView(view, R.id.et_edu, "field 'etEdu'");
    view = finder.findRequiredView(source, R.id.et_statement_date, "field 'etStatementDate'");
    target.etStatementDate = finder.castView(view, R.id.et_statement_date, "field 'etStatementDate'");
    view = finder.findRequiredView(source, R.id.et_repayment_date, "field 'etRepaymentDate'");
    target.etRepaymentDate = finder.castView(view, R.id.et_repayment_date, "field 'etRepaymentDate'");
    view = finder.findRequiredView(source, R.id.img_submit, "field 'imgSubmit' and method 'onClicked'");
    target.imgSubmit = finder.castView(view, R.id.img_submit, "field 'imgSubmit'");
    // DebouncingOnClickListener drops taps that arrive while an earlier tap is still being
    // dispatched, so a quick double tap on submit reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_invalid_date, "field 'etInvalidDate'");
    target.etInvalidDate = finder.castView(view, R.id.et_invalid_date, "field 'etInvalidDate'");
  }

  @Override public void unbind(T target) {
    // After these fields are nulled, any later use of them by the activity, such as onClicked or
    // initData, would see null views.
    target.imgIcon = null;
    target.tvCardName = null;
    target.tvCardNum = null;
    target.etEdu = null;
    target.etStatementDate = null;
    target.etRepaymentDate = null;
    target.imgSubmit = null;
    target.etInvalidDate = null;
  }
}
