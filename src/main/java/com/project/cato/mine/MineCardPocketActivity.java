/*
 * Shows the user's cards in a two-tab pager, with savings deposit cards first and credit cards
 * second, and a tab strip above it. readExtras stores the tab index to open, and initViews binds
 * the views. initData builds the adapter, styles the strip and opens the requested tab.
 * onPageSelected runs for swipes reported by the strip and is also called directly from initData;
 * it records the page and highlights its label.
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

public class MineCardPocketActivity extends TitleActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.vp_activity_delivery_order_list_order_pager)
    ViewPager mViewPager;

    @Bind(R.id.siv_activity_delivery_order_list_indicator)
    PagerSlidingTabStrip mPagerSlidingTabStrip;

    TabPagerAdapter pagerAdapter;

    /**
     * Key for the index of the tab to open. readExtras reads it with getInt, which gives 0 when
     * it is absent.
     */
    public static final String EXTRA_REQUEST_TYPE = "request_type";

    /**
     * Index taken from the extra: 0 for savings deposit cards or 1 for credit cards, matching the
     * two tabs built in initData.
     */
    private int requestedTab = 0;
    /**
     * Last page passed to onPageSelected; the runnable posted in initData reads it.
     */
    private int selectedTab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_card_pocket;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.mine_card_pocket));
    }

    @Override
    protected void initData() {

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(SavingsDepositCardFragment.newInstance());
        fragments.add(CreditCardFragment.newInstance());

        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.savings_deposit_card));
        titles.add(getString(R.string.credit_card));

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);

        this.mViewPager.setAdapter(pagerAdapter);

        this.mViewPager.setOffscreenPageLimit(2);

        this.mPagerSlidingTabStrip.setShouldExpand(true);
        this.mPagerSlidingTabStrip.setTabPaddingLeftRight(0);
        this.mPagerSlidingTabStrip.setViewPager(mViewPager);
        this.mPagerSlidingTabStrip.setTextSize((int) getResources().getDimension(R.dimen.big_small_text_one_five));
        this.mPagerSlidingTabStrip.setTextColorResource(R.drawable.filter_conditions_color);
        this.mPagerSlidingTabStrip.setIndicatorHeight(DensityUtils.dp2px(2.0F));
        this.mPagerSlidingTabStrip.setIndicatorColor(ContextCompat.getColor(context, R.color.colorPrimary));
        this.mPagerSlidingTabStrip.setTypeface(null, 0);
        this.mPagerSlidingTabStrip.setDividerColor(resolveColor(R.color.vertical_divider_color, true));
        this.mPagerSlidingTabStrip.setOnPageChangeListener(this);

        this.mPagerSlidingTabStrip.setTabSpacing(DensityUtils.dp2px(20.0F));

        // Divider padding is 15dp here, applied both above and below.
        int padding = DensityUtils.dp2px(15.0F);
        this.mPagerSlidingTabStrip.setDividerBottomPadding(padding);
        this.mPagerSlidingTabStrip.setDividerTopPadding(padding);
        this.mPagerSlidingTabStrip.setUnderlineColor(0);

        // The runnable is only queued here and runs after initData returns, so it sees selectedTab
        // as already set by the onPageSelected(requestedTab) call below. For an extra of 1, the
        // credit-card page is shown at once and selectedTab becomes 1. The posted run then selects
        // page 1 again and repaints the labels, unless a page change happens in between.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(selectedTab);
                onPageSelected(selectedTab);
            }
        });

        // The direct onPageSelected call is needed because setCurrentItem reports no change when
        // the target page is already current, as with the default 0; without this call the label
        // colours would stay unset.
        mViewPager.setCurrentItem(requestedTab);
        onPageSelected(requestedTab);
    }

    @Override
    protected void readExtras(@NonNull Bundle extras) {
        super.readExtras(extras);
        this.requestedTab = extras.getInt(EXTRA_REQUEST_TYPE);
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
     * Resets every tab label to the sub-title colour, then colours the label at position with
     * colorPrimary; the casts assume each tab is a TextView.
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
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
