/*
 * Binds SetAlipayActivity's two text fields by id and wires clicks on the submit view to
 * onClicked.
 */
package com.project.cato.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class SetAlipayActivity$$ViewBinder<T extends SetAlipayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_alipay_num, "field 'etAlipayNum'");
    target.etAlipayNum = finder.castView(view, R.id.et_alipay_num, "field 'etAlipayNum'");
    view = finder.findRequiredView(source, R.id.et_alipay_name, "field 'etAlipayName'");
    target.etAlipayName = finder.castView(view, R.id.et_alipay_name, "field 'etAlipayName'");
    // img_submit must exist even though no field keeps it; it is looked up only to carry the
    // listener.
    view = finder.findRequiredView(source, R.id.img_submit, "method 'onClicked'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listener on img_submit stays set.
    target.etAlipayNum = null;
    target.etAlipayName = null;
  }
}
