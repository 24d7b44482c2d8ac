/*
 * A payment password panel that inflates a GridPasswordView for the entered digits, the
 * NumericPasswordInputMethod keypad and a background view from one layout. It registers itself as
 * the keypad's key listener. Every down/up pair produced by a keypad tap is therefore handed to
 * the grid's dispatchKeyEvent, which handles it like hardware key input. Callers reach the grid
 * and the background through the getters.
 */
package com.project.cato.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jungly.gridpasswordview.GridPasswordView;
import com.project.cato.R;

/**
 * 自定义支付密码输入数字键盘
 *
 */
public class PaymentPasswordInputMethodWrapper extends FrameLayout implements View.OnKeyListener {

    /**
     * 支付密码输入格子
     */
    private GridPasswordView gridPasswordView;

    /**
     * 数字键盘
     */
    private NumericPasswordInputMethod numericInputMethod;

    /**
     * 背景
     */
    private View backgroundView;

    public PaymentPasswordInputMethodWrapper(Context context) {
        this(context, null);
    }

    public PaymentPasswordInputMethodWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaymentPasswordInputMethodWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_payment_password_input_method_wrapper, this, true);

        gridPasswordView = (GridPasswordView) findViewById(R.id.gpv_view_payment_password_input_method_wrapper_input);
        numericInputMethod = (NumericPasswordInputMethod) findViewById(R.id.npim_view_payment_password_input_method_wrapper_input_method);
        backgroundView = findViewById(R.id.v_view_payment_password_input_method_wrapper_background);

        // Must run after the lookups above; it is the only link from keypad taps to the grid.
        numericInputMethod.setOnKeyListener(this);
    }

    /**
     * Receives both events of each tap; the null check covers a layout that lacks the grid's id.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (gridPasswordView != null) {
            gridPasswordView.dispatchKeyEvent(event);
        }

        // Reports the event as not consumed; the keypad ignores this value anyway.
        return false;
    }

    /**
     * 返回支付密码输入格子
     *
     * @return 支付密码输入格子
     */
    public GridPasswordView getGridPasswordView() {
        return gridPasswordView;
    }

    /**
     * 返回背景View
     *
     * @return 背景View
     */
    public View getBackgroundView() {
        return backgroundView;
    }

}
