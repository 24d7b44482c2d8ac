/*
 * Binds four views of the "mine" layout into fragment fields and attaches a debouncing click
 * listener to nine clickable views. Each listener forwards the clicked view to `target.onClicked`,
 * which tells them apart by id. `unbind` clears the four fields but leaves the listeners on the
 * views.
 */
package com.project.cato.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.common.widgets.RoundedImageView;
import com.project.cato.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each clickable view in turn; only its listener matters after each
    // block.
    View view;
    // Each required view is looked up by id in `source` and cast to the field's type.
    target.ringHead = finder.castView((View) finder.findRequiredView(source, R.id.rimg_head_icon, "field 'ringHead'"), R.id.rimg_head_icon, "field 'ringHead'");
    target.tvUsername = finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'"), R.id.tv_username, "field 'tvUsername'");
    target.tvHello = finder.castView((View) finder.findRequiredView(source, R.id.tv_hello, "field 'tvHello'"), R.id.tv_hello, "field 'tvHello'");
    target.money = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'money'"), R.id.tv_money, "field 'money'");
    // All nine clickable ids share the one handler, so each new id needs a case in `onClicked`'s
    // switch to do anything.
    view = (View) finder.findRequiredView(source, R.id.tv_balance_get_cash, "method 'onClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // Repeated taps are filtered here by the debouncing listener and again by AppUtils.isClickAllowed
      // in onClicked.
      @Override public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_add_value, "method 'onClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_user_info, "method 'onClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_mine_card_pocket, "method 'onClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_settlement_card, "method 'onClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_pay_pwds, "method 'onClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_customer_service, "method 'onClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_mine_comment, "method 'onClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_version_info, "method 'onClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  /**
   * Only the four bound fields are cleared here. Listener objects stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.ringHead = null;
    target.tvUsername = null;
    target.tvHello = null;
    target.money = null;
  }
}
