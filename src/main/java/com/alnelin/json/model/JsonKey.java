package com.alnelin.json.model;

/**
 * 键值模型中的键
 */
public interface JsonKey {
}
