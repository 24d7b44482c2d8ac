/*
 * Holds one record of six Strings and two ints and moves it between Android components through
 * Parcel. writeToParcel and the protected Parcel constructor, reached through CREATOR, share one
 * positional layout of eight values, and toString prints all eight.
 */
package com.project.cato.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SettleCardBean implements Parcelable {

    /**
     * Android finds this field by its name when rebuilding the object; newArray returns arrays
     * filled with nulls.
     */
    public static final Creator<SettleCardBean> CREATOR = new Creator<SettleCardBean>() {
        @Override
        public SettleCardBean createFromParcel(Parcel source) {
            return new SettleCardBean(source);
        }

        @Override
        public SettleCardBean[] newArray(int size) {
            return new SettleCardBean[size];
        }
    };

    private String Id;
    private String BankId;
    private String UserId;
    private String BankName;
    private String BankNumber;
    /**
     * IsDefault and status are stored as raw ints with no range check, and both are 0 after the
     * no-argument constructor.
     */
    private int IsDefault;
    private int status;
    private String AddTime;

    public SettleCardBean() {
    }

    /**
     * Arguments are in the same order as the parcel layout, with isDefault before status.
     */
    public SettleCardBean(String id, String bankId, String userId, String bankName, String bankNumber, int isDefault, int status, String addTime) {
        Id = id;
        BankId = bankId;
        UserId = userId;
        BankName = bankName;
        BankNumber = bankNumber;
        IsDefault = isDefault;
        this.status = status;
        AddTime = addTime;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBankId() {
        return BankId;
    }

    public void setBankId(String bankId) {
        BankId = bankId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankNumber() {
        return BankNumber;
    }

    public void setBankNumber(String bankNumber) {
        BankNumber = bankNumber;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int isDefault) {
        IsDefault = isDefault;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    @Override
    public String toString() {
        return "SettleCardBean{" +
                "Id='" + Id + '\'' +
                ", BankId='" + BankId + '\'' +
                ", UserId='" + UserId + '\'' +
                ", BankName='" + BankName + '\'' +
                ", BankNumber='" + BankNumber + '\'' +
                ", IsDefault=" + IsDefault +
                ", status=" + status +
                ", AddTime='" + AddTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.BankId);
        dest.writeString(this.UserId);
        dest.writeString(this.BankName);
        dest.writeString(this.BankNumber);
        // IsDefault is written before status and both are ints, so swapping either pair of lines
        // on one side alone would exchange the two values without any error.
        dest.writeInt(this.IsDefault);
        dest.writeInt(this.status);
        dest.writeString(this.AddTime);
    }

    protected SettleCardBean(Parcel in) {
        this.Id = in.readString();
        this.BankId = in.readString();
        this.UserId = in.readString();
        this.BankName = in.readString();
        this.BankNumber = in.readString();
        // Must stay in step with writeToParcel: six readString and two readInt calls in the same
        // sequence.
        this.IsDefault = in.readInt();
        this.status = in.readInt();
        this.AddTime = in.readString();
    }
}
