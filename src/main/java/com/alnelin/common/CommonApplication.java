/*
 * Application base that publishes itself as a static instance in onCreate and then runs the onInit
 * hook, so getInstance returns null until the application is created. Subclasses supply
 * placeholder drawable ids for default, loading and failed images in large and small sizes. Two
 * separate CacheHelper objects live as long as the application; each provider call returns a new
 * Provider, but every provider hands back the same helper.
 */
package com.alnelin.common;

import android.app.Application;

import com.alnelin.loader.CacheHelper;

/**
 * 应用基类: 创建时调用 {@link #onInit()}; 子类给出图片占位资源
 */
public abstract class CommonApplication extends Application {
    private static CommonApplication instance;
    private final CacheHelper cacheHelper = new CacheHelper();
    private final CacheHelper networkHelper = new CacheHelper();

    public static CommonApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before onInit, so code run from onInit can already call getInstance.
        instance = this;
        onInit();
    }

    /**
     * 应用的初始化
     */
    public void onInit() {
    }

    public abstract int getDefaultImageRes();

    public abstract int getImageFailedRes();

    public abstract int getImageLoadingRes();

    public abstract int getSmallDefaultImageRes();

    public abstract int getSmallFailureImageRes();

    public abstract int getSmallLoadingImageRes();

    public CacheHelper.Provider getCacheHelperProvider() {
        return new CacheHelper.Provider() {
            @Override
            public CacheHelper getHelper() {
                return cacheHelper;
            }
        };
    }

    public CacheHelper.Provider getNetworkHelperProvider() {
        return new CacheHelper.Provider() {
            @Override
            public CacheHelper getHelper() {
                return networkHelper;
            }
        };
    }
}
