/*
 * Finds the required web view by id, casts it to ProgressWebView and stores it in the activity's
 * wvWebView field; unbind sets the field back to null.
 */
package com.project.cato.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.project.cato.R;
import com.project.cato.utils.ProgressWebView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T>{
   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
          View view;
         view = finder.findRequiredView(source, R.id.wv_activity_web_web, "field 'wvWebView'");
         // The cast fails if the layout declares a different view class.
         target.wvWebView = finder.castView(view, R.id.wv_activity_web_web, "field 'wvWebView'");
      }

   @Override
   public void unbind(T target) {
         target.wvWebView = null;
      }
}
