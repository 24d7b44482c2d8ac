package com.alnelin.common.widgets.sidebar;

import android.widget.TextView;

/**
 * 可配置侧边栏的对象
 */
public interface SideBarHost {

    /**
     * 设置 {@link OnTouchingLetterChangedListener}
     *
     * @param onTouchingLetterChangedListener {@link OnTouchingLetterChangedListener}
     */
    void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener);


    /**
     * 设置TextView用来显示首字母
     *
     * @param textView {@link TextView}
     */
    void setTextView(TextView textView);


}
