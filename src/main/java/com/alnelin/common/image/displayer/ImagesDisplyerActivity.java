/*
 * Shows one image of a list full screen and steps through the list on tap. readExtras loads the
 * list and the starting index, and createContentView builds a black view that listens for clicks.
 * initData shows the first image, and each click advances the index and displays the next image
 * through Universal-Image-Loader.
 */
package com.alnelin.common.image.displayer;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.beans.Img;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 全屏显示 "extra.images" 中的图片, 从 "extra.index" 开始, 点击显示下一张
 */
public class ImagesDisplyerActivity extends BaseCommonActivity implements View.OnClickListener {
    private ArrayList<Img> images;
    private int index;
    private SubsamplingScaleImageView imageView;

    @Override
    protected void readExtras(@NonNull Bundle extras) {
        super.readExtras(extras);
        images = extras.getParcelableArrayList("extra.images");
        index = extras.getInt("extra.index");
    }

    @Override
    protected View createContentView() {
        imageView = new SubsamplingScaleImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setOnClickListener(this);
        return imageView;
    }

    @Override
    protected void initData() {
        showImage();
    }

    private void showImage() {
        // A missing list or an index past the end leaves the view blank instead of throwing.
        if (images != null && index < images.size()) {
            ImageLoader.getInstance().displayImage(images.get(index).getUri(), imageView);
        }
    }

    @Override
    public void onClick(View v) {
        if (images != null && !images.isEmpty()) {
            // Wraps around: with 3 images, index 2 becomes (2 + 1) % 3 = 0. The empty check keeps
            // the modulo from dividing by zero.
            index = (index + 1) % images.size();
            showImage();
        }
    }
}
