/*
 * Hosts a single fragment, of the class returned by getFragmentClass, in a fixed container of a
 * fixed layout. initViews looks the fragment up with its class name as tag, so an instance already
 * held by the FragmentManager is shown again instead of added twice. Otherwise createFragment
 * builds one. The shown fragment is kept in currentFragment and returned cast to T by
 * getCurrentFragment.
 */
package com.alnelin.common.activities;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.alnelin.common.R;

/**
 * 单{@link Fragment}的Activity
 */
public abstract class SingleFragmentActivity<T extends Fragment> extends TitleActivity {

    /** 当前显示的Fragment */
    protected Fragment currentFragment;

    @Override
    @CallSuper
    protected int getLayoutId() {
        return R.layout.activity_single_fragment;
    }

    /**
     * 添加并显示{@link #getFragmentClass()}对应的{@link Fragment}
     */
    @Override
    @CallSuper
    protected void initViews() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTran = fragmentManager.beginTransaction();

        Class<T> clazz = getFragmentClass();

        // A null class leaves the container empty and currentFragment null.
        if (clazz != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(clazz.getName());

            if (fragment == null) {
                int containerId = R.id.fl_activity_single_fragment_fragment_container;
                fragment = createFragment(clazz);
                fragmentTran.add(containerId, fragment, clazz.getName());
            }
            fragmentTran.show(fragment);
            fragmentTran.commit();
            currentFragment = fragment;
        }

    }

    /**
     * 获取需要显示的{@link Fragment}的类,此类对应的{@link Fragment}为空构造函数
     */
    public abstract Class<T> getFragmentClass();

    /**
     * 创建{@link #getFragmentClass()}的实例,此{@link Fragment}需要有一个空的构造函数;<br/>
     * 如果{@link Fragment}没有空的构造函数,则你需要覆盖此方法
     */
    public Fragment createFragment(Class<? extends Fragment> clazz) {
        // The instance is built from getFragmentClass, and newInstance needs an accessible
        // no-argument constructor. Any reflective failure is rethrown wrapped in a
        // RuntimeException.
        Class<T> kls = getFragmentClass();
        if (kls == null) {
            throw new IllegalArgumentException("Fragment class can bt not null.If your fragment not empty constructor ,You may need to override #createFragmentInstance method.");
        }
        try {
            return kls.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    @CallSuper
    protected void bindViews() {
        // Binds the subclass's annotated fields to views of the inflated layout.
        ButterKnife.bind(this);
    }


    @Override
    public void onPreCreate(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void onAfterCreate(@NonNull Bundle savedInstanceState) {

    }

    public T getCurrentFragment() {
        return (T) currentFragment;
    }

    @Override
    public TitleBarStyle getTitleBarStyle() {
        // Starts from the parent's style and changes only the background color.
        TitleBarStyle style = super.getTitleBarStyle();
        style.backgroundColor = getResources().getColor(R.color.color245);
        return style;
    }
}
