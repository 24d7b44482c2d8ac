/*
 * Restyles the library's PLE activity with a white look: white title bar and status bar, black
 * title text, a blue back icon on both the back button and the back text, a colorPrimary back
 * label, no title divider, and gray 14sp right-side text. It also supplies
 * YLSImagePickerListActivity as the image picker list screen.
 */
package com.project.cato.base;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.image.picker.ImagePickerListActivity;
import com.project.cato.R;

public abstract class PLEActivity extends com.alnelin.common.activities.PLEActivity {
    @Override
    protected void initTitleBar(ViewGroup titleBarContainer) {
        super.initTitleBar(titleBarContainer);

        //标题背景
        getTitleBar().setBackgroundColor(resolveColor(R.color.white, true));
        //标题内容颜色
        getTitleView().setTextColor(resolveColor(R.color.black, true));

        // The same icon is also placed as a compound drawable on the back text below.
        getBackButton().setImageResource(R.drawable.icon_back_bule);

        //兼容性获取资源
        Drawable drawable= ContextCompat.getDrawable(context,R.drawable.icon_back_bule);
        //让图片保持原有比例
        drawable.setBounds(0,0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        // setCompoundDrawables draws with the drawable's own bounds, which start at zero size, so
        // the setBounds call above is what makes the icon show at its natural size.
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
        rightTextView.setTextColor(resolveColor(R.color.hint_gray, true));
        // setTextSize(float) is in sp, so right-side text shows at 14sp.
        rightTextView.setTextSize(14);
        return rightTextView;
    }

    @Override
    public CommonActivity.TitleBarStyle getTitleBarStyle() {
        final CommonActivity.TitleBarStyle style = super.getTitleBarStyle();
        // The status bar takes the same white as the title bar, applied to the style the base
        // builds.
        style.statusBarColor = getResources().getColor(R.color.white);
        return style;
    }
}
