/*
 * Shows the images of one bucket in an auto-fitting grid and returns one chosen file as the
 * activity result. readExtras takes the bucket position and the single/multi flag. initData
 * fetches the bucket list from ImagePickerHelper and binds an ImagePickerAdapter to the grid. The
 * done button reads the adapter's checked states and returns a file Uri built from the image path.
 */
package com.alnelin.common.image.picker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.GridView;

import com.alnelin.common.activities.TitleActivity;
import com.alnelin.common.utils.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * 一个相册的图片网格, 点 "完成" 返回第一张选中的图片
 */
public class ImagePickerGridDetailActivity extends TitleActivity implements View.OnClickListener {
    private GridView gridView;
    private ImagePickerAdapter adapter;
    private List<ImageItem> items;
    private int bucketIndex;
    private boolean single;

    @Override
    protected void readExtras(@NonNull Bundle extras) {
        super.readExtras(extras);
        bucketIndex = extras.getInt(ImagePickerListActivity.EXTRA_BUCKET_INDEX);
        // Defaults to single selection when the extra is absent.
        single = extras.getBoolean(EXTRA_SINGLE, true);
    }

    @Override
    protected View createContentView() {
        gridView = new GridView(this);
        gridView.setNumColumns(GridView.AUTO_FIT);
        gridView.setColumnWidth(DensityUtils.dp2px(100));
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        return gridView;
    }

    @Override
    protected void initViews() {
        addRightText("完成", android.R.id.button1).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        ImagePickerHelper.getInstance().init(this);
        List<ImageBucket> buckets = ImagePickerHelper.getInstance().getBuckets();
        // An out-of-range position leaves adapter and items null and the grid empty; onClick
        // handles that by using an empty array.
        if (bucketIndex < buckets.size()) {
            ImageBucket bucket = buckets.get(bucketIndex);
            setTitle(bucket.bucketName);
            items = bucket.getBucketList();
            adapter = new ImagePickerAdapter(items, this, ImageLoader.getInstance());
            adapter.setMultiSelect(!single);
            adapter.setAlwaysShowChecker(true);
            gridView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        // SparseBooleanArray keeps its keys in ascending order, so the first true entry is the
        // lowest checked grid position. With nothing checked, the loop finds nothing and the
        // screen stays open.
        SparseBooleanArray checked = adapter == null ? new SparseBooleanArray() : adapter.getCheckedStates();
        for (int i = 0; i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(items.get(checked.keyAt(i)).getImagePath()))));
                finish();
                return;
            }
        }
    }
}
