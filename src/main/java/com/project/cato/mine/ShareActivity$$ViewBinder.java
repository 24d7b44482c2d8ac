/*
 * Binds ShareActivity's image view field and sends clicks on both the share and the back view to
 * the same onClicked(View), which tells them apart by the clicked view's id.
 */
package com.project.cato.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.common.image.displayer.SubsamplingScaleImageView;
import com.project.cato.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_bg, "field 'ssivShareImage'");
    // The explicit type argument fixes castView's result to SubsamplingScaleImageView.
    target.ssivShareImage = finder.<SubsamplingScaleImageView>castView(view, R.id.img_bg, "field 'ssivShareImage'");
    view = finder.findRequiredView(source, R.id.img_share, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    // Each view gets its own debouncing listener, and each one passes the clicked view through.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; both click listeners stay set.
    target.ssivShareImage = null;
  }
}
