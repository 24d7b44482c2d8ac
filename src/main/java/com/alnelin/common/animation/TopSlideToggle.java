/*
 * Shows and hides a top panel with two animations run together. The background view's colour moves
 * between startColor and endColor, while the sliding view drops in from above by its own measured
 * height and moves back up to hide. Unlike BottomSlideToggle, the tap that dismisses the panel is
 * taken by backgroundView. It gets this object as click listener when showing starts and loses it
 * when hiding ends, and clickableView is only made visible and invisible. Optional show and hide
 * listeners hear when each animation starts and finishes.
 */
package com.alnelin.common.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;

/**
 * 顶部动画效果渐变显示和 隐藏 开关
 *
 * @see BottomSlideToggle
 */
public class TopSlideToggle implements View.OnClickListener {
    /**
     * Receives both the colour animation and, while the panel is shown, the dismissing tap.
     */
    private final View backgroundView;
    private final View slidingView;
    /**
     * After construction only its visibility changes.
     */
    private final View clickableView;
    private ToggleListener hideListener;
    private ToggleListener showListener;
    private int startColor = Color.TRANSPARENT;
    private int endColor = 0x77000000;
    /**
     * Used by onClick and set only by hideAnimated, so a tap-to-hide keeps the last hide duration,
     * 300 ms by default.
     */
    private int duration = 300;

    public TopSlideToggle(View clickableView, View backgroundView, View slidingView) {
        this.backgroundView = backgroundView;
        this.slidingView = slidingView;
        this.clickableView = clickableView;
        // clickableView starts non-clickable, while backgroundView's clickability is left as it is
        // until showing starts.
        this.clickableView.setClickable(false);
    }

    /**
     * 设置隐藏监听器
     */
    public void setHideListener(ToggleListener listener) {
        this.hideListener = listener;
    }

    /**
     * 设置显示监听器
     */
    public void setShowListener(ToggleListener listener) {
        this.showListener = listener;
    }

    /**
     * 显示view的动画
     *
     * @param duration 动画持续时间
     */
    public void showAnimated(int duration) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(backgroundView, "backgroundColor", startColor, endColor);
        objectAnimator.setEvaluator(new ArgbEvaluator());
        // A negative start places the panel its own height above its resting spot: a 200 px panel
        // starts at -200 and moves to 0. An unmeasured view has height 0 and just appears.
        ObjectAnimator animator = ObjectAnimator.ofFloat(slidingView, "translationY", -slidingView.getMeasuredHeight(), 0);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimator, animator);
        set.setDuration(duration);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                clickableView.setVisibility(View.VISIBLE);
                // Taps are accepted as soon as the show starts, so a tap mid-show begins hiding.
                backgroundView.setClickable(true);
                backgroundView.setOnClickListener(TopSlideToggle.this);

                //回调监听器
                if (showListener != null) {
                    showListener.onStarted();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                //动画结束
                if (showListener != null) {
                    showListener.onFinished();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * 隐藏
     *
     * @param duration 动画持续时间
     */
    public void hideAnimated(int duration) {
        this.duration = duration;
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(backgroundView, "backgroundColor", endColor, startColor);
        objectAnimator.setEvaluator(new ArgbEvaluator());
        // Moves back up to minus the measured height, which is read at this call.
        ObjectAnimator animator = ObjectAnimator.ofFloat(slidingView, "translationY", 0, -slidingView.getMeasuredHeight());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimator, animator);
        set.setDuration(duration);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //回调监听器
                if (hideListener != null) {
                    hideListener.onStarted();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Tap handling is removed only at the end, so taps during the hide start another
                // hide.
                clickableView.setVisibility(View.INVISIBLE);
                backgroundView.setClickable(false);
                backgroundView.setOnClickListener(null);
                //动画结束
                if (hideListener != null) {
                    hideListener.onFinished();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * 隐藏view
     */
    public void hide() {
        hideAnimated(300);
    }

    /**
     * This skips the animation. It hides clickableView, resets the clickability and listener of
     * backgroundView and notifies hideListener, leaving the colour and translation unchanged.
     */
    public void onHidden() {
        clickableView.setVisibility(View.INVISIBLE);
        backgroundView.setClickable(false);
        backgroundView.setOnClickListener(null);
        //动画结束
        if (hideListener != null) {
            hideListener.onFinished();
        }
    }

    /**
     * 显示view
     */
    public void show() {
        showAnimated(300);
    }

    @Override
    public void onClick(View v) {
        // Reached by tapping backgroundView while the panel is shown.
        hideAnimated(duration);
    }

    public int getStartColor() {
        return startColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    /**
     * New colours apply from the next show or hide.
     */
    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    /**
     * Same contract as BottomSlideToggle's listener but a separate type, so a listener object must
     * implement the one for the toggle it is given to.
     */
    public interface ToggleListener {
        void onStarted();

        void onFinished();
    }
}
