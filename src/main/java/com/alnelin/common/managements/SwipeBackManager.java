/*
 * Exposes one shared instance whose init accepts the application and stores nothing.
 */
package com.alnelin.common.managements;

import android.app.Application;

/**
 * 侧滑返回的全局设置; 每个界面自己的 SwipeBackLayout 不需要全局状态
 */
public class SwipeBackManager {
    private static final SwipeBackManager INSTANCE = new SwipeBackManager();

    public static SwipeBackManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
    }
}
