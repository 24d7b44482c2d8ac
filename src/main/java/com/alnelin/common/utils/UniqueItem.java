package com.alnelin.common.utils;

/**
 * 有唯一 id 的条目
 */
public interface UniqueItem {
    String getUniqueID();
}
