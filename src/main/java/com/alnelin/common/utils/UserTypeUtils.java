/*
 * Holds UserType, a marker annotation for int user-type values. Its source retention keeps it out
 * of class files, and it declares no members.
 */
package com.alnelin.common.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class UserTypeUtils {

    /**
     * 用户类型 (int)
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
    public @interface UserType {
    }
}
