/*
 * Restyles the image picker's album list with the same white-on-primary title bar as the detail
 * screen. It also sends the chosen album to YLSImagePickerGridDetailActivity instead of the base
 * detail screen. initTitleBar recolours the views that the base class builds, addRightText whitens
 * each added label, and getTitleBarStyle reports the primary background.
 */
package com.project.cato.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.image.picker.ImagePickerListActivity;
import com.project.cato.R;

public class YLSImagePickerListActivity extends ImagePickerListActivity {

    @Override
    protected void openDetailActivity(Bundle args) {

        // args is passed on unchanged, and 200 is the request code the detail screen's result
        // comes back with.
        launchActivityForResult(YLSImagePickerGridDetailActivity.class, 200, args);
    }

    @Override
    protected void initTitleBar(ViewGroup rootView) {
        // Runs first because the title bar, title, back button and back text are only available
        // after the base builds them.
        super.initTitleBar(rootView);
        getTitleBar().setBackgroundColor(resolveColor(R.color.colorPrimary,true));
        getTitleView().setTextColor(resolveColor(R.color.white,true));
        getBackButton().setImageResource(R.drawable.icon_back_white);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_back_white);
        // The bounds must be set before setCompoundDrawables, which draws the icon only inside
        // them.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getBackTextView().setCompoundDrawables(drawable, null, null, null);
        getBackTextView().setTextColor(resolveColor(R.color.white, true));
    }

    @Override
    public TextView addRightText(String text, int id) {
        // Only the colour changes; the id and text go to the base method as given.
        TextView tv = super.addRightText(text, id);
        tv.setTextColor(Color.WHITE);
        return tv;
    }

    @Override
    public CommonActivity.TitleBarStyle getTitleBarStyle() {
        CommonActivity.TitleBarStyle style = super.getTitleBarStyle();
        style.backgroundColor = getResources().getColor(R.color.colorPrimary);
        return style;
    }
}
