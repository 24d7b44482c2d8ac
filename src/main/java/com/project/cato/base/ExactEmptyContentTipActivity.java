/*
 * Restyles the library's empty-tip activity for this app: a colorPrimaryDark title bar with white
 * title text, the tab_left back icon, a base_bg content area, white right-side text and
 * YLSImagePickerListActivity as the image picker list screen.
 */
package com.project.cato.base;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.common.image.picker.ImagePickerListActivity;
import com.project.cato.R;

public abstract class ExactEmptyContentTipActivity extends com.alnelin.common.activities.emptytip.ExactEmptyContentTipActivity {
    @Override
    protected void initTitleBar(ViewGroup titleBarContainer) {
        // The base call runs first because the title bar, title view, back button and content
        // container are all fetched from it below.
        super.initTitleBar(titleBarContainer);

        //标题背景
        getTitleBar().setBackgroundColor(resolveColor(R.color.colorPrimaryDark, true));
        //标题内容颜色
        getTitleView().setTextColor(Color.WHITE);
        //返回按钮图标
        getBackButton().setImageResource(R.drawable.tab_left);

        getContentContainer().setBackgroundColor(resolveColor(R.color.base_bg, true));
    }

    @Override
    protected Class<? extends ImagePickerListActivity> getImagePickerListActivityClass() {
        return YLSImagePickerListActivity.class;
    }

    @Override
    public TextView addRightText(String text, int uId) {
        // The base creates and adds the text view; only its colour is changed here, and it is
        // returned to the caller.
        final TextView rightTextView = super.addRightText(text, uId);
        rightTextView.setTextColor(Color.WHITE);
        return rightTextView;
    }
}
