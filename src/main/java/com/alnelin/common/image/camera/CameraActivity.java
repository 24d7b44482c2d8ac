/*
 * A camera screen built on GoogleCameraActivity. It adds swipe-to-dismiss, fades the thumbnail and
 * action views in and out, and shows the last shot as a rounded thumbnail. It can open that shot
 * in a full-screen viewer and hands a kept picture back to the caller as a file Uri. The base
 * class calls these overridden hooks; the two fade methods share only the views' current alpha.
 */
package com.alnelin.common.image.camera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.cameraview.GoogleCameraActivity;
import com.alnelin.common.beans.Img;
import com.alnelin.common.image.displayer.ImagesDisplyerActivity;
import com.alnelin.common.utils.DensityUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * 修改自{@link GoogleCameraActivity}
 */
public class CameraActivity extends GoogleCameraActivity {

    /**
     * Duration in milliseconds for both fade directions.
     */
    public static final int ANIMATION_DURATION = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackLayout swipeBackLayout = new SwipeBackLayout(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        swipeBackLayout.setLayoutParams(lp);
        // Wraps the activity's content so an edge swipe can dismiss the screen.
        swipeBackLayout.attachToActivity(this);
        // The controls start fully transparent, so the first showControls fades them in from 0.
        getActionView().setAlpha(0.0F);
        getThumbnailView().setAlpha(0.0F);
    }

    @Override
    protected void hideControls() {
        //隐藏
        ObjectAnimator exitIndicatorAnim = ObjectAnimator.ofFloat(getThumbnailView(), View.ALPHA.getName(), getThumbnailView().getAlpha(), 0.0F);

        //隐藏
        ObjectAnimator exitActionAnim = ObjectAnimator.ofFloat(getActionView(), View.ALPHA.getName(), getActionView().getAlpha(), 0.0F);

        AnimatorSet animatorSet = new AnimatorSet();

        // Both views fade in parallel over the same duration.
        animatorSet.playTogether(exitIndicatorAnim, exitActionAnim);
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.start();
    }

    @Override
    protected void showControls() {
        //显示
        ObjectAnimator enterIndicatorAnim = ObjectAnimator.ofFloat(getThumbnailView(), View.ALPHA.getName(), getThumbnailView().getAlpha(), 1.0F);

        //显示
        ObjectAnimator enterActionAnim = ObjectAnimator.ofFloat(getActionView(), View.ALPHA.getName(), getActionView().getAlpha(), 1.0F);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(enterIndicatorAnim, enterActionAnim);
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.start();
    }


    @Override
    public void showThumbnail(File file) {
        // The path is wrapped in the file scheme that Universal Image Loader expects; the 50dp
        // corner radius is converted to pixels.
        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(file.getAbsolutePath()), getThumbnailView(), new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(DensityUtils.dp2px(50.0F))).build());
    }

    @Override
    public void previewPicture(File file) {
        ArrayList<Img> imgs = new ArrayList<>();
        Img img = new Img(3, ImageDownloader.Scheme.FILE.wrap(file.getAbsolutePath()));
        imgs.add(img);
        Intent intent = new Intent(this, ImagesDisplyerActivity.class);
        // The viewer receives a single-image list and starts at index 0.
        intent.putParcelableArrayListExtra("extra.images", imgs);
        intent.putExtra("extra.index", 0);
        startActivity(intent);
    }

    @Override
    public void returnPicture(File file) {

        // A null or missing file does nothing: no result is set and the activity stays open.
        if (file != null && file.exists()) {
            //返回图片选择结果
            Intent intent = new Intent();
            intent.setData(Uri.fromFile(file));
            // The result is set before finish so the caller receives RESULT_OK with the file Uri.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
