/*
 * Connects InviteCodeActivity to its layout. bind finds the code input, price label and hidden
 * panel by id and stores them on the target. It then gives five clickable views listeners that all
 * forward to target.onClicked, which tells them apart by view id. unbind clears only the three
 * fields.
 */
package com.project.cato.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class InviteCodeActivity$$ViewBinder<T extends InviteCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_invitation_code, "field 'etInvitationCode'");
        target.etInvitationCode = finder.castView(view, R.id.et_invitation_code, "field 'etInvitationCode'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
        view = finder.findRequiredView(source, R.id.ll_show, "field 'llShow'");
        target.llShow = finder.castView(view, R.id.ll_show, "field 'llShow'");
        // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
        // has handled the current one, so a quick double tap reaches onClicked once.
        view = finder.findRequiredView(source, R.id.img_invitation, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_submit, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_buy_invite_code, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.buy_now, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.jihuo, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    /**
     * The click listeners stay on the views; only the field references are dropped.
     */
    @Override public void unbind(T target) {
        target.etInvitationCode = null;
        target.tv_money = null;
        target.llShow = null;
    }
}
