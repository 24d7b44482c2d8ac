/*
 * Connects the cancel and sure views found in source to the target dialog's onCancelClicked and
 * onSureClicked. findRequiredView fails if either id is absent, and DebouncingOnClickListener
 * drops rapid repeat clicks. unbind has nothing to clear because no view references are stored on
 * the target.
 */
package com.project.cato.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class QuitAlertDialog$$ViewBinder<T extends QuitAlertDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel, "method 'onCancelClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'onSureClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
