/*
 * Shows the aa layout with a transparent status bar; every state and status-bar hook is left
 * empty.
 */
package com.project.cato.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;

import com.alnelin.common.activities.BaseCommonActivity;
import com.project.cato.R;
import com.project.cato.utils.StatusBarUtils;

public class TestAct extends BaseCommonActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.aa;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onSaveState(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so whatever the base class sets up during creation
        // happens first and the transparent bar is applied on top.
        StatusBarUtils.setTransparentStatusBar(this);
    }

    @Override
    public void onStateChanged(boolean translucent, boolean lightStatusBar, int statusBarColor, int titleBarColor, boolean tintStatusBar, boolean fitsStatusBar) {

    }
}
