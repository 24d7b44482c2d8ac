/*
 * Eager singleton that displays remote images through Universal Image Loader, with memory and disk
 * caching.
 */
package com.alnelin.imageloader;

import android.widget.ImageView;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.managements.ImageLoaderManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 异步加载网络图片, 加载中, 失败和空地址时显示 {@link CommonApplication} 给出的占位图
 */
public class ImageLoader2 {
    private static final ImageLoader2 INSTANCE = new ImageLoader2();
    private DisplayImageOptions options;

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    public void displayImage(ImageView view, String url) {
        // Options are built once, on the first display, from the application's loading, failure
        // and empty-URI placeholder resources; later calls reuse them.
        if (options == null) {
            CommonApplication app = CommonApplication.getInstance();
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(app.getImageLoadingRes())
                    .showImageOnFail(app.getImageFailedRes())
                    .showImageForEmptyUri(app.getDefaultImageRes())
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        // ImageLoaderManager is initialised with the view's context on every call, before
        // ImageLoader is asked to display.
        ImageLoaderManager.getInstance().init(view.getContext());
        ImageLoader.getInstance().displayImage(url, view, options);
    }
}
