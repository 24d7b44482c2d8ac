/*
 * Binds the image and two text views of an ApplicationCreditCardAdapter row holder: bind looks up,
 * casts and assigns each required view, and unbind nulls the three fields.
 */
package com.project.cato.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.project.cato.R;

public class ApplicationCreditCardAdapter$ViewHolder$$ViewBinder<T extends ApplicationCreditCardAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    // Both text fields are bound to ids that differ from their field names, and the quoted
    // description names the field that fails if an id is missing.
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_bank_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_bank_desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.tv_bank_desc, "field 'desc'");
  }

  @Override
  public void unbind(T target) {
    target.img = null;
    target.name = null;
    target.desc = null;
  }
}
