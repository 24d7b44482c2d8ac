/*
 * Restyles the image picker's detail screen with a white-on-primary title bar. initTitleBar first
 * lets the base class build the bar, then colours the background, turns the title and back text
 * white and swaps in the white back icon. addRightText turns each right-side label white as it is
 * added, and getTitleBarStyle reports the same primary background.
 */
package com.project.cato.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.image.picker.ImagePickerGridDetailActivity;
import com.project.cato.R;

public class YLSImagePickerGridDetailActivity extends ImagePickerGridDetailActivity {
    @Override
    protected void initTitleBar(ViewGroup rootView) {
        // The base call must run first because the getters below return the views it creates.
        super.initTitleBar(rootView);
        getTitleBar().setBackgroundColor(resolveColor(R.color.colorPrimary,true));
        getTitleView().setTextColor(resolveColor(R.color.white,true));
        getBackButton().setImageResource(R.drawable.icon_back_white);
        // setCompoundDrawables draws a drawable only within the bounds already set on it, so the
        // bounds are set to the drawable's minimum size first; with empty bounds the icon would
        // not show.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_back_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getBackTextView().setCompoundDrawables(drawable, null, null, null);
        getBackTextView().setTextColor(resolveColor(R.color.white, true));
    }

    @Override
    public TextView addRightText(String text, int id) {
        // The base class creates the label and this override only recolours it, so every
        // right-side text ends up white.
        TextView tv = super.addRightText(text, id);
        tv.setTextColor(Color.WHITE);
        return tv;
    }
    /**
     * 告知平台需要使用的titleBar 样式
     *
     * @return 标题栏样式
     */
    @Override
    public CommonActivity.TitleBarStyle getTitleBarStyle() {
        CommonActivity.TitleBarStyle style = super.getTitleBarStyle();
        style.backgroundColor = getResources().getColor(R.color.colorPrimary);
        return style;
    }
}
