/*
 * Connects a WebViewActivity to its layout through ButterKnife. bind looks up the WebView and the
 * title TextView by resource id and stores them in the activity's fields. It then gives the close
 * and return views click listeners, and both listeners pass the clicked view to the activity's
 * onClicked. unbind clears the two view fields; it does not touch the listeners.
 */
package com.project.cato.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted text names
        // the member in that error message.
        view = finder.findRequiredView(source, R.id.wb, "field 'web'");
        target.web = finder.castView(view, R.id.wb, "field 'web'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_close, "method 'onClicked'");
        // Both listeners call the same onClicked, which tells the two views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_return, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled, so the close and return views keep their listeners after
        // unbind.
        target.web = null;
        target.tvTitle = null;
    }
}
