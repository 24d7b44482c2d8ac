/*
 * Supplies a ViewPager with fragment pages and a tab title per position, each looked up by index
 * in a list passed to the constructor.
 */
package com.project.cato.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 传递viewpager标题适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private List<Fragment> fragments = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager,List<Fragment> fragments,List<String> titles) {
        super(fragmentManager);
        // The fragments are copied into this adapter's own list, so later changes to the caller's
        // list do not change the pages; titles is kept as given.
        this.fragments.addAll(fragments);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least getCount() entries, one per page, or this throws for the missing
        // positions.
        return titles.get(position);
    }
}
