package com.alnelin.common.activities.refresh;

/**
 * 下拉刷新的标记接口, 实现它的界面启用下拉刷新
 */
public interface OnRefreshLoadListener {
}
