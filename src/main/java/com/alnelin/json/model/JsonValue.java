package com.alnelin.json.model;

/**
 * 键值模型中的值
 */
public interface JsonValue {
}
