/*
 * Holds one card record with string ids, a number, a name and dates, plus four int fields (status,
 * isDefault, Type, isCheck), and implements Parcelable so a record can pass between Android
 * components. The twelve fields are set through the full constructor or the setters, and the
 * getters return them unchanged. Writing to and reading from a Parcel follow their own field
 * order, which differs from the declaration order, and the two sides must stay identical for a
 * round trip to put each value back in its field.
 */
package com.project.cato.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MineBankCardBean implements Parcelable{
    private String Id;
    private String CreditId;
    private String UserId;
    private String CreditNumber;
    private String CreditName;
    private int status;
    /**
     * isDefault and isCheck are ints, not booleans; this class gives their values no meaning and
     * accepts any int.
     */
    private int isDefault;
    private String AddTime;
    private String AccountDate;
    private String RepaymentDate;
    private int Type;
    private int isCheck;

    public MineBankCardBean() {

    }

    /**
     * Parameters follow the declaration order of the fields, which is not the parcel order used by
     * writeToParcel.
     */
    public MineBankCardBean(String id, String creditId, String userId, String creditNumber, String creditName,
                            int status, int isDefault, String addTime, String accountDate, String repaymentDate, int type, int isCheck) {
        Id = id;
        CreditId = creditId;
        UserId = userId;
        CreditNumber = creditNumber;
        CreditName = creditName;
        this.status = status;
        this.isDefault = isDefault;
        AddTime = addTime;
        AccountDate = accountDate;
        RepaymentDate = repaymentDate;
        Type = type;
        this.isCheck = isCheck;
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

    public String getCreditNumber() {
        return CreditNumber;
    }

    public void setCreditNumber(String creditNumber) {
        CreditNumber = creditNumber;
    }

    public String getCreditName() {
        return CreditName;
    }

    public void setCreditName(String creditName) {
        CreditName = creditName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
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

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    @Override
    public String toString() {
        return "MineBankCardBean{" +
                "Id='" + Id + '\'' +
                ", CreditId='" + CreditId + '\'' +
                ", UserId='" + UserId + '\'' +
                ", CreditNumber='" + CreditNumber + '\'' +
                ", CreditName='" + CreditName + '\'' +
                ", status=" + status +
                ", isDefault=" + isDefault +
                ", AddTime='" + AddTime + '\'' +
                ", AccountDate='" + AccountDate + '\'' +
                ", RepaymentDate='" + RepaymentDate + '\'' +
                ", Type=" + Type +
                ", isCheck=" + isCheck +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // CreditNumber is written before UserId here, the reverse of the field declarations. The
        // Parcel constructor reads in the same swapped order, so both sides must change together,
        // or UserId and CreditNumber will trade values.
        dest.writeString(this.Id);
        dest.writeString(this.CreditId);
        dest.writeString(this.CreditNumber);
        dest.writeString(this.UserId);
        dest.writeString(this.CreditName);
        // The ints status and isDefault come after five strings, and the reader calls readInt at
        // exactly these two positions.
        dest.writeInt(this.status);
        dest.writeInt(this.isDefault);
        dest.writeString(this.AddTime);
        dest.writeString(this.AccountDate);
        dest.writeString(this.RepaymentDate);
        dest.writeInt(this.Type);
        dest.writeInt(this.isCheck);
    }

    /**
     * Reads strings and ints back by position; a Parcel carries no field names to check against,
     * so it depends entirely on matching writeToParcel.
     */
    protected MineBankCardBean(Parcel in) {
        this.Id = in.readString();
        this.CreditId = in.readString();
        this.CreditNumber = in.readString();
        this.UserId = in.readString();
        this.CreditName = in.readString();
        this.status = in.readInt();
        this.isDefault = in.readInt();
        this.AddTime = in.readString();
        this.AccountDate = in.readString();
        this.RepaymentDate = in.readString();
        this.Type = in.readInt();
        this.isCheck = in.readInt();
    }

    /**
     * Rebuilds a MineBankCardBean from a Parcel for the framework; newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<MineBankCardBean> CREATOR = new Creator<MineBankCardBean>() {
        @Override
        public MineBankCardBean createFromParcel(Parcel source) {
            return new MineBankCardBean(source);
        }

        @Override
        public MineBankCardBean[] newArray(int size) {
            return new MineBankCardBean[size];
        }
    };
}
