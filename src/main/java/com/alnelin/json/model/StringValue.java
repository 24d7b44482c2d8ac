/*
 * Keeps a plain string as a value; the context argument is not stored, and toString returns that
 * string.
 */
package com.alnelin.json.model;

import com.alnelin.json.JsonContext;

public class StringValue implements JsonValue {
    private final String value;

    public StringValue(JsonContext context, String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
