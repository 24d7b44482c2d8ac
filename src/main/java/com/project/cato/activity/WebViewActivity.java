/*
 * Opens a page in a ProgressWebView under a title the caller supplies. start puts the URL and
 * title into the Intent, and readExtras copies them into fields. initViews sets the title, and
 * initData enables JavaScript, installs the clients and loads the URL.
 */
package com.project.cato.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.common.activities.CommonActivity;
import com.project.cato.R;
import com.project.cato.base.TitleActivity;
import com.project.cato.utils.ProgressWebView;

/**
 * WebViewActivity 跳转到H5界面
 */
public class WebViewActivity extends TitleActivity {
    public static final String urlExtra = "extra.url";
    @Bind(R.id.wv_activity_web_web)
    ProgressWebView wvWebView;
    private String url, title;
    /**
     * This key is private, so only start can supply the title; it only needs to match the key used
     * in readExtras.
     */
    private static final String titleExtra = "extra_title";

    public static void start(CommonActivity activity, String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(urlExtra, url);
        intent.putExtra(titleExtra, title);
        activity.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }


    @Override
    protected void readExtras(@NonNull Bundle options) {
        super.readExtras(options);
        url = options.getString(urlExtra);
        title = options.getString(titleExtra);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // title comes from readExtras and is null when the extra is missing.
        setTitle(title);
    }



    @Override
    protected void initData() {

        wvWebView.getSettings().setJavaScriptEnabled(true);
        // The override only calls super, so the page title the WebView reports never replaces the
        // title set from the extra.
        wvWebView.setWebChromeClient(new ProgressWebView.ProgressChromeClient(wvWebView)
        {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        wvWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // Returning false lets the WebView load every link itself, inside this activity,
                // rather than handing it to another app.
                return false;
            }
        });
        // The load comes after both clients are installed, so the first page already reports
        // progress and keeps its links in this view.
        wvWebView.loadUrl(url);
    }


    @Override
    public void onSaveState(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {

    }
}
