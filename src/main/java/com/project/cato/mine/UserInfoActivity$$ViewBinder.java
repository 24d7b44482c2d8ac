/*
 * Connects UserInfoActivity to its layout. bind finds each view by id in source through the
 * finder, which fails when a required id is missing. It casts each view into the matching field
 * and gives four of the views a debouncing listener that forwards to onClicked, which tells them
 * apart by id. unbind clears only the four fields, and the click listeners stay on the views.
 */
package com.project.cato.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.common.widgets.RoundedImageView;
import com.project.cato.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rimg_head_icon, "field 'head' and method 'onClicked'");
    target.head = finder.castView(view, R.id.rimg_head_icon, "field 'head'");
    // DebouncingOnClickListener ignores further taps until the main thread has run the reset it
    // posts after the first tap, so a quick double tap reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onClicked'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The username and id card views are display-only: they get a field but no listener.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_id_card, "field 'tvIdCard'");
    target.tvIdCard = finder.castView(view, R.id.tv_id_card, "field 'tvIdCard'");
    // The logout image and the Alipay row have only a listener and no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.img_login_out, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_alipay, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.head = null;
    target.tvNickname = null;
    target.tvUsername = null;
    target.tvIdCard = null;
  }
}
