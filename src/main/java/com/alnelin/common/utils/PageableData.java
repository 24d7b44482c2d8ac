package com.alnelin.common.utils;

import java.util.List;

/**
 * 分页数据
 */
public interface PageableData {
    /**
     * 当前页码
     */
    int getNowpage();

    /**
     * 当前页的数据
     */
    List getJSONArrayList();
}
