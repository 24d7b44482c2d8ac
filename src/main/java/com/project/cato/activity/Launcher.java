/*
 * A start screen with no layout of its own. On every resume it opens MainActivity if a user is
 * logged in, or LoginActivity otherwise, and then finishes itself. The swipe-back gesture is
 * turned off so the screen cannot be swiped away first.
 */
package com.project.cato.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;

import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.managements.user.UserManager;

/**
 * 启动界面
 */
public class Launcher extends BaseCommonActivity {

    @Override
    protected int getLayoutId() {
        // A layout id of 0 means this screen shows no content of its own.
        return 0;
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEnableGesture(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The choice is made in onResume, not onCreate, so it is made again whenever this screen
        // comes back to the front.
        if (UserManager.getInstance().isLoggedIn()) {
            launchActivity(MainActivity.class, null, true);
        } else {
            launchActivity(LoginActivity.class, null, true);
        }
        // Finishing right after the launch keeps this screen from being returned to with back.
        finish();
    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void onSaveState(@NonNull Bundle mSavedInstanceState) {

    }
}
