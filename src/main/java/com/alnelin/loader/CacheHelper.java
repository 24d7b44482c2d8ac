package com.alnelin.loader;

/**
 * 适配器使用的缓存助手
 */
public class CacheHelper {

    /**
     * 提供 {@link CacheHelper}
     */
    public interface Provider {
        CacheHelper getHelper();
    }
}
