/*
 * Shows and hides a bottom panel by running two animations together. The background view's colour
 * moves between startColor and endColor, while the sliding view moves up from, or back down by,
 * its own measured height. Showing makes clickableView visible and clickable with this object as
 * its click listener, so a tap on it starts the hide animation. The end of the hide animation
 * makes it invisible and detaches the listener again. Optional show and hide listeners hear when
 * each animation starts and finishes.
 */
package com.alnelin.common.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;

/**
 * 底部动画效果渐变显示和 隐藏 开关
 */
public class BottomSlideToggle implements View.OnClickListener {
    /**
     * Target of the colour animation; only its alpha is blended, and red, green and blue come from
     * whichever colour the animation starts at.
     */
    private final View backgroundView;
    private final View slidingView;
    /**
     * Receives the taps that dismiss the panel while it is shown.
     */
    private final View clickableView;
    private ToggleListener hideListener;
    private ToggleListener showListener;
    private int startColor = Color.TRANSPARENT;
    private int endColor = 0x77000000;
    /**
     * Reused by onClick and set only by hideAnimated, so a panel shown with a custom duration
     * still hides in 300 ms on a tap unless hideAnimated was called earlier with another value.
     */
    private int duration = 300;

    public BottomSlideToggle(View clickableView, View backgroundView, View slidingView) {
        this.backgroundView = backgroundView;
        this.slidingView = slidingView;
        this.clickableView = clickableView;
        // The view takes no taps until the show animation starts.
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
        // Animating the property name backgroundColor makes the animator call setBackgroundColor
        // on the view each frame.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(backgroundView, "backgroundColor", startColor, endColor);
        objectAnimator.setEvaluator(new ArgbEvaluator());
        // The measured height is read at this call, so a view that has not been measured yet gives
        // 0 and appears without sliding.
        ObjectAnimator animator = ObjectAnimator.ofFloat(slidingView, "translationY", slidingView.getMeasuredHeight(), 0);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimator, animator);
        set.setDuration(duration);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Tap handling is enabled at the start rather than the end, so a tap during the
                // show animation already starts hiding.
                clickableView.setVisibility(View.VISIBLE);
                clickableView.setClickable(true);
                clickableView.setOnClickListener(BottomSlideToggle.this);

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
        // Reverses the show: the colour goes from endColor back to startColor, and the panel moves
        // down by its measured height.
        ObjectAnimator animator = ObjectAnimator.ofFloat(slidingView, "translationY", 0, slidingView.getMeasuredHeight());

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
                // Taps stay enabled until the hide finishes, so a tap in the meantime calls
                // hideAnimated again.
                clickableView.setVisibility(View.INVISIBLE);
                clickableView.setClickable(false);
                clickableView.setOnClickListener(null);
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
     * Performs only the end-of-hide steps, without the animation, so the background colour and the
     * slide offset stay as they are.
     */
    public void onHidden() {
        clickableView.setVisibility(View.INVISIBLE);
        clickableView.setClickable(false);
        clickableView.setOnClickListener(null);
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
     * onStarted runs when an animation starts; onFinished runs when it ends or when onHidden is
     * called.
     */
    public interface ToggleListener {
        void onStarted();

        void onFinished();
    }
}
