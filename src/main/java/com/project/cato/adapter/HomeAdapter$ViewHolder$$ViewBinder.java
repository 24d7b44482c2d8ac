/*
 * Binds the image and two text views of a HomeAdapter row holder: bind looks up, casts and assigns
 * each required view, and unbind sets the three fields to null.
 */
package com.project.cato.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.project.cato.R;

public class HomeAdapter$ViewHolder$$ViewBinder<T extends HomeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's declared type, which for imgPic is RoundedImageView, not a
    // plain ImageView.
    view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    target.imgPic = finder.castView(view, R.id.img_pic, "field 'imgPic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    target.imgPic = null;
    target.tvTitle = null;
    target.tvTime = null;
  }
}
