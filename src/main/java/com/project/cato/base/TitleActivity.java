/*
 * Base titled activity with a white look: on API 23 and up the window is laid out under the status
 * bar with dark status icons and a white status bar. The title bar is white with black text, a
 * blue back icon on both the back button and the back text, a colorPrimary back label and no
 * divider, and right-side text is colorPrimary at 14sp. The status bar colour in the title bar
 * style depends on the API level, and YLSImagePickerListActivity is supplied as the image picker
 * list screen.
 */
package com.project.cato.base;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.image.picker.ImagePickerListActivity;
import com.project.cato.R;
import com.project.cato.utils.StatusBarColorHelper;

public abstract class TitleActivity extends com.alnelin.common.activities.TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            View decor = window.getDecorView();
            // LAYOUT_FULLSCREEN lets content extend under the status bar, and LIGHT_STATUS_BAR,
            // which exists from API 23, draws dark status icons readable on white.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // Sets the bar itself to white, matching the title bar styled below.
            StatusBarColorHelper.setStatusBarColor(this, R.color.white);
        }
    }

    @Override
    protected void initTitleBar(ViewGroup titleBarContainer) {
        super.initTitleBar(titleBarContainer);

        //标题背景
        getTitleBar().setBackgroundColor(resolveColor(R.color.white, true));
        //标题内容颜色
        getTitleView().setTextColor(resolveColor(R.color.black, true));

        getBackButton().setImageResource(R.drawable.icon_back_bule);

        //兼容性获取资源
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_back_bule);
        //让图片保持原有比例
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon relies on the bounds set just above; setCompoundDrawables draws a drawable at
        // whatever bounds it has.
        getBackTextView().setCompoundDrawables(drawable, null, null, null);
        //返回按钮上的文字颜色
        getBackTextView().setTextColor(resolveColor(R.color.colorPrimary, true));

        // Hides the line under the title bar.
        getTitleDivider().setVisibility(View.GONE);
    }

    @Override
    protected Class<? extends ImagePickerListActivity> getImagePickerListActivityClass() {
        return YLSImagePickerListActivity.class;
    }

    @Override
    public TextView addRightText(String text, int uId) {
        final TextView rightTextView = super.addRightText(text, uId);
        rightTextView.setTextColor(resolveColor(R.color.colorPrimary, true));
        // 14 is in sp units.
        rightTextView.setTextSize(14);
        return rightTextView;
    }

    @Override
    public CommonActivity.TitleBarStyle getTitleBarStyle() {
        final CommonActivity.TitleBarStyle style = super.getTitleBarStyle();
        // On API 21 and 22, below the level where the light-icon flag in onCreate exists, the
        // status bar is colorPrimary; every other level gets white.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP
                || android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            style.statusBarColor = getResources().getColor(R.color.colorPrimary);
        } else {
            style.statusBarColor = getResources().getColor(R.color.white);
        }
        return style;
    }
}
