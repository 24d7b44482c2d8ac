/*
 * Binds tv_version into VersionShowActivity's tvVersion and sends debounced taps on rl_share to
 * its no-argument onClicked. unbind clears only tvVersion, since rl_share is never stored in a
 * field.
 */
package com.project.cato.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class VersionShowActivity$$ViewBinder<T extends VersionShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.rl_share, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The tapped view is not passed on, so every tap on rl_share runs the same action.
        target.onClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvVersion = null;
  }
}
