/*
 * Holds one entry with a user id, an int Status, a mobile, a username, a level and three words
 * fields, and implements Parcelable so an entry can pass between Android components. The fields
 * are filled by the full constructor, the setters, or the Parcel constructor, and the getters
 * return them as stored. writeToParcel and the Parcel constructor must agree on one sequence, a
 * single int among seven strings, because parcel data is read by position.
 */
package com.project.cato.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MineNextLevelBean implements Parcelable {
    private String UserId;
    private int Status;
    private String Mobile;
    private String Username;
    /**
     * level is a String, so comparing two levels compares text unless the caller parses the value
     * first.
     */
    private String level;
    /**
     * The three words fields are independent strings; nothing here joins, orders or validates
     * them.
     */
    private String words1;
    private String words2;
    private String words3;

    public MineNextLevelBean() {

    }

    public MineNextLevelBean(String userId, int status, String mobile, String username, String level, String words1, String words2, String words3) {
        UserId = userId;
        Status = status;
        Mobile = mobile;
        Username = username;
        this.level = level;
        this.words1 = words1;
        this.words2 = words2;
        this.words3 = words3;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getWords1() {
        return words1;
    }

    public void setWords1(String words1) {
        this.words1 = words1;
    }

    public String getWords2() {
        return words2;
    }

    public void setWords2(String words2) {
        this.words2 = words2;
    }

    public String getWords3() {
        return words3;
    }

    public void setWords3(String words3) {
        this.words3 = words3;
    }

    @Override
    public String toString() {
        return "MineNextLevelBean{" +
                "UserId='" + UserId + '\'' +
                ", Status=" + Status +
                ", Mobile='" + Mobile + '\'' +
                ", Username='" + Username + '\'' +
                ", level='" + level + '\'' +
                ", words1='" + words1 + '\'' +
                ", words2='" + words2 + '\'' +
                ", words3='" + words3 + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UserId);
        // Status is the only int and sits second; the reader's readInt must stay in that same
        // slot, or every later string shifts by one.
        dest.writeInt(this.Status);
        dest.writeString(this.Mobile);
        dest.writeString(this.Username);
        dest.writeString(this.level);
        dest.writeString(this.words1);
        dest.writeString(this.words2);
        dest.writeString(this.words3);
    }

    /**
     * Must mirror writeToParcel one for one; a missing or extra read here misplaces every field
     * after it.
     */
    protected MineNextLevelBean(Parcel in) {
        this.UserId = in.readString();
        this.Status = in.readInt();
        this.Mobile = in.readString();
        this.Username = in.readString();
        this.level = in.readString();
        this.words1 = in.readString();
        this.words2 = in.readString();
        this.words3 = in.readString();
    }

    /**
     * Framework hook that rebuilds entries from a Parcel; MineCommentBean's lists hold this type,
     * though MineCommentBean itself is not parcelled.
     */
    public static final Creator<MineNextLevelBean> CREATOR = new Creator<MineNextLevelBean>() {
        @Override
        public MineNextLevelBean createFromParcel(Parcel source) {
            return new MineNextLevelBean(source);
        }

        @Override
        public MineNextLevelBean[] newArray(int size) {
            return new MineNextLevelBean[size];
        }
    };
}
