/*
 * Wires the scanner screen's back image to the activity's onBackPressed through a debouncing click
 * listener; unbind clears nothing because no view is stored on the target.
 */
package com.project.cato.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class QRCodeScannerActivity$$ViewBinder<T extends QRCodeScannerActivity> implements ButterKnife.ViewBinder<T>{
   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
          View view;
         // The lookup is required, so the scanner layout must contain this id or binding fails.
         view = finder.findRequiredView(source, R.id.iv_activity_q_r_code_scanner_back, "method 'onBackPressed'");
         ((View)view).setOnClickListener(
   new DebouncingOnClickListener() {
    @Override
    public void doClick(
         View clickedView
    ) {
      target.onBackPressed();
    }
   
  });
      }

   @Override
   public void unbind(T target) {
   }
}
