package com.alnelin.common.requests.callback.impl;

/**
 * 分页请求: {@link #onPrepare} 记下请求的偏移量
 */
public abstract class PagedResponseCallback extends JSONResponseCallback {
}
