/*
 * Blue variant of TitleActivity: it keeps the parent's onCreate and divider handling, then
 * recolours the title bar to colorPrimary, with white title text, a white back icon and back
 * label, and white right-side text. The status bar is colorPrimary on every API level.
 */
package com.project.cato.base;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.image.picker.ImagePickerListActivity;
import com.project.cato.R;

public abstract class TitleBlueActivity extends TitleActivity {
    @Override
    protected void initTitleBar(ViewGroup titleBarContainer) {
        // The parent first applies its white styling and hides the divider; the lines below
        // overwrite only the colours and icons.
        super.initTitleBar(titleBarContainer);

        //标题背景
        getTitleBar().setBackgroundColor(resolveColor(R.color.colorPrimary, true));
        //标题内容颜色
        getTitleView().setTextColor(resolveColor(R.color.white, true));

        getBackButton().setImageResource(R.drawable.icon_back_white);

        //兼容性获取资源
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_back_white);
        //让图片保持原有比例
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Bounds come from the setBounds call above, which gives the white icon its natural size
        // beside the back text.
        getBackTextView().setCompoundDrawables(drawable, null, null, null);
        //返回按钮上的文字颜色
        getBackTextView().setTextColor(resolveColor(R.color.white, true));
    }

    @Override
    protected Class<? extends ImagePickerListActivity> getImagePickerListActivityClass() {
        return YLSImagePickerListActivity.class;
    }

    @Override
    public TextView addRightText(String text, int uId) {
        final TextView rightTextView = super.addRightText(text, uId);
        // Keeps the parent's 14sp size and changes only the colour to white.
        rightTextView.setTextColor(resolveColor(R.color.white, true));
        return rightTextView;
    }

    @Override
    public CommonActivity.TitleBarStyle getTitleBarStyle() {
        final CommonActivity.TitleBarStyle style = super.getTitleBarStyle();
        // Replaces the parent's per-API choice, so the style's status bar colour is colorPrimary
        // on all levels.
        style.statusBarColor = getResources().getColor(R.color.colorPrimary);
        return style;
    }
}
