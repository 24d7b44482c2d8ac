/*
 * A keypad view that inflates ten digit TextViews and a delete ImageView and gives all of them one
 * shared click listener. Each tap becomes a synthetic ACTION_DOWN then ACTION_UP KeyEvent pair for
 * that key's key code. These events are not dispatched through the view hierarchy; they go
 * straight to the listener stored by the overridden setOnKeyListener. A host must register a
 * listener to receive any input, and taps made before that are dropped.
 */
package com.project.cato.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.cato.R;

/**
 * 简易数字键盘
 *
 */

public class NumericPasswordInputMethod extends FrameLayout {

    private TextView zeroView;
    private TextView oneView;
    private TextView twoView;
    private TextView threeView;
    private TextView fourView;
    private TextView fiveView;
    private TextView sixView;
    private TextView sevenView;
    private TextView eightView;
    private TextView nineView;

    private ImageView deleteView;

    /**
     * One listener serves all eleven keys and tells them apart by the clicked view's id.
     */
    private OnClickListener clickListener;

    /**
     * Holds the listener passed to setOnKeyListener; sendKeyEvent is its only reader, and it stays
     * null until a listener is set.
     */
    private View.OnKeyListener keyListener;

    public NumericPasswordInputMethod(Context context) {
        this(context, null);
    }

    public NumericPasswordInputMethod(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is inflated and the keys are wired
     * whether the view is built in code or from XML.
     */
    public NumericPasswordInputMethod(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        // Attaching to this FrameLayout makes the keypad's children its own, which is what lets
        // the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_numeric_password_input_method, this, true);

        zeroView = (TextView) findViewById(R.id.tv_view_numeric_password_input_method_zero);
        oneView = (TextView) findViewById(R.id.tv_view_numeric_password_input_method_one);
        twoView = (TextView) findViewById(R.id.tv_view_numeric_password_input_method_two);
        threeView = (TextView) findViewById(R.id.tv_view_numeric_password_input_method_three);
        fourView = (TextView) findViewById(R.id.tv_view_numeric_password_input_method_four);
        fiveView = (TextView) findViewById(R.id.tv_view_numeric_password_input_method_five);
        sixView = (TextView) findViewById(R.id.tv_view_numeric_password_input_method_six);
        sevenView = (TextView) findViewById(R.id.tv_view_numeric_password_input_method_seven);
        eightView = (TextView) findViewById(R.id.tv_view_numeric_password_input_method_eight);
        nineView = (TextView) findViewById(R.id.tv_view_numeric_password_input_method_nine);

        deleteView = (ImageView) findViewById(R.id.iv_view_numeric_password_input_method_del);

        // Maps each key's view id to a key code; an id not listed falls to default and sends
        // nothing.
        clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_view_numeric_password_input_method_zero:
                        sendKeyEvent(KeyEvent.KEYCODE_0);
                        break;
                    case R.id.tv_view_numeric_password_input_method_one:
                        sendKeyEvent(KeyEvent.KEYCODE_1);
                        break;
                    case R.id.tv_view_numeric_password_input_method_two:
                        sendKeyEvent(KeyEvent.KEYCODE_2);
                        break;
                    case R.id.tv_view_numeric_password_input_method_three:
                        sendKeyEvent(KeyEvent.KEYCODE_3);
                        break;
                    case R.id.tv_view_numeric_password_input_method_four:
                        sendKeyEvent(KeyEvent.KEYCODE_4);
                        break;
                    case R.id.tv_view_numeric_password_input_method_five:
                        sendKeyEvent(KeyEvent.KEYCODE_5);
                        break;
                    case R.id.tv_view_numeric_password_input_method_six:
                        sendKeyEvent(KeyEvent.KEYCODE_6);
                        break;
                    case R.id.tv_view_numeric_password_input_method_seven:
                        sendKeyEvent(KeyEvent.KEYCODE_7);
                        break;
                    case R.id.tv_view_numeric_password_input_method_eight:
                        sendKeyEvent(KeyEvent.KEYCODE_8);
                        break;
                    case R.id.tv_view_numeric_password_input_method_nine:
                        sendKeyEvent(KeyEvent.KEYCODE_9);
                        break;
                    case R.id.iv_view_numeric_password_input_method_del:
                        sendKeyEvent(KeyEvent.KEYCODE_DEL);
                        break;
                    default:
                        break;
                }
            }
        };

        zeroView.setOnClickListener(clickListener);
        oneView.setOnClickListener(clickListener);
        twoView.setOnClickListener(clickListener);
        threeView.setOnClickListener(clickListener);
        fourView.setOnClickListener(clickListener);
        fiveView.setOnClickListener(clickListener);
        sixView.setOnClickListener(clickListener);
        sevenView.setOnClickListener(clickListener);
        eightView.setOnClickListener(clickListener);
        nineView.setOnClickListener(clickListener);

        deleteView.setOnClickListener(clickListener);
    }

    /**
     * Stores the listener instead of calling super, so the View's own key-listener slot stays
     * unset and only the keypad's synthetic events reach this listener.
     */
    @Override
    public void setOnKeyListener(View.OnKeyListener listener) {
        keyListener = listener;
    }

    /**
     * Sends the pair in press order, for example tapping the five key calls onKey twice with
     * KEYCODE_5, first as ACTION_DOWN and then as ACTION_UP; the listener's return values are
     * ignored.
     */
    void sendKeyEvent(int keyCode) {
        KeyEvent key_down = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        KeyEvent key_up = new KeyEvent(KeyEvent.ACTION_UP, keyCode);

        // With no listener registered, the tap is silently discarded.
        if (keyListener != null) {
            keyListener.onKey(this, keyCode, key_down);
            keyListener.onKey(this, keyCode, key_up);
        }

    }

}
