/*
 * Holds one selectable filter option: an id, a display name and a mutable checked flag. The name
 * is what list widgets show through display. The option travels between components as a Parcelable
 * whose write and read orders mirror each other.
 */
package com.project.cato.bean;

import android.os.Parcel;

import com.alnelin.common.utils.Displayable;

/**
 * One option of a single-choice filter list (bill time, type or status), built locally by BillApi.
 */
public class SortMethodFilterCondition implements Displayable {
    /**
     * Caller-given identifier, kept as text and passed through the parcel unchanged.
     */
    private String id;
    private String name;
    private boolean check;

    public SortMethodFilterCondition(String id, String name, boolean check) {
        this.id = id;
        this.name = name;
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * The only mutable state; id and name never change after construction.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String display() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // A boolean is stored as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte((byte) (check ? 1 : 0));
    }

    public static final Creator<SortMethodFilterCondition> CREATOR = new Creator<SortMethodFilterCondition>() {
        @Override
        public SortMethodFilterCondition createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads follow the write order: id,
            // then name, then check; reordering either side breaks the round trip.
            return new SortMethodFilterCondition(in.readString(), in.readString(), in.readByte() != 0);
        }

        @Override
        public SortMethodFilterCondition[] newArray(int size) {
            return new SortMethodFilterCondition[size];
        }
    };
}
