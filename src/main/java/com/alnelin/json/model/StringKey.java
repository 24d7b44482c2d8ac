/*
 * Keeps a plain string as a key; the context argument is not stored, and toString returns the
 * string.
 */
package com.alnelin.json.model;

import com.alnelin.json.JsonContext;

public class StringKey implements JsonKey {
    private final String key;

    public StringKey(JsonContext context, String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
