/*
 * Sets up the global Universal-Image-Loader once and routes network image downloads through
 * RequestManager's shared OkHttp client, so that client's interceptors also apply to images.
 */
package com.alnelin.common.managements;

import android.content.Context;

import com.alnelin.common.requests.RequestManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 配置 Universal-Image-Loader: 网络图片经 {@link RequestManager#getClient()} 下载
 */
public class ImageLoaderManager {
    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        // Later calls return at once, and synchronization keeps two threads from both configuring
        // the loader.
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        // The application context is used so the loader holds no reference to an activity.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .imageDownloader(new BaseImageDownloader(context.getApplicationContext()) {
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        Response response = RequestManager.getClient().newCall(new Request.Builder().url(imageUri).build()).execute();
                        if (!response.isSuccessful()) {
                            // The failed response is closed before throwing because nothing else
                            // will read it; the loader treats the IOException as a failed
                            // download.
                            response.close();
                            throw new IOException("HTTP " + response.code() + " " + imageUri);
                        }
                        // The response stays open while the loader reads this stream.
                        return response.body().byteStream();
                    }
                }).build();
        ImageLoader.getInstance().init(configuration);
    }
}
