/*
 * Connects MineCommentActivity to its layout. bind finds the referral list, money label and
 * share-text label by id and stores them on the target. It then gives four clickable views
 * debouncing listeners that all forward to target.onClicked, which picks the action by view id.
 * unbind clears the three fields but leaves the listeners in place.
 */
package com.project.cato.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class MineCommentActivity$$ViewBinder<T extends MineCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_next_level, "field 'lvNextLevel'");
        target.lvNextLevel = finder.castView(view, R.id.lv_next_level, "field 'lvNextLevel'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.tv_share_money_show, "field 'tvShareMoneyShow'");
        target.tvShareMoneyShow = finder.castView(view, R.id.tv_share_money_show, "field 'tvShareMoneyShow'");
        // Each debouncing listener lets one click through and ignores further clicks on bound
        // views until the main thread has processed it.
        view = finder.findRequiredView(source, R.id.share, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_history, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_go_cash, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cash_record, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    /**
     * Once this runs, the money field is null, which the money != null check in
     * MineCommentActivity.handleMessage tolerates.
     */
    @Override public void unbind(T target) {
        target.lvNextLevel = null;
        target.money = null;
        target.tvShareMoneyShow = null;
    }
}
