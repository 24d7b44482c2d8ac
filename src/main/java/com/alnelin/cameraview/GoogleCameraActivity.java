/*
 * Shows a capture screen built in code: a black FrameLayout with a square thumbnail at
 * bottom-start and a text button twice as wide at bottom-end. The first button tap hides the
 * controls and launches the device camera through ACTION_IMAGE_CAPTURE. onActivityResult saves the
 * returned bitmap as a JPEG in the cache directory, stores it in picture, relabels the button and
 * shows the thumbnail. Once picture is set, a thumbnail tap previews it and a button tap returns
 * it. The hide, show, thumbnail, preview and return hooks are empty here for subclasses to fill
 * in.
 */
package com.alnelin.cameraview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照界面. 拍照交给设备的相机应用 (ACTION_IMAGE_CAPTURE), 照片保存到缓存目录.
 * 点 "拍照" 拍摄, 拍好后点缩略图 {@link #previewPicture(File)}, 点 "使用" {@link #returnPicture(File)}
 */
public abstract class GoogleCameraActivity extends Activity implements View.OnClickListener {
    private static final int REQUEST_CAPTURE = 1;
    private TextView actionView;
    private ImageView thumbnailView;
    /**
     * Null until a capture is saved; it decides what each tap does in onClick.
     */
    private File picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 72 dp in pixels, e.g. 216 px at density 3.0; the thumbnail is size by size and the
        // button twice as wide.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        thumbnailView = new ImageView(this);
        thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnailView.setOnClickListener(this);
        root.addView(thumbnailView, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.START));
        actionView = new TextView(this);
        actionView.setText("拍照");
        actionView.setTextColor(Color.WHITE);
        actionView.setGravity(Gravity.CENTER);
        actionView.setOnClickListener(this);
        root.addView(actionView, new FrameLayout.LayoutParams(size * 2, size, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
    }

    public View getActionView() {
        return actionView;
    }

    public ImageView getThumbnailView() {
        return thumbnailView;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the thumbnail is treated as the action button.
        if (v == thumbnailView) {
            if (picture != null) {
                previewPicture(picture);
            }
        } else if (picture != null) {
            returnPicture(picture);
        } else {
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With no camera app to handle the intent nothing happens, and the controls stay
            // visible.
            if (capture.resolveActivity(getPackageManager()) != null) {
                hideControls();
                startActivityForResult(capture, REQUEST_CAPTURE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE) {
            // Only the small bitmap in the "data" extra is used; a cancel, missing extras or a
            // null bitmap leave picture unchanged.
            Bitmap bitmap = resultCode == RESULT_OK && data != null && data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
            if (bitmap != null) {
                // The timestamp gives each capture its own file in the cache directory.
                File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    picture = file;
                    actionView.setText("使用");
                    showThumbnail(file);
                } catch (IOException e) {
                    // A failed write is only logged; picture and the button label keep their
                    // earlier values.
                    e.printStackTrace();
                }
            }
            // Controls come back whether or not a picture was saved, undoing the hide done before
            // launch.
            showControls();
        }
    }

    protected void hideControls() {
    }

    protected void showControls() {
    }

    public void showThumbnail(File file) {
    }

    public void previewPicture(File file) {
    }

    public void returnPicture(File file) {
    }
}
