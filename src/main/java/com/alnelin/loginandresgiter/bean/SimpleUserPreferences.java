/*
 * Carries no state: it is Parcelable with an empty write and an empty read, so an instance sent
 * through a parcel comes back from CREATOR as a fresh, empty object.
 */
package com.alnelin.loginandresgiter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户的偏好设置
 */
public class SimpleUserPreferences implements Parcelable {

    public SimpleUserPreferences() {
    }

    /**
     * Reads nothing, to match writeToParcel, which writes nothing; adding a field means changing
     * both in the same order.
     */
    protected SimpleUserPreferences(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SimpleUserPreferences> CREATOR = new Creator<SimpleUserPreferences>() {
        @Override
        public SimpleUserPreferences createFromParcel(Parcel in) {
            return new SimpleUserPreferences(in);
        }

        @Override
        public SimpleUserPreferences[] newArray(int size) {
            return new SimpleUserPreferences[size];
        }
    };
}
