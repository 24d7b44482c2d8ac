/*
 * Holds one plan record in text and int fields and passes it between Android components through
 * Parcel. Values go in through the full constructor or the setters and come out through the
 * getters. writeToParcel flattens the record, and the protected Parcel constructor, which CREATOR
 * calls, rebuilds it. Those two share one fixed layout of twelve Strings and one int, so they must
 * change together. toString prints every field.
 */
package com.project.cato.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanBean implements Parcelable {

    private String Id;
    private String StartDate;
    private String EndDate;
    /**
     * The only primitive field, so it is 0 on an object built with the no-argument constructor,
     * while every String field stays null until it is set.
     */
    private int status;
    private String created_at;
    private String updated_at;
    private String BankId;
    private String TotalMoney;
    private String fee;
    private String PayBankId;


    /**
     * Builds an empty instance whose fields are then filled in through the setters.
     */
    public PlanBean() {
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getBankId() {
        return BankId;
    }

    public void setBankId(String bankId) {
        BankId = bankId;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        TotalMoney = totalMoney;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getPayBankId() {
        return PayBankId;
    }

    public void setPayBankId(String payBankId) {
        PayBankId = payBankId;
    }

    public String getSysFee() {
        return SysFee;
    }

    public void setSysFee(String sysFee) {
        SysFee = sysFee;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getCashDeposit() {
        return CashDeposit;
    }

    public void setCashDeposit(String cashDeposit) {
        CashDeposit = cashDeposit;
    }

    /**
     * These three are declared after the accessors but are still written and read last in the
     * parcel. Parcel order comes from writeToParcel, not from where a field is declared.
     */
    private String SysFee;
    private String res;
    private String CashDeposit;

    /**
     * Takes the values in the same order that writeToParcel uses, with status as the only int
     * argument.
     */
    public PlanBean(String id, String startDate, String endDate, int status, String created_at, String updated_at, String bankId, String totalMoney, String fee, String payBankId, String sysFee, String res, String cashDeposit) {
        Id = id;
        StartDate = startDate;
        EndDate = endDate;
        this.status = status;
        this.created_at = created_at;
        this.updated_at = updated_at;
        BankId = bankId;
        TotalMoney = totalMoney;
        this.fee = fee;
        PayBankId = payBankId;
        SysFee = sysFee;
        this.res = res;
        CashDeposit = cashDeposit;
    }

    @Override
    public String toString() {
        return "PlanBean{" +
                "Id='" + Id + '\'' +
                ", StartDate='" + StartDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", status=" + status +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", BankId='" + BankId + '\'' +
                ", TotalMoney='" + TotalMoney + '\'' +
                ", fee='" + fee + '\'' +
                ", PayBankId='" + PayBankId + '\'' +
                ", SysFee='" + SysFee + '\'' +
                ", res='" + res + '\'' +
                ", CashDeposit='" + CashDeposit + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the flattened form holds no file descriptors, since every field
        // is a String or an int.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the wire layout. The Parcel constructor reads values back by position, not
        // by name, so adding, dropping or moving one line without the same change there shifts
        // every later field. A null String is written as a null marker and comes back as null.
        dest.writeString(this.Id);
        dest.writeString(this.StartDate);
        dest.writeString(this.EndDate);
        dest.writeInt(this.status);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.BankId);
        dest.writeString(this.TotalMoney);
        dest.writeString(this.fee);
        dest.writeString(this.PayBankId);
        dest.writeString(this.SysFee);
        dest.writeString(this.res);
        dest.writeString(this.CashDeposit);
    }

    protected PlanBean(Parcel in) {
        this.Id = in.readString();
        this.StartDate = in.readString();
        this.EndDate = in.readString();
        // Read with readInt in the fourth slot to match writeInt; reading a String here would
        // misalign the nine Strings that follow.
        this.status = in.readInt();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.BankId = in.readString();
        this.TotalMoney = in.readString();
        this.fee = in.readString();
        this.PayBankId = in.readString();
        this.SysFee = in.readString();
        this.res = in.readString();
        this.CashDeposit = in.readString();
    }

    /**
     * Android calls this to rebuild instances from a Parcel, and it finds the field because it is
     * public, static and named CREATOR. newArray returns an array whose slots are all null.
     */
    public static final Creator<PlanBean> CREATOR = new Creator<PlanBean>() {
        @Override
        public PlanBean createFromParcel(Parcel source) {
            return new PlanBean(source);
        }

        @Override
        public PlanBean[] newArray(int size) {
            return new PlanBean[size];
        }
    };
}
