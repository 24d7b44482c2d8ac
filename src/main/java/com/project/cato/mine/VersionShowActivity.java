/*
 * Shows the installed app's version name, and opens an in-app web page about version updates when
 * rl_share is tapped. initViews binds the views, sets the title and makes the title divider
 * visible. initData reads the current version through VersionUtils. Nothing is saved or restored
 * across recreation.
 */
package com.project.cato.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.versioncontroller.Version;
import com.alnelin.common.versioncontroller.VersionUtils;
import com.project.cato.R;
import com.project.cato.activity.WebViewActivity;
import com.project.cato.base.TitleActivity;

/**
 * 软件版本
 */
public class VersionShowActivity extends TitleActivity {

    @Bind(R.id.tv_version)
    TextView tvVersion;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_version;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.version_show));
        getTitleDivider().setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        Version version = VersionUtils.getCurrentVersion(this);
        // Writes the name only when a version was found and the text view is bound; otherwise the
        // view keeps the text from its layout.
        if (version != null && tvVersion != null)
            tvVersion.setText(version.getVersionName());
    }

    @Override
    public void onSaveState(@NonNull Bundle outState) {

    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {

    }

    @OnClick(R.id.rl_share)
    void onClicked() {
        // Taps that AppUtils.isClickAllowed refuses open nothing; this check runs on top of the
        // binder's debouncing.
        if (AppUtils.isClickAllowed()) {
        WebViewActivity.start(VersionShowActivity.this,
                "http://admin.appsite.example/back/register/xiazai",
                getString(R.string.version_update));
        }
    }
}
