/*
 * A WebView that adds its own horizontal ProgressBar as a child, 8 px tall and styled with a
 * drawable resource. ProgressChromeClient has to be set on this view by the caller. It shows the
 * bar and updates its value while a page loads, and hides it at 100. onScrollChanged moves the bar
 * to the scroll origin so it stays at the top of the visible area.
 */
package com.project.cato.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.project.cato.R;

public class ProgressWebView extends WebView{
	private ProgressBar progressBar=null;
	
	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar=new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// The bar fills the WebView's width and is 8 px tall.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 8);
		progressBar.setLayoutParams(params);
		Drawable drawable=context.getResources().getDrawable(R.drawable.web_progress_bar_states);
		progressBar.setProgressDrawable(drawable);
		this.addView(progressBar);
	}
	
		/**
		 * Holds the view so that it can reach the view's private progress bar.
		 */
		public static class ProgressChromeClient extends WebChromeClient{
		private final ProgressWebView progressWebView;
		public ProgressChromeClient(ProgressWebView progressWebView) {
			this.progressWebView=progressWebView;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Hides the bar when loading completes; any lower value shows it again if hidden and
			// sets the progress.
			if(newProgress==100){
				progressWebView.progressBar.setVisibility(GONE);
			}else{
				if(progressWebView.progressBar.getVisibility()==GONE){
					progressWebView.progressBar.setVisibility(VISIBLE);
				}
				progressWebView.progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// l and t are the scroll origin, so placing the bar there keeps it at the visible top-left
		// instead of letting it scroll away with the page.
		AbsoluteLayout.LayoutParams layoutParams=(AbsoluteLayout.LayoutParams)this.progressBar.getLayoutParams();
		layoutParams.x=l;
		layoutParams.y=t;
		progressBar.setLayoutParams(layoutParams);
		super.onScrollChanged(l, t, oldl, oldt);
	}

}
