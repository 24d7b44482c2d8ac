/*
 * Restyles the library's list activity: a colorPrimary title bar, white title and right-side text,
 * the tab_left back icon and a base_bg content area.
 */
package com.project.cato.base;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.cato.R;

public abstract class ListActivity extends com.alnelin.common.activities.ListActivity {
    @Override
    protected void initTitleBar(ViewGroup titleBarContainer) {
        // The base setup must come first, since each view styled below is reached through its
        // getters.
        super.initTitleBar(titleBarContainer);
        //标题背景
        getTitleBar().setBackgroundColor(resolveColor(R.color.colorPrimary, true));
        //标题内容颜色
        getTitleView().setTextColor(Color.WHITE);
        //返回按钮图标
        getBackButton().setImageResource(R.drawable.tab_left);


        getContentContainer().setBackgroundColor(resolveColor(R.color.base_bg, true));

    }

    @Override
    public TextView addRightText(String text, int uId) {
        final TextView rightTextView = super.addRightText(text, uId);
        rightTextView.setTextColor(Color.WHITE);
        return rightTextView;
    }
}
