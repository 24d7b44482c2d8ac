/*
 * Binds each album (ImageBucket) to a list row that shows its first image as a thumbnail and its
 * name with its image count. The constructor builds one set of display options shared by every
 * row: memory cache on, disk cache off, RGB_565 decoding, and placeholders taken from the
 * application's loading and failure resources. Rows are inflated in onCreateViewHolder and filled
 * in onBindViewHolder, which passes the thumbnail loading to the injected ImageLoader.
 */
package com.alnelin.common.image.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.R;
import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 显示所有相册
 */
public class ImageBucketAdapter extends BaseListAdapter<ImageBucket> {
    private final ImageLoader imageLoader;
    private final DisplayImageOptions displayOptions;

    public ImageBucketAdapter(List<ImageBucket> items, Context context, ImageLoader imageLoader) {
        super(items, context);
        this.imageLoader = imageLoader;

        // Both placeholder bitmaps are decoded once per adapter; the failure bitmap serves both
        // the failed-load and the empty-URI cases.
        Bitmap imageLoadingBitmap = BitmapFactory.decodeResource(context.getResources(), CommonApplication.getInstance().getImageLoadingRes());
        Bitmap imgFailedBitmap = BitmapFactory.decodeResource(context.getResources(), CommonApplication.getInstance().getImageFailedRes());
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, so cached thumbnails
        // take half the memory but lose transparency.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .showImageOnLoading(new BitmapDrawable(this.context.getResources(), imageLoadingBitmap))
                .showImageOnFail(new BitmapDrawable(this.context.getResources(), imgFailedBitmap))
                .showImageForEmptyUri(new BitmapDrawable(this.context.getResources(), imgFailedBitmap))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        return new BucketViewHolder(getInflater().inflate(R.layout.list_item_common_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder holder) {
        ImageBucket imageBucket = items.get(position);
        BucketViewHolder bucketViewHolder = (BucketViewHolder) holder;
        imageLoader.displayImage("file://" + imageBucket.getBucketList().get(0).getImagePath(), bucketViewHolder.thumbnail, displayOptions);

        // A bucket named Camera holding 12 images shows as "Camera (12)".
        bucketViewHolder.title.setText(imageBucket.bucketName + " (" + imageBucket.getBucketList().size() + ")");
    }

    /**
     * Holds the thumbnail and title views, looked up once per inflated row.
     */
    static class BucketViewHolder extends BaseViewHolder {
        private final ImageView thumbnail;
        private final TextView title;

        public BucketViewHolder(View itemView) {
            super(itemView);
            thumbnail = ButterKnife.findById(itemView, R.id.list_item_common_image_picker_thumbnail);

            title = ButterKnife.findById(itemView, R.id.list_item_common_image_picker_title);
        }
    }
}
