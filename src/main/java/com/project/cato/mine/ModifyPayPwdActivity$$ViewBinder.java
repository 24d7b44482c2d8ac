/*
 * Wires ModifyPayPwdActivity's four view fields from source by id. It attaches a debouncing click
 * listener to both the send-code text and the complete image, and each listener calls
 * target.completeClicked, which tells the two apart by view id. Every view is required, so a
 * missing id fails during bind; unbind nulls all four fields.
 */
package com.project.cato.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class ModifyPayPwdActivity$$ViewBinder<T extends ModifyPayPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_referee, "field 'etReferee'");
    target.etReferee = finder.castView(view, R.id.et_referee, "field 'etReferee'");
    // The send-code view is both a field and a click source, and its listener shares one handler
    // method with the complete button's.
    view = finder.findRequiredView(source, R.id.send_verify_code, "field 'tvGetVerify' and method 'completeClicked'");
    target.tvGetVerify = finder.castView(view, R.id.send_verify_code, "field 'tvGetVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.completeClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_code, "field 'etVerify'");
    target.etVerify = finder.castView(view, R.id.verify_code, "field 'etVerify'");
    view = finder.findRequiredView(source, R.id.complete, "field 'complete' and method 'completeClicked'");
    target.complete = finder.castView(view, R.id.complete, "field 'complete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.completeClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etReferee = null;
    target.tvGetVerify = null;
    target.etVerify = null;
    target.complete = null;
  }
}
