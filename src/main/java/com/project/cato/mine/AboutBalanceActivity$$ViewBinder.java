/*
 * Binds eleven views of the balance screen to AboutBalanceActivity's fields by id, and makes both
 * the submit button and the card row call the activity's onClicked with the tapped view.
 * findRequiredView throws with the quoted description if an id is absent from the layout.
 */
package com.project.cato.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class AboutBalanceActivity$$ViewBinder<T extends AboutBalanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_bank_icon, "field 'bankIcon'");
        target.bankIcon = finder.castView(view, R.id.img_bank_icon, "field 'bankIcon'");
        view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
        target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
        view = finder.findRequiredView(source, R.id.tv_bank_type, "field 'tvBankType'");
        target.tvBankType = finder.castView(view, R.id.tv_bank_type, "field 'tvBankType'");
        view = finder.findRequiredView(source, R.id.tv_bank_num, "field 'tvBankNum'");
        target.tvBankNum = finder.castView(view, R.id.tv_bank_num, "field 'tvBankNum'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.et_input_money, "field 'etInputMoney'");
        target.etInputMoney = finder.castView(view, R.id.et_input_money, "field 'etInputMoney'");
        view = finder.findRequiredView(source, R.id.showBtn, "field 'showBtn' and method 'onClicked'");
        target.showBtn = finder.castView(view, R.id.showBtn, "field 'showBtn'");
        // DebouncingOnClickListener ignores a click that comes right after another, before its
        // reset runs on the main thread, so a fast double tap reaches onClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // The activity toggles tvNotData and rlHaveData when a card is shown.
        view = finder.findRequiredView(source, R.id.tv_not_data, "field 'tvNotData'");
        target.tvNotData = finder.castView(view, R.id.tv_not_data, "field 'tvNotData'");
        view = finder.findRequiredView(source, R.id.rl_have_data, "field 'rlHaveData'");
        target.rlHaveData = finder.castView(view, R.id.rl_have_data, "field 'rlHaveData'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.rl_show_mine_card_pocket, "field 'rlContainer' and method 'onClicked'");
        target.rlContainer = finder.castView(view, R.id.rl_show_mine_card_pocket, "field 'rlContainer'");
        // The card row shares onClicked with the submit button, and onClicked tells the two apart
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    /**
     * Clears all eleven field references; the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.bankIcon = null;
        target.tvBankName = null;
        target.tvBankType = null;
        target.tvBankNum = null;
        target.tvType = null;
        target.etInputMoney = null;
        target.showBtn = null;
        target.tvNotData = null;
        target.rlHaveData = null;
        target.tvHint = null;
        target.rlContainer = null;
    }
}
