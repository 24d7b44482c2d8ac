/*
 * TextView subclass that only forwards its constructors to the platform CheckedTextView, which
 * keeps the checked state.
 */
package com.alnelin.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可选中的 TextView, 选中状态反映到 state_checked
 */
public class CheckedTextView extends android.widget.CheckedTextView {
    public CheckedTextView(Context context) {
        super(context);
    }

    public CheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
