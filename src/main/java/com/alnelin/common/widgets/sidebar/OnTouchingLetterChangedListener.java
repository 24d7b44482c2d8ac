/*
 * Callback that receives the letter under the touch on a side letter bar.
 */
package com.alnelin.common.widgets.sidebar;

/**
 * 侧边字母栏触摸的字母改变
 */
public interface OnTouchingLetterChangedListener {
    void onTouchingLetterChanged(String letter);
}
