/*
 * Copies an array into a new ArrayList that can grow, and a null array gives an empty list.
 */
package com.alnelin.common.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayUtils {

    /**
     * 返回可修改的列表
     */
    public static <T> List<T> toList(T[] array) {
        return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }
}
