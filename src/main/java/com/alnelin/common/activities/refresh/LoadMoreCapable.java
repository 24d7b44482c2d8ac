package com.alnelin.common.activities.refresh;

/**
 * 加载更多的 接口
 */
public interface LoadMoreCapable {
}
