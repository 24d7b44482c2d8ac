/*
 * TabHost whose tabs each map to a Fragment class shown in a separate container. setup must be
 * called before addTab, because the first addTab makes TabHost select tab 0, which calls
 * onTabChanged, and that needs manager and containerId. tags and classes are parallel lists with
 * one entry per added tab.
 */
package com.alnelin.common.widgets;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个标签对应一个 {@link Fragment} 的 TabHost. 切换标签时隐藏其它 Fragment 并显示 (首次为添加) 选中的,
 * Fragment 因此保留状态并收到 onHiddenChanged
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    private final List<String> tags = new ArrayList<>();
    private final List<Class<? extends Fragment>> classes = new ArrayList<>();
    private FragmentManager manager;
    private int containerId;

    public FragmentTabHost(Context context) {
        this(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param containerId 放 Fragment 的容器 id
     */
    public void setup(FragmentManager manager, int containerId) {
        setup();
        this.manager = manager;
        this.containerId = containerId;
        setOnTabChangedListener(this);
    }

    public void addTab(TabSpec spec, Class<? extends Fragment> fragmentClass) {
        spec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                // Each tab gets an empty placeholder view, since the real content is the fragments
                // in containerId.
                return new View(getContext());
            }
        });
        tags.add(spec.getTag());
        classes.add(fragmentClass);
        addTab(spec);
    }

    @Override
    public void onTabChanged(String tabId) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (String tag : tags) {
            Fragment fragment = manager.findFragmentByTag(tag);
            // Fragments that are absent or already hidden are skipped, so the transaction carries
            // only the needed changes.
            if (fragment != null && !tag.equals(tabId) && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        Fragment selected = manager.findFragmentByTag(tabId);
        if (selected == null) {
            // The first visit creates the fragment from its class. indexOf finds the first tab
            // with that tag, so duplicate tags resolve to one class.
            selected = Fragment.instantiate(getContext(), classes.get(tags.indexOf(tabId)).getName());
            // Added with tabId as its tag, so later findFragmentByTag calls find it.
            transaction.add(containerId, selected, tabId);
        } else {
            transaction.show(selected);
        }
        // Committing after the state is saved does not throw here, but the change may not survive
        // a restore.
        transaction.commitAllowingStateLoss();
    }
}
