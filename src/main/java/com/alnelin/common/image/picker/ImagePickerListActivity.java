/*
 * Lists the device's image buckets and passes whichever image the user picks or shoots back to its
 * own caller. initData loads the buckets only once the read permission is held; otherwise it asks
 * for the permission and loads from the permission callback. Tapping a bucket opens
 * ImagePickerGridDetailActivity with that position, and the camera button opens CameraActivity. A
 * RESULT_OK from either screen is passed on unchanged as this activity's result, and the activity
 * then finishes.
 */
package com.alnelin.common.image.picker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnelin.common.activities.TitleActivity;
import com.alnelin.common.image.camera.CameraActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 相册列表, 点击相册打开 {@link #openDetailActivity(Bundle)} 选图, 或点 "拍照" 打开 {@link CameraActivity};
 * 选中或拍好的图片地址作为结果的 data 返回
 */
public class ImagePickerListActivity extends TitleActivity implements AdapterView.OnItemClickListener {
    /** 相册在 {@link ImagePickerHelper#getBuckets()} 中的位置 */
    public static final String EXTRA_BUCKET_INDEX = "extra.bucket.index";
    /**
     * Request codes for the two screens this one launches; handleActivityResult accepts only these
     * two.
     */
    protected static final int REQUEST_DETAIL = 200;
    protected static final int REQUEST_CAMERA = 201;
    /**
     * API 33 and later use READ_MEDIA_IMAGES, given as a string literal; older versions use
     * READ_EXTERNAL_STORAGE.
     */
    private static final String PERMISSION = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;

    private ListView listView;
    private boolean single;

    @Override
    protected void readExtras(@NonNull Bundle extras) {
        super.readExtras(extras);
        single = extras.getBoolean(EXTRA_SINGLE, true);
    }

    @Override
    protected View createContentView() {
        listView = new ListView(this);
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    protected void initViews() {
        addRightText("拍照", android.R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivityForResult(CameraActivity.class, REQUEST_CAMERA);
            }
        });
    }

    @Override
    protected void initData() {
        setTitle("相册");
        if (ContextCompat.checkSelfPermission(this, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            loadBuckets();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, and only the first result is read because a single
        // permission is asked for. A denial leaves the list empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadBuckets();
        }
    }

    private void loadBuckets() {
        ImagePickerHelper.getInstance().init(this);
        // init runs before getBuckets so the list has data; the position passed on a click indexes
        // this same list.
        listView.setAdapter(new ImageBucketAdapter(ImagePickerHelper.getInstance().getBuckets(), this, ImageLoader.getInstance()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_BUCKET_INDEX, position);
        // Forwards the single/multi flag so the grid selects the same way.
        args.putBoolean(EXTRA_SINGLE, single);
        openDetailActivity(args);
    }

    /**
     * 打开相册的图片列表, 结果请求码为 {@link #REQUEST_DETAIL}
     */
    protected void openDetailActivity(Bundle args) {
        launchActivityForResult(ImagePickerGridDetailActivity.class, REQUEST_DETAIL, args);
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_DETAIL || requestCode == REQUEST_CAMERA) && resultCode == RESULT_OK) {
            // Any other request code, or a cancel, leaves this screen open.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
