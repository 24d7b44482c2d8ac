/*
 * Immutable image reference made of a source type and a uri, passed between activities as a
 * Parcelable. writeToParcel writes the type and then the uri, and the Parcel constructor must read
 * them back in that same order.
 */
package com.alnelin.common.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 要显示的图片: 来源类型和 uri
 */
public class Img implements Parcelable {
    private final int type;
    private final String uri;

    public Img(int type, String uri) {
        this.type = type;
        this.uri = uri;
    }

    protected Img(Parcel in) {
        type = in.readInt();
        uri = in.readString();
    }

    public String getUri() {
        return uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(uri);
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<Img> CREATOR = new Creator<Img>() {
        @Override
        public Img createFromParcel(Parcel in) {
            return new Img(in);
        }

        @Override
        public Img[] newArray(int size) {
            return new Img[size];
        }
    };
}
