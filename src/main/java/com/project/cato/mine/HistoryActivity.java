/*
 * Shows a history screen as a swipeable pager with a tab strip above it, holding a single
 * profit-return tab. initViews binds the views, and initData uses those bound fields to build the
 * adapter, style the strip and attach it to the pager. Page changes reach this activity through
 * the strip, and onPageSelected recolours the tab labels so only the current one is highlighted
 * while selectedTab records that page.
 */
package com.project.cato.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.common.utils.DensityUtils;
import com.alnelin.common.widgets.PagerSlidingTabStrip;
import com.project.cato.R;
import com.project.cato.adapter.TabPagerAdapter;
import com.project.cato.base.TitleActivity;

import java.util.ArrayList;

/**
 * 历史记录
 */
public class HistoryActivity extends TitleActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.vp_activity_delivery_order_list_order_pager)
    ViewPager mViewPager;

    @Bind(R.id.siv_activity_delivery_order_list_indicator)
    PagerSlidingTabStrip mPagerSlidingTabStrip;

    TabPagerAdapter pagerAdapter;

    /**
     * Index of the last page passed to onPageSelected; it starts at 0, and the runnable posted in
     * initData reopens it.
     */
    private int selectedTab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.history_record));
    }

    @Override
    protected void initData() {

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ProfitReturnFragment.newInstance());

        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.profit_return));

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        this.mViewPager.setAdapter(pagerAdapter);

        // Retains up to two pages on each side of the current one; with a single page nothing is
        // ever dropped.
        this.mViewPager.setOffscreenPageLimit(2);

        this.mPagerSlidingTabStrip.setShouldExpand(true);
        this.mPagerSlidingTabStrip.setTabPaddingLeftRight(0);
        this.mPagerSlidingTabStrip.setViewPager(mViewPager);
        this.mPagerSlidingTabStrip.setTextSize((int) getResources().getDimension(R.dimen.big_small_text_one_five));
        this.mPagerSlidingTabStrip.setTextColorResource(R.drawable.filter_conditions_color);
        this.mPagerSlidingTabStrip.setIndicatorHeight(DensityUtils.dp2px(2.0F));
        this.mPagerSlidingTabStrip.setIndicatorColor(ContextCompat.getColor(context, R.color.yellow));
        this.mPagerSlidingTabStrip.setTypeface(null, 0);
        this.mPagerSlidingTabStrip.setDividerColor(resolveColor(R.color.vertical_divider_color, true));
        this.mPagerSlidingTabStrip.setOnPageChangeListener(this);

        this.mPagerSlidingTabStrip.setTabSpacing(DensityUtils.dp2px(20.0F));

        // One 30dp value, converted to pixels, is used for both the top and bottom divider
        // padding.
        int padding = DensityUtils.dp2px(30.0F);
        this.mPagerSlidingTabStrip.setDividerBottomPadding(padding);
        this.mPagerSlidingTabStrip.setDividerTopPadding(padding);
        // Colour 0 is fully transparent in ARGB, which hides the underline.
        this.mPagerSlidingTabStrip.setUnderlineColor(0);

        // Deferred with post so it runs on the UI thread after the current setup pass. It
        // reselects selectedTab, which is 0 on first start. It also calls onPageSelected directly,
        // so the label colours are set even when setCurrentItem on the already current page fires
        // no callback.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(selectedTab);
                onPageSelected(selectedTab);
            }
        });
    }

    @Override
    public void onPreCreate(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void onAfterCreate(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Paints every tab label in the sub-title colour, then the one at position in yellow; the
     * casts assume each tab view is a TextView.
     */
    @Override
    public void onPageSelected(int position) {
        selectedTab = position;
        int count = mPagerSlidingTabStrip.getTabCount();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) mPagerSlidingTabStrip.getTabAt(i);
            textView.setTextColor(ContextCompat.getColor(context, R.color.sub_title_bg));
        }
        TextView textView = (TextView) mPagerSlidingTabStrip.getTabAt(position);
        textView.setTextColor(ContextCompat.getColor(context, R.color.yellow));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
