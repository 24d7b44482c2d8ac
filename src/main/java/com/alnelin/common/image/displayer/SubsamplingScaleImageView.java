/*
 * An ImageView fixed to FIT_CENTER that can take an ImageSource; setImage shows the bitmap when
 * one is set and otherwise falls back to the resource id.
 */
package com.alnelin.common.image.displayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示 {@link ImageSource} 的图片, 按比例缩放居中显示. 没有拖动和缩放手势, 下面的开关因此不起作用
 */
public class SubsamplingScaleImageView extends ImageView {
    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The one-argument constructor delegates here, so views made in code and views inflated
        // from layout scale the same way.
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(ImageSource source) {
        if (source.bitmap != null) {
            setImageBitmap(source.bitmap);
        } else {
            setImageResource(source.resource);
        }
    }

    public void setPanEnabled(boolean panEnabled) {
    }

    public void setZoomEnabled(boolean zoomEnabled) {
    }

    public void setQuickScaleEnabled(boolean quickScaleEnabled) {
    }
}
