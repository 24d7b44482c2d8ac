/*
 * Converts lists of bank card styles to JSON text and back for saving. toJson writes each bean, in
 * list order, as an object with the keys BankName, Image and BackGroud. fromJson parses such an
 * array and fills new beans from the same keys, so the two methods must keep these key names
 * identical.
 */
package com.alnelin.loginandresgiter.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡样式: 银行名, 图标地址, 背景色. 字段名即 json 的键
 */
public class BankCardStyleBean {
    private String BankName;
    private String Image;
    private String BackGroud;

    public String getBankName() {
        return BankName;
    }

    public String getImage() {
        return Image;
    }

    public String getBackGroud() {
        return BackGroud;
    }

    /**
     * 保存用的 json 文本
     */
    public static String toJson(List<BankCardStyleBean> styles) {
        JSONArray array = new JSONArray();
        if (styles != null) {
            for (BankCardStyleBean style : styles) {
                try {
                    // org.json drops a key whose value is null, so a null field writes no key and
                    // fromJson reads it back as null.
                    array.put(new JSONObject().put("BankName", style.BankName).put("Image", style.Image).put("BackGroud", style.BackGroud));
                } catch (JSONException e) {
                    // Rethrown unchecked so that callers need no try block.
                    throw new IllegalStateException(e);
                }
            }
        }
        return array.toString();
    }

    /**
     * 从 {@link #toJson(List)} 的结果读回, 为 null 时是空列表
     */
    public static List<BankCardStyleBean> fromJson(String json) {
        List<BankCardStyleBean> styles = new ArrayList<>();
        try {
            // Null text is read as an empty array, giving an empty list.
            JSONArray array = new JSONArray(json == null ? "[]" : json);
            for (int i = 0; i < array.length(); i++) {
                // An element that is not an object throws, and the JSONException is rethrown as
                // IllegalArgumentException carrying the text.
                JSONObject item = array.getJSONObject(i);
                BankCardStyleBean style = new BankCardStyleBean();
                // The null fallback makes a missing key read back as null rather than an empty
                // string.
                style.BankName = item.optString("BankName", null);
                style.Image = item.optString("Image", null);
                style.BackGroud = item.optString("BackGroud", null);
                styles.add(style);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(json, e);
        }
        return styles;
    }
}
