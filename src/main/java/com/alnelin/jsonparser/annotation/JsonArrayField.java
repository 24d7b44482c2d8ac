package com.alnelin.jsonparser.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * List 字段取自 json 中 {@link #key()} 对应的数组, 元素映射为 {@link #type()}
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonArrayField {
    String key();

    Class<?> type();
}
