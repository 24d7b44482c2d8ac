/*
 * Holds one record of nine Strings and four ints and moves it across Android component boundaries
 * through Parcel. Data enters through the full constructor or the setters. writeToParcel flattens
 * the thirteen values in a fixed order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The full constructor lists fields in that order
 * too, so a change to one needs the same change to the others. toString prints all thirteen
 * values.
 */
package com.project.cato.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RepaymentListBean implements Parcelable {

    /**
     * Declared before the fields but does not depend on them; Android finds it by the name CREATOR
     * when unmarshalling. Array slots from newArray start as null.
     */
    public static final Creator<RepaymentListBean> CREATOR = new Creator<RepaymentListBean>() {
        @Override
        public RepaymentListBean createFromParcel(Parcel source) {
            return new RepaymentListBean(source);
        }

        @Override
        public RepaymentListBean[] newArray(int size) {
            return new RepaymentListBean[size];
        }
    };

    private String Id;
    private String CreditId;
    private String UserId;
    private String CreditName;
    private String CreditNumber;
    /**
     * status, IsDefault, Type and havePlan are plain ints passed through unchanged. Nothing in
     * this class limits them to particular values, and each is 0 after the no-argument
     * constructor.
     */
    private int status;
    private int IsDefault;
    private String Quota;
    private String AccountDate;
    private String RepaymentDate;
    private int Type;
    private String Username;
    private int havePlan;

    public RepaymentListBean() {
    }

    /**
     * Argument order matches the parcel layout, so a call that lists values in writeToParcel order
     * fills each field correctly.
     */
    public RepaymentListBean(String id, String creditId, String userId, String creditName, String creditNumber, int status, int isDefault, String quota, String accountDate, String repaymentDate, int type, String username, int havePlan) {
        Id = id;
        CreditId = creditId;
        UserId = userId;
        CreditName = creditName;
        CreditNumber = creditNumber;
        this.status = status;
        IsDefault = isDefault;
        Quota = quota;
        AccountDate = accountDate;
        RepaymentDate = repaymentDate;
        Type = type;
        Username = username;
        this.havePlan = havePlan;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCreditId() {
        return CreditId;
    }

    public void setCreditId(String creditId) {
        CreditId = creditId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getCreditName() {
        return CreditName;
    }

    public void setCreditName(String creditName) {
        CreditName = creditName;
    }

    public String getCreditNumber() {
        return CreditNumber;
    }

    public void setCreditNumber(String creditNumber) {
        CreditNumber = creditNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int isDefault) {
        IsDefault = isDefault;
    }

    public String getQuota() {
        return Quota;
    }

    public void setQuota(String quota) {
        Quota = quota;
    }

    public String getAccountDate() {
        return AccountDate;
    }

    public void setAccountDate(String accountDate) {
        AccountDate = accountDate;
    }

    public String getRepaymentDate() {
        return RepaymentDate;
    }

    public void setRepaymentDate(String repaymentDate) {
        RepaymentDate = repaymentDate;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public int getHavePlan() {
        return havePlan;
    }

    public void setHavePlan(int havePlan) {
        this.havePlan = havePlan;
    }

    @Override
    public String toString() {
        return "RepaymentListBean{" +
                "Id='" + Id + '\'' +
                ", CreditId='" + CreditId + '\'' +
                ", UserId='" + UserId + '\'' +
                ", CreditName='" + CreditName + '\'' +
                ", CreditNumber='" + CreditNumber + '\'' +
                ", status=" + status +
                ", IsDefault=" + IsDefault +
                ", Quota='" + Quota + '\'' +
                ", AccountDate='" + AccountDate + '\'' +
                ", RepaymentDate='" + RepaymentDate + '\'' +
                ", Type=" + Type +
                ", Username='" + Username + '\'' +
                ", havePlan=" + havePlan +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reading happens by position: the constructor below must make the same nine readString
        // and four readInt calls in this exact sequence, or values land in the wrong fields
        // without any error.
        dest.writeString(this.Id);
        dest.writeString(this.CreditId);
        dest.writeString(this.UserId);
        dest.writeString(this.CreditName);
        dest.writeString(this.CreditNumber);
        // Two ints in a row: swapping these lines on one side only would silently exchange status
        // and IsDefault rather than fail.
        dest.writeInt(this.status);
        dest.writeInt(this.IsDefault);
        dest.writeString(this.Quota);
        dest.writeString(this.AccountDate);
        dest.writeString(this.RepaymentDate);
        dest.writeInt(this.Type);
        dest.writeString(this.Username);
        dest.writeInt(this.havePlan);
    }

    protected RepaymentListBean(Parcel in) {
        this.Id = in.readString();
        this.CreditId = in.readString();
        this.UserId = in.readString();
        this.CreditName = in.readString();
        this.CreditNumber = in.readString();
        this.status = in.readInt();
        // Matches writeInt(IsDefault) above. The int reads must stay at the sixth, seventh,
        // eleventh and thirteenth positions.
        this.IsDefault = in.readInt();
        this.Quota = in.readString();
        this.AccountDate = in.readString();
        this.RepaymentDate = in.readString();
        this.Type = in.readInt();
        this.Username = in.readString();
        this.havePlan = in.readInt();
    }


}
