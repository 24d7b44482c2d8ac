/*
 * Wraps every content view in a root layout with a title bar above a content container. Whichever
 * setContentView overload runs first inflates the root, fills the bar from the default title
 * layout and puts the caller's content in the container. Later calls only set the same root again.
 * The back icon, back text and title share one click listener that routes to onBackClick or
 * onTitleClick. Helper methods add text or image views to the bar's start or end edge.
 */
package com.alnelin.common.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelin.common.R;
import com.alnelin.common.utils.DensityUtils;

/**
 * 含有TitleBar的Activity
 */
public abstract class TitleActivity extends BaseCommonActivity {
    /**
     * 标题栏
     */
    protected FrameLayout titleBar;
    /**
     * 内容布局,对应的容器
     *
     * @see #getContentContainer()
     */
    protected FrameLayout contentContainer;
    /**
     * TitleBar 布局的根布局
     */
    protected ViewGroup rootView;
    /**
     * TitleBar 标题
     */
    protected TextView titleView;
    /***
     * TitleBar 返回按钮
     */
    protected ImageView backButton;
    /**
     * 分割线
     */
    protected View titleDivider;
    /**
     * TitleBar 返回文字
     */
    protected TextView backTextView;

    @Override
    public void setContentView(int layoutResID) {
        // The root is built only on the first call, so a later layoutResID is ignored.
        if (rootView == null) {
            createRootLayout();
            initTitleBar(titleBar);
            getLayoutInflater().inflate(layoutResID, contentContainer, true);
        }
        // Passes through the View overload and then the (View, LayoutParams) one. Because rootView
        // is already set, both skip building, and the last hands the root to the platform at
        // match-parent size.
        setContentView(rootView);
    }

    /**
     * 设置标题文字颜色
     *
     * @param color 颜色值
     */
    @Override
    public void setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }


    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getBackTextView() {
        return backTextView;
    }

    public View getTitleDivider() {
        return titleDivider;
    }

    /**
     * 将视图添加到内容容器中,并把带标题栏的根布局设置为内容
     *
     * @param view 视图
     */
    @Override
    public void setContentView(View view) {
        if (rootView == null) {
            createRootLayout();
            initTitleBar(titleBar);
            contentContainer.addView(view);
        }
        setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (rootView == null) {
            createRootLayout();
            initTitleBar(titleBar);
            contentContainer.addView(view, params);
        }
        // Only this overload calls super, so all three overloads end here.
        super.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public FrameLayout getTitleBar() {
        return titleBar;
    }

    public TextView getTitleView() {
        return titleView;
    }


    /**
     * 隐藏 TitleBar
     */
    public void hideTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    public void animateHideTitleBar() {
        // Slides the bar up by its measured height over 50 ms and sets it GONE at the end; a
        // cancel makes it visible again. A bar that was never measured has height 0, so it simply
        // disappears.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(titleBar, "translationY", 0, -titleBar.getMeasuredHeight());
        animator.setDuration(50);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                titleBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                titleBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                titleBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public void animateShowTitleBar() {
        // Slides in from one bar height above to 0. The bar is made visible at the start, so this
        // works after either hideTitleBar or animateHideTitleBar.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(titleBar, "translationY", -titleBar.getMeasuredHeight(), 0);
        animator.setDuration(50);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                titleBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                titleBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * 显示 TitleBar
     */
    public void showTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (titleView != null) {
            titleView.setText(titleId);
        }
    }


    /**
     * 内容布局对应的容器
     */
    public FrameLayout getContentContainer() {
        return contentContainer;
    }

    protected void initTitleBar(ViewGroup parent) {
        // setContentView passes titleBar itself, so the bar is emptied before the default title
        // layout is inflated into it.
        parent.removeAllViews();
        getLayoutInflater().inflate(R.layout.view_default_title, titleBar, true);
        titleView = (TextView) titleBar.findViewById(R.id.tv_view_default_title);
        backButton = (ImageView) titleBar.findViewById(R.id.iv_view_default_title_back);
        titleDivider = titleBar.findViewById(R.id.view_view_default_title_divider);
        backTextView = (TextView) titleBar.findViewById(R.id.tv_view_default_title_back);
        TitleClickListener listener = new TitleClickListener();
        // One listener serves all three views and tells them apart by id in TitleClickListener.
        titleView.setOnClickListener(listener);
        backButton.setOnClickListener(listener);
        backTextView.setOnClickListener(listener);
    }

    protected void createRootLayout() {
        // Inflated with no parent; the root is attached later when it is passed to
        // super.setContentView with match-parent params.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_title, null);
        titleBar = (FrameLayout) rootView.findViewById(R.id.fl_activity_title);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.fl_activity_content);
    }

    protected void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 向标题栏添加视图
     *
     * @param view   视图
     * @param params {@link FrameLayout.LayoutParams}
     */
    protected void addToTitleBar(View view, FrameLayout.LayoutParams params) {
        // Before any setContentView, titleBar is null and the view is not added.
        if (titleBar != null) {
            titleBar.addView(view, params);
        }
    }

    /**
     * Builds a 15sp text with 10dp padding on every side, colored from the gold_yellow resource,
     * vertically centered at the end edge of the bar. The id lets click handlers tell it apart.
     */
    protected TextView addRightText(String text, int id) {
        int p = DensityUtils.dp2px(10);
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(resolveColor(R.color.gold_yellow, true));
        view.setId(id);
        view.setTextSize(15);
        view.setPadding(p, p, p, p);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        addToTitleBar(view, params);
        return view;
    }


    /**
     * Padding and end alignment come from addRightView.
     */
    public ImageView addRightImage(@DrawableRes int resId, int id) {
        ImageView view = new ImageView(this);
        view.setImageResource(resId);
        view.setId(id);
        addRightView(view);
        return view;
    }

    /**
     * Same styling as addRightText, but aligned to the start edge of the bar.
     */
    public TextView addLeftText(String text, int id) {
        int p = DensityUtils.dp2px(10);
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(resolveColor(R.color.gold_yellow, true));
        view.setId(id);
        view.setTextSize(15);
        view.setPadding(p, p, p, p);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        addToTitleBar(view, params);
        return view;
    }

    public TextView addLeftTextRes(int res, int id) {
        return addLeftText(getResources().getString(res), id);
    }

    protected TextView addRightTextRes(@StringRes int res, int id) {
        return addRightText(getString(res), id);
    }

    protected View addRightView(View view) {
        int p = DensityUtils.dp2px(10);
        view.setPadding(p, p, p, p);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.END;

        addToTitleBar(view, params);
        return view;
    }

    protected ImageView getBackButtonView() {
        return backButton;
    }

    protected void onTitleClick() {

    }

    protected void setTitleBarHidden(boolean hide) {
        if (titleBar != null) {
            titleBar.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    public ViewGroup getRootParent() {
        // rootView is null until setContentView has run, so this must only be called after it.
        return (ViewGroup) rootView.getParent();
    }

    public class TitleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Both back views lead to onBackClick, which calls onBackPressed by default;
            // onTitleClick does nothing unless overridden.
            if (v.getId() == R.id.iv_view_default_title_back) {
                onBackClick(v);
            } else if (v.getId() == R.id.tv_view_default_title) {
                onTitleClick();
            } else if (v.getId() == R.id.tv_view_default_title_back) {
                onBackClick(v);
            }
        }
    }

}
