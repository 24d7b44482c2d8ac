/*
 * Holds one entry of the bill list and can be passed between Android components as a Parcelable.
 * writeToParcel writes the sixteen fields in a fixed order, and the protected Parcel constructor
 * reads them back in exactly that order. CREATOR gives the framework access to that constructor.
 * The plain constructors and setters fill the bean without any checks.
 */
package com.project.cato.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账单列表bean
 */

public class BillListBean implements Parcelable {
    private String Id;
    private String CreditId;
    private String BankId;
    private String UserId;
    private String BackTime;
    /**
     * status and Type are ints that read 0 when never set.
     */
    private int status;
    /**
     * AddTime is a float, and a float holds whole numbers exactly only up to 16777216. For
     * example, 1500000001 is stored as 1500000000.
     */
    private float AddTime;
    /**
     * Amount, SysFee and ApiFee are Strings, so callers must parse them before any arithmetic.
     */
    private String Amount;
    private String created_at;
    private String updated_at;
    private int Type;
    private String CreditName;
    private String CreditNumber;
    private String BankNumber;
    private String SysFee;
    private String ApiFee;


    /**
     * Leaves every String null and every number 0, to be filled through setters.
     */
    public BillListBean() {
    }

    /**
     * Takes the arguments in field order. AddTime is the only float, and status and Type are the
     * only ints, so the compiler catches those type mismatches but not swapped String arguments.
     */
    public BillListBean(String id, String creditId, String bankId, String userId, String backTime, int status, float addTime, String amount, String created_at, String updated_at, int type, String creditName, String creditNumber, String bankNumber, String sysFee, String apiFee) {
        Id = id;
        CreditId = creditId;
        BankId = bankId;
        UserId = userId;
        BackTime = backTime;
        this.status = status;
        AddTime = addTime;
        Amount = amount;
        this.created_at = created_at;
        this.updated_at = updated_at;
        Type = type;
        CreditName = creditName;
        CreditNumber = creditNumber;
        BankNumber = bankNumber;
        SysFee = sysFee;
        ApiFee = apiFee;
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

    public String getBackTime() {
        return BackTime;
    }

    public void setBackTime(String backTime) {
        BackTime = backTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getAddTime() {
        return AddTime;
    }

    public void setAddTime(float addTime) {
        AddTime = addTime;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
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

    public String getBankNumber() {
        return BankNumber;
    }

    public void setBankNumber(String bankNumber) {
        BankNumber = bankNumber;
    }

    public String getSysFee() {
        return SysFee;
    }

    public void setSysFee(String sysFee) {
        SysFee = sysFee;
    }

    public String getApiFee() {
        return ApiFee;
    }

    public void setApiFee(String apiFee) {
        ApiFee = apiFee;
    }

    @Override
    public String toString() {
        return "BillListBean{" +
                "Id='" + Id + '\'' +
                ", CreditId='" + CreditId + '\'' +
                ", BankId='" + BankId + '\'' +
                ", UserId='" + UserId + '\'' +
                ", BackTime='" + BackTime + '\'' +
                ", status=" + status +
                ", AddTime=" + AddTime +
                ", Amount='" + Amount + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", Type=" + Type +
                ", CreditName='" + CreditName + '\'' +
                ", CreditNumber='" + CreditNumber + '\'' +
                ", BankNumber='" + BankNumber + '\'' +
                ", SysFee='" + SysFee + '\'' +
                ", ApiFee='" + ApiFee + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors, which holds here because every field is
        // a String or a number.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in BillListBean(Parcel). A field added or
        // moved in only one of the two makes every later field read the wrong value.
        dest.writeString(this.Id);
        dest.writeString(this.CreditId);
        dest.writeString(this.BankId);
        dest.writeString(this.UserId);
        dest.writeString(this.BackTime);
        // The int and float here must be read back with readInt and readFloat at the same
        // positions, or the reads fall out of step.
        dest.writeInt(this.status);
        dest.writeFloat(this.AddTime);
        dest.writeString(this.Amount);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeInt(this.Type);
        dest.writeString(this.CreditName);
        dest.writeString(this.CreditNumber);
        dest.writeString(this.BankNumber);
        dest.writeString(this.SysFee);
        dest.writeString(this.ApiFee);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; it is protected and reached
     * through CREATOR.
     */
    protected BillListBean(Parcel in) {
        this.Id = in.readString();
        this.CreditId = in.readString();
        this.BankId = in.readString();
        this.UserId = in.readString();
        this.BackTime = in.readString();
        this.status = in.readInt();
        this.AddTime = in.readFloat();
        this.Amount = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.Type = in.readInt();
        this.CreditName = in.readString();
        this.CreditNumber = in.readString();
        this.BankNumber = in.readString();
        this.SysFee = in.readString();
        this.ApiFee = in.readString();
    }

    /**
     * Parcelable requires a public static final field named CREATOR, and the framework finds it by
     * that name when unparcelling.
     */
    public static final Creator<BillListBean> CREATOR = new Creator<BillListBean>() {
        @Override
        public BillListBean createFromParcel(Parcel source) {
            return new BillListBean(source);
        }

        @Override
        public BillListBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, which the framework
            // fills when reading an array of these beans.
            return new BillListBean[size];
        }
    };
}
