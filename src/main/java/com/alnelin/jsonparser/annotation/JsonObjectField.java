package com.alnelin.jsonparser.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段取自 json 中 {@link #key()} 对应的对象, 映射为 {@link #type()}
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonObjectField {
    String key();

    Class<?> type();
}
