/*
 * Abstract base for tabbed screens: subclasses supply the FragmentTabHost, the container id, the
 * fragment classes and a view for each tab, and setupTabs joins them. Tab order follows the
 * fragment array, so index i pairs fragments[i] with createTabView(i), and each tab's tag is its
 * fragment class name.
 */
package com.alnelin.common.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alnelin.common.widgets.FragmentTabHost;

/**
 * 底部标签页的 Activity, 每个标签对应一个 {@link Fragment}
 */
public abstract class TabActivity extends TitleActivity {

    public abstract FragmentTabHost getFragmentTabHost();

    /**
     * 放 Fragment 的容器 id
     */
    public abstract int getTabContentId();

    public abstract Class<? extends Fragment>[] getTabFragments();

    /**
     * 第 index 个标签的视图
     */
    public abstract View createTabView(int index);

    /**
     * 为 {@link #getTabFragments()} 的每一项添加一个标签; 恢复时由 TabHost 恢复当前标签
     */
    public void setupTabs(Bundle savedState) {
        FragmentTabHost tabHost = getFragmentTabHost();
        // setup binds the host to the fragment manager and container and must run before any
        // addTab.
        tabHost.setup(getSupportFragmentManager(), getTabContentId());
        Class<? extends Fragment>[] fragments = getTabFragments();
        for (int i = 0; i < fragments.length; i++) {
            tabHost.addTab(tabHost.newTabSpec(fragments[i].getName()).setIndicator(createTabView(i)), fragments[i]);
        }
    }

    public void setTitleBarVisible(boolean visible) {
        // Inverts the flag for setTitleBarHidden.
        setTitleBarHidden(!visible);
    }
}
