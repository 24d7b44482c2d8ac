/*
 * Gives a ViewPager a fixed list of fragments through FragmentStatePagerAdapter: getItem returns
 * the list entry at each position and getCount is the list's size. The list is held by reference,
 * so both read its current contents.
 */
package com.alnelin.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> fragments;

    /**
     * Constructor
     *
     * @param fm ..
     * @param fragments ..
     */
    public FragmentListPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
