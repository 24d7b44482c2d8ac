/*
 * Copies six views from an inflated bank-card choice row into a SingleBankCardAdapter.ViewHolder,
 * and clears them again. Besides the card views it binds the selection mark img_selected. bind
 * must run before the adapter's onBindViewHolder reads the fields.
 */
package com.project.cato.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.project.cato.R;

public class SingleBankCardAdapter$ViewHolder$$ViewBinder<T extends SingleBankCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A required lookup per id: the row layout must hold all six ids, or binding fails here with the
   * quoted field name.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
    target.rlBg = finder.castView(view, R.id.rl_bg, "field 'rlBg'");
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
    target.tvCardName = finder.castView(view, R.id.tv_card_name, "field 'tvCardName'");
    view = finder.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType'");
    target.tvCardType = finder.castView(view, R.id.tv_card_type, "field 'tvCardType'");
    view = finder.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum'");
    target.tvCardNum = finder.castView(view, R.id.tv_card_num, "field 'tvCardNum'");
    view = finder.findRequiredView(source, R.id.img_selected, "field 'imgSelected'");
    target.imgSelected = finder.castView(view, R.id.img_selected, "field 'imgSelected'");
  }

  /**
   * Releases every view reference set in bind, so the holder stops keeping the row's views.
   */
  @Override public void unbind(T target) {
    target.rlBg = null;
    target.imgIcon = null;
    target.tvCardName = null;
    target.tvCardType = null;
    target.tvCardNum = null;
    target.imgSelected = null;
  }
}
