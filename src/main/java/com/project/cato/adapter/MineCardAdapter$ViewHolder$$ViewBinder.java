/*
 * Connects the five views of one bank card row to the fields of MineCardAdapter.ViewHolder. bind
 * finds each view by id inside source and casts it to the field's type. unbind nulls the same five
 * fields so the holder no longer refers to the row.
 */
package com.project.cato.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.project.cato.R;

public class MineCardAdapter$ViewHolder$$ViewBinder<T extends MineCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if rl_bg is absent, so every id here must
    // exist in item_mine_card.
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
  }

  @Override public void unbind(T target) {
    target.rlBg = null;
    target.imgIcon = null;
    target.tvCardName = null;
    target.tvCardType = null;
    target.tvCardNum = null;
  }
}
