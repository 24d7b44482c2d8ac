/*
 * One picked image with its id, file path and thumbnail path, ordered newest first by date.
 */
package com.alnelin.common.image.picker;

/**
 * 一张图片; 新添加的排在前面
 */
public class ImageItem implements Comparable<ImageItem> {
    private String imageId;
    private String imagePath;
    private String thumbnailPath;
    /** 添加时间 (MediaStore DATE_ADDED) */
    public long date;

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public int compareTo(ImageItem other) {
        // Compares instead of subtracting, so the long difference never has to fit in an int; the
        // larger (newer) date yields -1 and sorts earlier.
        return date < other.date ? 1 : (date > other.date ? -1 : 0);
    }
}
