/*
 * Binds LoginActivity's account and password text views and sends clicks on the forgot-password
 * and register views to its OnClicked handler, using debounced listeners. The login button is not
 * bound here; LoginActivity wires it itself in initData.
 */
package com.project.cato.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.account = finder.castView((View) finder.findRequiredView(source, R.id.account, "field 'account'"), R.id.account, "field 'account'");
    target.password = finder.castView((View) finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
    View view;
    // These two views are only wired, never stored, so unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.forgot_password, "method 'OnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "method 'OnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClicked(v);
      }
    });
  }

  /**
   * Clears only the two stored fields. The listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.account = null;
    target.password = null;
  }
}
