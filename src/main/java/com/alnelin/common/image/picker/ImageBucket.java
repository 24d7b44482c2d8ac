/*
 * Sorting a list of buckets puts the larger count first: compareTo returns other.count - count, so
 * a count of 5 against 3 gives -2.
 */
package com.alnelin.common.image.picker;

import java.util.List;

/**
 * 一个相册: 名称和其中的图片; 图片多的相册排在前面
 */
public class ImageBucket implements Comparable<ImageBucket> {
    public int count;
    public String bucketName;
    public List<ImageItem> bucketList;

    public List<ImageItem> getBucketList() {
        return bucketList;
    }

    @Override
    public int compareTo(ImageBucket other) {
        return other.count - count;
    }
}
