/*
 * Scrolling tab bar bound to a ViewPager. setViewPager builds the tabs in an inner LinearLayout
 * and registers a page listener that records the scroll position and offset. onDraw uses those to
 * slide the indicator between tabs. Style setters either re-run updateTabStyles on every tab or
 * only redraw, so they may be called before or after binding.
 */
package com.alnelin.common.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * {@link ViewPager} 的标签栏: 每页一个 TextView 标签, 当前页下方画指示条, 标签之间画分割线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Holds the tab TextViews, one per page, in page order.
     */
    private final LinearLayout container;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * The caller's listener, which receives every page event after the strip records it.
     */
    private ViewPager.OnPageChangeListener listener;
    /**
     * Page index and fraction (0 to 1) reported by onPageScrolled; onDraw interpolates the
     * indicator between this tab and the next.
     */
    private int currentPosition;
    private float currentOffset;
    /**
     * When true, the tabs share the width equally instead of wrapping their text.
     */
    private boolean shouldExpand;
    private int tabPadding;
    /**
     * Gap in pixels between adjacent tabs, split as half margins on the inner sides.
     */
    private int tabSpacing;
    private int textSize;
    /**
     * Null leaves each tab's default text color.
     */
    private ColorStateList textColor;
    private Typeface typeface;
    private int typefaceStyle;
    private int indicatorHeight;
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int dividerTopPadding;
    private int dividerBottomPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the view's width when the tabs are narrower, which lets
        // expanded tabs fill it.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this the indicator, underline and dividers
        // would not appear.
        setWillNotDraw(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // Defaults at density 3 are a 9 px indicator and 72 px padding; the 12sp text size is
        // converted to pixels with scaledDensity.
        indicatorHeight = (int) (3 * density);
        tabPadding = (int) (24 * density);
        textSize = (int) (12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Each call adds another listener to the pager. The adapter must already be set, or no
        // tabs are built.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selection does not move the indicator; only onPageScrolled updates the position.
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        createTabs();
    }

    /**
     * 按适配器的页面标题建立标签
     */
    private void createTabs() {
        container.removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            // Copied into a final local so each click handler selects its own page.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            container.addView(tab);
        }
        // Starts the indicator on the pager's current page before any scroll event arrives.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tab = (TextView) container.getChildAt(i);
            // Expanded tabs get width 0 and weight 1, so the container splits its width equally.
            LinearLayout.LayoutParams params = shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Spacing 20 with three tabs gives left/right margins of 0/10, 10/10 and 10/0: a 20 px
            // gap between neighbours and none at the edges. An odd 21 gives 10 per side.
            params.leftMargin = i > 0 ? tabSpacing / 2 : 0;
            params.rightMargin = i < container.getChildCount() - 1 ? tabSpacing / 2 : 0;
            tab.setLayoutParams(params);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTypeface(typeface, typefaceStyle);
            if (textColor != null) {
                tab.setTextColor(textColor);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline is a third of the indicator height, at least 1 px: 9 gives 3, and 2 gives
        // 1.
        canvas.drawRect(0, height - Math.max(1, indicatorHeight / 3), container.getWidth(), height, paint);
        if (container.getChildCount() == 0) {
            return;
        }
        // Clamped so that a position past the last tab still draws under the last one.
        View tab = container.getChildAt(Math.min(currentPosition, container.getChildCount() - 1));
        float left = tab.getLeft(), right = tab.getRight();
        if (currentOffset > 0 && currentPosition < container.getChildCount() - 1) {
            View next = container.getChildAt(currentPosition + 1);
            // Both edges move toward the next tab by the scroll fraction: tab 0..100, next
            // 120..260, offset 0.5 gives 60..180.
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        paint.setColor(dividerColor);
        for (int i = 0; i < container.getChildCount() - 1; i++) {
            View child = container.getChildAt(i);
            // Each divider is 1 px wide and sits in the middle of a gap, so there is one fewer
            // than the tabs. A right edge of 100 with spacing 20 puts it at 110.
            float x = child.getRight() + tabSpacing / 2f;
            canvas.drawRect(x, dividerTopPadding, x + 1, height - dividerBottomPadding, paint);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getTabCount() {
        return container.getChildCount();
    }

    public View getTabAt(int position) {
        return container.getChildAt(position);
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int padding) {
        this.tabPadding = padding;
        updateTabStyles();
    }

    public void setTabSpacing(int spacing) {
        this.tabSpacing = spacing;
        updateTabStyles();
    }

    /**
     * @param textSize 像素
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabStyles();
    }

    /**
     * Loaded as a ColorStateList, so colors can follow the tab's state.
     */
    public void setTextColorResource(int resId) {
        this.textColor = ContextCompat.getColorStateList(getContext(), resId);
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }

    /**
     * Drawing-only setters just invalidate, and onDraw reads the new value on the next pass.
     */
    public void setIndicatorHeight(int height) {
        this.indicatorHeight = height;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        this.underlineColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        invalidate();
    }

    public void setDividerTopPadding(int padding) {
        this.dividerTopPadding = padding;
        invalidate();
    }

    public void setDividerBottomPadding(int padding) {
        this.dividerBottomPadding = padding;
        invalidate();
    }
}
