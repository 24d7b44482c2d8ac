/*
 * Finds the view with id listview and stores it in the activity's listView field, failing if the
 * layout lacks it. unbind sets that field back to null.
 */
package com.project.cato.home;

import android.view.View;

import butterknife.ButterKnife;

import com.project.cato.R;

public class ApplicationCreditCardActivity$$ViewBinder<T extends ApplicationCreditCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
