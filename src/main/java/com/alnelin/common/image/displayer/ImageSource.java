/*
 * Holds either a drawable resource id or a bitmap, built only through the two factories; bitmap
 * sources carry resource 0, and SubsamplingScaleImageView.setImage uses the bitmap whenever one is
 * present.
 */
package com.alnelin.common.image.displayer;

import android.graphics.Bitmap;

/**
 * {@link SubsamplingScaleImageView} 显示的图片来源: 资源或位图
 */
public final class ImageSource {
    final int resource;
    final Bitmap bitmap;

    private ImageSource(int resource, Bitmap bitmap) {
        this.resource = resource;
        this.bitmap = bitmap;
    }

    public static ImageSource resource(int resId) {
        return new ImageSource(resId, null);
    }

    public static ImageSource bitmap(Bitmap bitmap) {
        return new ImageSource(0, bitmap);
    }
}
