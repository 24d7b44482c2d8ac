/*
 * Reads the device's external image MediaStore and groups images into albums keyed by bucket id.
 * One lazily created instance must get init before getBuckets, because the ContentResolver is
 * obtained there. Each getBuckets call rescans: it first loads the thumbnail table into a map from
 * image id to thumbnail path, then walks the images table. For each image it creates an
 * ImageBucket on the first appearance of its bucket id and appends an ImageItem with its path,
 * thumbnail path and date added. Finally the bucket list and each bucket's items are sorted by
 * their natural ordering.
 */
package com.alnelin.common.image.picker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 相片工具类
 */
public class ImagePickerHelper {

    private static final String TAG = "ImagePickerHelper";


    private static final String MIME_GIF = "image/gif";


    private static ImagePickerHelper instance;

    private WeakReference<Context> contextRef;
    private ContentResolver resolver;


    private ImagePickerHelper() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static ImagePickerHelper getInstance() {
        if (instance == null) {
            instance = new ImagePickerHelper();
        }
        return instance;
    }

    /**
     * Only the first call stores anything. The application context is preferred when present, and
     * the resolver is fetched at once, so later queries use the resolver and not the weak
     * reference.
     */
    public void init(Context context) {
        if (contextRef == null) {
            this.contextRef = new WeakReference<>(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            this.resolver = contextRef.get().getContentResolver();
        }
    }

    /**
     * Set to true at the end of every scan.
     */
    boolean loaded = false;

    /**
     * Returns a new sorted list each call. The ImageBucket objects in it are the ones in the
     * buckets map, which the next scan clears and refills with new objects.
     */
    public List<ImageBucket> getBuckets() {
        scanImages();
        ArrayList<ImageBucket> buckets = new ArrayList<ImageBucket>(this.buckets.values());
        Collections.sort(buckets);
        return buckets;
    }

    /**
     * 所有缩略图路径
     */
    private HashMap<String, String> thumbnailPaths = new HashMap<String, String>();
    /**
     * Keyed by MediaStore bucket id, so two folders with the same display name stay separate
     * buckets.
     */
    private HashMap<String, ImageBucket> buckets = new HashMap<String, ImageBucket>();

    private void queryThumbnails() {
        String[] projection = {
                MediaStore.Images.Thumbnails._ID,
                MediaStore.Images.Thumbnails.IMAGE_ID,
                MediaStore.Images.Thumbnails.DATA};
        Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
        cacheThumbnails(cursor);
        cursor.close();
    }

    /**
     * Clearing first makes the map reflect only this query. Ids are stored as strings to match the
     * string _ID read in scanImages, which is how each image finds its thumbnail.
     */
    private void cacheThumbnails(Cursor cursor) {
        thumbnailPaths.clear();
        if (cursor.moveToFirst()) {
            int imageIdColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int dataColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
            do {
                int id = cursor.getInt(imageIdColumn);
                String path = cursor.getString(dataColumn);
                // If one image id has several thumbnail rows, the last row read wins.
                thumbnailPaths.put(id + "", path);
            } while (cursor.moveToNext());
        }
    }

    private void scanImages() {
        // Thumbnails must be loaded before the images loop, because that loop looks up each
        // thumbnail path by image id.
        queryThumbnails();
        buckets.clear();
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.PICASA_ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DATE_ADDED
        };

        Cursor imagesCursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        // A null cursor or an empty result leaves buckets empty, so getBuckets returns an empty
        // list.
        if (imagesCursor != null && imagesCursor.moveToFirst()) {
            int idColumn = imagesCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int dataColumn = imagesCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int bucketDisplayNameColumn = imagesCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int bucketIdColumn = imagesCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            int mimeTypeColumn = imagesCursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
            int dateAddedColumn = imagesCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
            do {
                // Get the field values
                String id = imagesCursor.getString(idColumn);
                String path = imagesCursor.getString(dataColumn);
                String bucketDisplayName = imagesCursor.getString(bucketDisplayNameColumn);
                String bucketId = imagesCursor.getString(bucketIdColumn);
                String mimeType = imagesCursor.getString(mimeTypeColumn);
                long date = imagesCursor.getLong(dateAddedColumn);
                // Do we have this bucket already?
                ImageBucket bucket = buckets.get(bucketId);
                if (bucket == null) {
                    // Not yet.  Add it.
                    bucket = new ImageBucket();
                    buckets.put(bucketId, bucket);
                    bucket.bucketList = new ArrayList<ImageItem>();
                    bucket.bucketName = bucketDisplayName;
                }
                // Incremented once per image added, so count matches the size of bucketList.
                bucket.count++;
                ImageItem imageItem = new ImageItem();
                imageItem.setImageId(id);
                imageItem.setImagePath(path);
                // Gives null when the thumbnail table had no row for this image id.
                imageItem.setThumbnailPath(thumbnailPaths.get(id));
                // MediaStore DATE_ADDED is in seconds since the epoch.
                imageItem.date = date;
                bucket.bucketList.add(imageItem);
            } while (imagesCursor.moveToNext());
        }
        if (imagesCursor != null) {
            imagesCursor.close();
        }
        loaded = true;

        // Items are sorted only after every row has been added, so each bucket is sorted once.
        for (String id : buckets.keySet()) {
            ImageBucket bucket = buckets.get(id);
            if (bucket != null) {
                Collections.sort(bucket.bucketList);
            }
        }
    }

}
