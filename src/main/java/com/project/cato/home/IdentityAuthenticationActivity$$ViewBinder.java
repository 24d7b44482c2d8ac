/*
 * Stores the name and ID card edit fields in the activity and sends clicks on img_btn to
 * onClicked, which takes no view argument. The button itself is not kept in a field, so unbind
 * nulls only the two edit fields and the debouncing click listener stays on the button.
 */
package com.project.cato.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class IdentityAuthenticationActivity$$ViewBinder<T extends IdentityAuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'name'");
    target.name = finder.castView(view, R.id.et_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.et_id_card, "field 'card'");
    target.card = finder.castView(view, R.id.et_id_card, "field 'card'");
    view = finder.findRequiredView(source, R.id.img_btn, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.name = null;
    target.card = null;
  }
}
