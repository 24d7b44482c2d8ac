/*
 * Connects the img_pic and tv_id views of a navigation row to the fields of
 * MineNavAdapter.ViewHolder, casting each found view to its field type. On unbind it nulls both
 * fields so the holder drops the row's views.
 */
package com.project.cato.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.project.cato.R;

public class MineNavAdapter$ViewHolder$$ViewBinder<T extends MineNavAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    target.imgPic = finder.castView(view, R.id.img_pic, "field 'imgPic'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
  }

  @Override public void unbind(T target) {
    target.imgPic = null;
    target.tvId = null;
  }
}
