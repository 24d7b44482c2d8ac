/*
 * Copies the text view and the divider view of a single-choice row into a
 * SingleCheckListAdapter.ViewHolder, and clears them again; bind must come before
 * onBindViewHolder.
 */
package com.project.cato.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.project.cato.R;

public class SingleCheckListAdapter$ViewHolder$$ViewBinder<T extends SingleCheckListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_view_simple_text_list_item, "field 'tvDisplayer'");
    target.tvDisplayer = finder.castView(view, R.id.tv_view_simple_text_list_item, "field 'tvDisplayer'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is kept as a plain View, so no cast is needed.
    target.line = view;
  }

  @Override public void unbind(T target) {
    target.tvDisplayer = null;
    target.line = null;
  }
}
