/*
 * Wraps an org.json array and maps its elements, in index order, to a requested type through
 * JSONObject.convert, so elements follow the same conversion rules as bean fields.
 */
package com.alnelin.json.model;

import java.util.ArrayList;
import java.util.List;

/**
 * json 数组
 */
public class JSONArray {
    private final org.json.JSONArray array;

    JSONArray(org.json.JSONArray array) {
        this.array = array;
    }

    /**
     * 把每个元素映射为 {@code type} (bean, 字符串或数字)
     */
    public <T> List<T> toList(Class<T> type) throws InstantiationException, IllegalAccessException {
        List<T> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            // JSON null elements come back from convert as null, so the list keeps one entry per
            // element, including nulls.
            list.add(JSONObject.convert(array.opt(i), type));
        }
        return list;
    }

    @Override
    public String toString() {
        return array.toString();
    }
}
