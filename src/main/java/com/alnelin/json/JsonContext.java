/*
 * Holds one shared default context, which getDefault returns to every caller.
 */
package com.alnelin.json;

/**
 * 键值模型的上下文
 */
public class JsonContext {
    private static final JsonContext DEFAULT = new JsonContext();

    public static JsonContext getDefault() {
        return DEFAULT;
    }
}
