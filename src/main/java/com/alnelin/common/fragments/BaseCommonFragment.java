/*
 * Fragment base that inflates getLayoutId into rootView, runs the setup hooks once the view
 * exists, and routes saved state through onSaveState and restoreInstanceState. Resume, pause and
 * hide/show changes are merged into one visibility signal: dispatchVisible reports only real
 * transitions to onVisibleChanged and marks the first time the fragment becomes visible.
 */
package com.alnelin.common.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类. 创建顺序: {@link #onPreCreate(Bundle)}, 加载 {@link #getLayoutId()} 到 {@link #rootView},
 * {@link #bindViews()}, {@link #initViews()}, {@link #initData()}, {@link #onAfterCreate(Bundle)};
 * 之后每次显示或隐藏时调用 {@link #onVisibleChanged(boolean, boolean)}
 */
public abstract class BaseCommonFragment extends PureHandlerFragment {
    /** 加载的布局 */
    protected View rootView;
    protected Context applicationContext;
    /** 日志标签 */
    protected String tag = getClass().getSimpleName();

    private boolean visible;
    private boolean firstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        applicationContext = context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onPreCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // Layout id 0 leaves rootView null, so the fragment has no view and onViewCreated and its
        // hooks don't run.
        rootView = layoutId != 0 ? inflater.inflate(layoutId, container, false) : null;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against rootView, which exists by now.
        bindViews();
        initViews();
        initData();
        onAfterCreate(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Null on a fresh start, so restoreInstanceState runs only when there is state.
        if (savedInstanceState != null) {
            restoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveState(outState);
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void onPreCreate(Bundle savedInstanceState) {
    }

    protected void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void onAfterCreate(Bundle savedInstanceState) {
    }

    protected void onSaveState(Bundle outState) {
    }

    protected void restoreInstanceState(Bundle savedInstanceState) {
    }

    protected LayoutInflater getInflater() {
        return LayoutInflater.from(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is not reported visible on resume; onHiddenChanged reports it once
        // shown.
        if (!isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause always reports invisible; it does nothing if already invisible.
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide/show counts only while resumed; otherwise onResume and onPause decide.
        if (isResumed()) {
            dispatchVisible(!hidden);
        }
    }

    private void dispatchVisible(boolean visible) {
        // Repeated values are dropped, so onVisibleChanged alternates between true and false.
        if (this.visible != visible) {
            this.visible = visible;
            // The second argument is true only on the first visible call: resume gives (true,
            // true), pause (false, false), a later resume (true, false).
            onVisibleChanged(visible, visible && firstVisible);
            if (visible) {
                firstVisible = false;
            }
        }
    }

    /**
     * 界面显示或隐藏: 首次显示, 切换标签, 回到前台
     *
     * @param firstVisible 是否第一次显示
     */
    public void onVisibleChanged(boolean visible, boolean firstVisible) {
    }

    /**
     * 打开拨号界面
     */
    public void callPhone(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
