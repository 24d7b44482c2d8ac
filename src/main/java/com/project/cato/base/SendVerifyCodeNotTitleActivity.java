/*
 * Verification-code screen with no title bar setup: the base title setup and the status bar state
 * callback are overridden with empty bodies, and the status bar is made transparent after the base
 * onCreate has run.
 */
package com.project.cato.base;

import android.os.Bundle;

import com.project.cato.utils.StatusBarUtils;

public abstract class SendVerifyCodeNotTitleActivity extends com.alnelin.loginandresgiter.SendVerifyCodeNotTitleActivity {
    @Override
    protected void initTitle() {
    }

    @Override
    public void onStateChanged(boolean translucent, boolean lightStatusBar, int statusBarColor, int titleBarColor, boolean tintStatusBar, boolean fitsStatusBar) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so it comes after anything the base onCreate sets.
        StatusBarUtils.setTransparentStatusBar(this);
    }
}
