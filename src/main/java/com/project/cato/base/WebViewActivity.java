/*
 * Shows one web page in a full-screen WebView. readExtras takes the URL from the launch bundle
 * under EXTRA_ID. initViews binds the views and hides the inherited title bar. initData turns on
 * JavaScript and installs a client that keeps link navigation inside this WebView, shows a
 * progress dialog while each page loads, and then loads the URL. The close view finishes the
 * activity, and the return view steps back through the WebView history.
 */
package com.project.cato.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.CommonActivity;
import com.project.cato.R;

public class WebViewActivity extends TitleActivity {
    /**
     * Bundle key for the page to open; the value is passed straight to loadUrl, so a missing extra
     * leaves url null.
     */
    public static final String EXTRA_ID = "extra_id";
    @Bind(R.id.wb)
    WebView web;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    String url = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wv;
    }

    @Override
    protected void initViews() {
        // web and tvTitle stay null until this bind, and initData calls web.getSettings(), so
        // binding must happen before any WebView use.
        ButterKnife.bind(this);
        // The title bar from the base class is hidden because this layout has its own title, close
        // and return views.
        getTitleBar().setVisibility(View.GONE);
        refreshTitleBar();
    }

    @Override
    protected void readExtras(@NonNull Bundle bundle) {
        super.readExtras(bundle);
        url = bundle.getString(EXTRA_ID);
    }

    @Override
    protected void initData() {
        WebSettings setting = web.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start opens the dialog and onPageFinished closes it, so each
                // navigation shows the dialog once.
                showProgressDialog("页面加载中....");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgressDialog();
            }
        });
        web.loadUrl(url);

    }

    @Override
    public void onPreCreate(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void onAfterCreate(@NonNull Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_close, R.id.tv_return})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_return:
                // LOAD_NO_CACHE is set before goBack so the previous page is fetched again rather
                // than served from cache; the setting stays for every later load in this WebView.
                web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                web.goBack();
                break;
        }

    }


    /**
     * 返回标题样式
     *
     * @return 标题栏样式
     */
    @Override
    public CommonActivity.TitleBarStyle getTitleBarStyle() {
        // Starts from the base style and only replaces the title bar background with the primary
        // colour.
        CommonActivity.TitleBarStyle style = super.getTitleBarStyle();
        style.backgroundColor = getResources().getColor(R.color.colorPrimary);
        return style;
    }
}
