/*
 * Connects the tv_phone and tv_level views of a next-level row to NextLevelAdapter.ViewHolder,
 * casting each to its field type. On unbind it nulls both fields so the holder no longer refers to
 * the row.
 */
package com.project.cato.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.project.cato.R;

public class NextLevelAdapter$ViewHolder$$ViewBinder<T extends NextLevelAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
  }

  @Override public void unbind(T target) {
    target.tvPhone = null;
    target.tvLevel = null;
  }
}
