/*
 * Binds the registration screen's five text inputs and two text views to RegisterActivity fields.
 * It also attaches debouncing click listeners that send taps on the send-code view, the complete
 * view, the back view and the invitation image to completeClicked. Every lookup is required, so
 * the layout must contain each id. unbind nulls the seven stored fields but leaves the listeners
 * on the views.
 */
package com.project.cato.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T>{
   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
          View view;
         // The third argument only names the target in the error raised when the view is missing.
         view = finder.findRequiredView(source, R.id.et_invitation_code, "field 'etInvitationCode'");
         target.etInvitationCode = finder.castView(view, R.id.et_invitation_code, "field 'etInvitationCode'");
         view = finder.findRequiredView(source, R.id.et_referee, "field 'etReferee'");
         target.etReferee = finder.castView(view, R.id.et_referee, "field 'etReferee'");
         view = finder.findRequiredView(source, R.id.phone_numbers, "field 'etPhoneNumber'");
         target.etPhoneNumber = finder.castView(view, R.id.phone_numbers, "field 'etPhoneNumber'");
         view = finder.findRequiredView(source, R.id.verify_code, "field 'etVerify'");
         target.etVerify = finder.castView(view, R.id.verify_code, "field 'etVerify'");
         view = finder.findRequiredView(source, R.id.login_password, "field 'etPassWord'");
         target.etPassWord = finder.castView(view, R.id.login_password, "field 'etPassWord'");
         view = finder.findRequiredView(source, R.id.send_verify_code, "field 'tvGetVerify' and method 'completeClicked'");
         // castView casts to the field's declared type, TextView here, so the layout's view class
         // for this id must stay compatible with it.
         target.tvGetVerify = finder.castView(view, R.id.send_verify_code, "field 'tvGetVerify'");
         ((View)view).setOnClickListener(
   new DebouncingOnClickListener() {
    @Override
    public void doClick(
         View clickedView
    ) {
      // completeClicked receives the clicked view and switches on its id, which is what lets all
      // four listeners share one method.
      target.completeClicked(clickedView);
    }
   
  });
         view = finder.findRequiredView(source, R.id.complete, "field 'complete' and method 'completeClicked'");
         target.complete = finder.castView(view, R.id.complete, "field 'complete'");
         ((View)view).setOnClickListener(
   new DebouncingOnClickListener() {
    @Override
    public void doClick(
         View clickedView
    ) {
      target.completeClicked(clickedView);
    }
   
  });
         // The back and invitation views get only a click handler and no field, so unbind has
         // nothing to clear for them.
         view = finder.findRequiredView(source, R.id.back, "method 'completeClicked'");
         ((View)view).setOnClickListener(
   new DebouncingOnClickListener() {
    @Override
    public void doClick(
         View clickedView
    ) {
      target.completeClicked(clickedView);
    }
   
  });
         view = finder.findRequiredView(source, R.id.img_invitation, "method 'completeClicked'");
         ((View)view).setOnClickListener(
   new DebouncingOnClickListener() {
    @Override
    public void doClick(
         View clickedView
    ) {
      target.completeClicked(clickedView);
    }
   
  });
      }

   @Override
   public void unbind(T target) {
         // After unbind these fields are null, so any later access through the target throws a
         // NullPointerException.
         target.etInvitationCode = null;
         target.etReferee = null;
         target.etPhoneNumber = null;
         target.etVerify = null;
         target.etPassWord = null;
         target.tvGetVerify = null;
         target.complete = null;
      }
}
