/*
 * Wraps one parsed JSON value and maps it onto beans by reflection. A value comes from parsing
 * text with JSONTokener, from a Map, or from wrapping a child value; the getters read keys only
 * when that value is an object. convert is the shared dispatcher used here and by
 * JSONArray.toList: it picks string, wrapper, boolean, number or bean handling from the target
 * class. toBean calls convert again for every field, so nested objects and arrays are mapped
 * recursively.
 */
package com.alnelin.json.model;

import com.alnelin.jsonparser.annotation.JsonArrayField;
import com.alnelin.jsonparser.annotation.JsonObjectField;

import org.json.JSONException;
import org.json.JSONTokener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * json 中的一个值 (对象, 数组, 字符串, 数字, 布尔或 null), 可以映射为 bean. bean 的字段名即 json 的键
 */
public class JSONObject {
    /**
     * Any org.json value: an object, array, String, Number, Boolean or JSONObject.NULL, or plain
     * null when a missing key was wrapped.
     */
    private final Object value;

    public JSONObject(Map<String, Object> map) {
        value = new org.json.JSONObject(map);
    }

    public JSONObject(String json) {
        try {
            // Only the first value of the text is read, and a JSONException is rethrown unchecked
            // with the input text as its message.
            value = new JSONTokener(json).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException(json, e);
        }
    }

    private JSONObject(Object value) {
        this.value = value;
    }

    private Object opt(String key) {
        // Arrays, scalars and null hold no keys, so every key lookup on them yields null.
        return value instanceof org.json.JSONObject ? ((org.json.JSONObject) value).opt(key) : null;
    }

    /**
     * {@code key} 对应的值, 不论类型; 没有时包装 null
     */
    public JSONObject getJSONObject(String key) {
        return new JSONObject(opt(key));
    }

    /**
     * {@code key} 对应的数组; 没有或不是数组时为空数组
     */
    public JSONArray getJSONArray(String key) {
        Object array = opt(key);
        return new JSONArray(array instanceof org.json.JSONArray ? (org.json.JSONArray) array : new org.json.JSONArray());
    }

    /**
     * 没有此键时为 null, json 的 null 为 "null"
     */
    public String getString(String key) {
        Object v = opt(key);
        return v == null ? null : String.valueOf(v);
    }

    /**
     * 不是对象时为 null
     */
    public <T> T toObject(Class<T> type) throws InstantiationException, IllegalAccessException {
        // convert also handles String, boolean and number targets, so a scalar value can still
        // give a result for those types.
        return convert(value, type);
    }

    /**
     * json 文本; 字符串带引号, null 为 "null"
     */
    @Override
    public String toString() {
        return value instanceof String ? org.json.JSONObject.quote((String) value) : String.valueOf(value);
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object v, Class<T> type) throws InstantiationException, IllegalAccessException {
        // Both Java null and JSON null give null for every target type, which makes toBean leave
        // the field at its initial value.
        if (v == null || v == org.json.JSONObject.NULL) {
            return null;
        }
        Object r = null;
        if (type == String.class) {
            r = String.valueOf(v);
        } else if (type == JSONObject.class) {
            r = new JSONObject(v);
        } else if (type == boolean.class || type == Boolean.class) {
            // A non-Boolean value is true only when its text is "true" or "1": the number 1 gives
            // true, while 1.0 (text "1.0"), 2 or "yes" give false.
            r = v instanceof Boolean ? v : "true".equals(String.valueOf(v)) || "1".equals(String.valueOf(v));
        } else if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
            r = number(v, type);
        } else if (v instanceof org.json.JSONObject) {
            r = toBean((org.json.JSONObject) v, type);
        }
        return (T) r;
    }

    private static Object number(Object v, Class<?> type) {
        double d;
        if (v instanceof Number) {
            d = ((Number) v).doubleValue();
        } else {
            try {
                // Non-number values are parsed from their trimmed text, so " 12.9 " becomes 12.9;
                // text that does not parse gives null and the field is left unset.
                d = Double.parseDouble(String.valueOf(v).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // Narrowing casts truncate toward zero, so 12.9 becomes 12 and -2.7 becomes -2, and values
        // past the int range saturate at its limits.
        if (type == int.class || type == Integer.class) return (int) d;
        if (type == long.class || type == Long.class) return (long) d;
        if (type == float.class || type == Float.class) return (float) d;
        if (type == double.class || type == Double.class) return d;
        if (type == short.class || type == Short.class) return (short) d;
        return null;
    }

    private static <T> T toBean(org.json.JSONObject json, Class<T> type) throws InstantiationException, IllegalAccessException {
        // Needs an accessible no-argument constructor; its failures propagate to the caller as the
        // declared exceptions.
        T bean = type.newInstance();
        // Walks from the class itself up to, but not including, Object, so inherited fields are
        // filled too, subclass fields first.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static, transient and compiler-generated fields (such as an inner class's
                // reference to its outer instance) are never read from JSON.
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || field.isSynthetic()) {
                    continue;
                }
                JsonObjectField objectField = field.getAnnotation(JsonObjectField.class);
                JsonArrayField arrayField = field.getAnnotation(JsonArrayField.class);
                // The key is taken from JsonObjectField first, then from JsonArrayField, and
                // otherwise from the field name as written.
                String key = objectField != null ? objectField.key() : arrayField != null ? arrayField.key() : field.getName();
                Object v = json.opt(key);
                // A JsonObjectField's type replaces the declared field type as the conversion
                // target.
                Class<?> fieldType = objectField != null ? objectField.type() : field.getType();
                // An array field is converted only from a JSON array, into a List of the
                // annotation's element type; any other value gives null.
                Object value = arrayField == null ? convert(v, fieldType)
                        : v instanceof org.json.JSONArray ? new JSONArray((org.json.JSONArray) v).toList(arrayField.type()) : null;
                // A null result skips the assignment, so a missing key keeps whatever value the
                // field initializer set.
                if (value != null) {
                    field.setAccessible(true);
                    field.set(bean, value);
                }
            }
        }
        return bean;
    }
}
