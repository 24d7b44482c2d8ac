/*
 * Parcelable item that can render itself as one line of text.
 */
package com.alnelin.common.utils;

import android.os.Parcelable;

/**
 * 可显示为一行文字的条目
 */
public interface Displayable extends Parcelable {
    String display();
}
