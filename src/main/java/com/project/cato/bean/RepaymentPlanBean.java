/*
 * Holds one plan record of twelve Strings and one int and passes it between Android components
 * through Parcel. Values arrive through the full constructor or the setters. writeToParcel writes
 * all thirteen in a fixed order, and the protected Parcel constructor, called by CREATOR, reads
 * them back in that order. It resembles PlanBean but has times in place of updated_at and orders
 * its fields differently, so a Parcel written by one class cannot be read by the other's CREATOR.
 */
package com.project.cato.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RepaymentPlanBean implements Parcelable {

    /**
     * Public, static and named CREATOR so Android can find it when rebuilding instances; newArray
     * gives an array of nulls.
     */
    public static final Creator<RepaymentPlanBean> CREATOR = new Creator<RepaymentPlanBean>() {
        @Override
        public RepaymentPlanBean createFromParcel(Parcel source) {
            return new RepaymentPlanBean(source);
        }

        @Override
        public RepaymentPlanBean[] newArray(int size) {
            return new RepaymentPlanBean[size];
        }
    };

    private String Id;
    private String StartDate;
    private String EndDate;
    /**
     * The only int field; it is 0 after the no-argument constructor while the Strings stay null.
     */
    private int status;
    private String created_at;
    private String BankId;
    private String TotalMoney;
    private String fee;
    private String CashDeposit;
    private String res;
    /**
     * Held as a String, not a number, so any parsing, and its failure on bad text, is left to the
     * caller.
     */
    private String times;
    private String PayBankId;
    private String SysFee;

    public RepaymentPlanBean() {
    }

    /**
     * Parameters follow the parcel layout, ending with payBankId and sysFee after times.
     */
    public RepaymentPlanBean(String id, String startDate, String endDate, int status, String created_at, String bankId, String totalMoney, String fee, String cashDeposit, String res, String times, String payBankId, String sysFee) {
        Id = id;
        StartDate = startDate;
        EndDate = endDate;
        this.status = status;
        this.created_at = created_at;
        BankId = bankId;
        TotalMoney = totalMoney;
        this.fee = fee;
        CashDeposit = cashDeposit;
        this.res = res;
        this.times = times;
        PayBankId = payBankId;
        SysFee = sysFee;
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

    public String getCashDeposit() {
        return CashDeposit;
    }

    public void setCashDeposit(String cashDeposit) {
        CashDeposit = cashDeposit;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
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

    @Override
    public String toString() {
        return "RepaymentPlanBean{" +
                "Id='" + Id + '\'' +
                ", StartDate='" + StartDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", status=" + status +
                ", created_at='" + created_at + '\'' +
                ", BankId='" + BankId + '\'' +
                ", TotalMoney='" + TotalMoney + '\'' +
                ", fee='" + fee + '\'' +
                ", CashDeposit='" + CashDeposit + '\'' +
                ", res='" + res + '\'' +
                ", times='" + times + '\'' +
                ", PayBankId='" + PayBankId + '\'' +
                ", SysFee='" + SysFee + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero: nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire layout shared with the Parcel constructor. Every value is read back by position, so
        // inserting or reordering a line here without the same edit below shifts all later fields.
        // Null Strings come back as null.
        dest.writeString(this.Id);
        dest.writeString(this.StartDate);
        dest.writeString(this.EndDate);
        dest.writeInt(this.status);
        dest.writeString(this.created_at);
        dest.writeString(this.BankId);
        dest.writeString(this.TotalMoney);
        dest.writeString(this.fee);
        dest.writeString(this.CashDeposit);
        dest.writeString(this.res);
        dest.writeString(this.times);
        dest.writeString(this.PayBankId);
        dest.writeString(this.SysFee);
    }

    protected RepaymentPlanBean(Parcel in) {
        this.Id = in.readString();
        this.StartDate = in.readString();
        this.EndDate = in.readString();
        // The fourth slot holds the one int; it must stay readInt to match writeInt(status).
        this.status = in.readInt();
        this.created_at = in.readString();
        this.BankId = in.readString();
        this.TotalMoney = in.readString();
        this.fee = in.readString();
        this.CashDeposit = in.readString();
        this.res = in.readString();
        // times sits between res and PayBankId on both sides; keep that position when adding
        // fields.
        this.times = in.readString();
        this.PayBankId = in.readString();
        this.SysFee = in.readString();
    }
}
