/*
 * Binds WheelActivity's vgContainer field to the view with id fl_activity_wheel_container, and
 * sets it back to null on unbind.
 */
package com.project.cato.utils;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.project.cato.R;

public class WheelActivity$$ViewBinder<T extends WheelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field in that error.
    view = finder.castView((View) finder.findRequiredView(source, R.id.fl_activity_wheel_container, "field 'vgContainer'"), R.id.fl_activity_wheel_container, "field 'vgContainer'");
    target.vgContainer = (ViewGroup) view;
  }

  @Override
  public void unbind(T target) {
    target.vgContainer = null;
  }
}
