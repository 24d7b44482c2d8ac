/*
 * Holds a set of fee values, each kept as a String exactly as supplied, plus a list of strings
 * named listRatio, and lets the whole set travel between Android components as a Parcelable.
 * Values come in through the full constructor or the setters, and the getters return them
 * unchanged; nothing here parses or computes with them. writeToParcel and the Parcel constructor
 * must visit the eight fields in the same order, because a Parcel is read back by position.
 */
package com.project.cato.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FeeBean implements Parcelable {
    private String PlanFee;//	计划费
    private String SettleFee;//	提现手续费
    private String PayFee;//	代还费
    private String RepayFee;//	还款费
    private String ApiFee;//	API费
    private String PlanPayFee;//计划还款金额
    private String PlanRepayFee;//自主还款金额
    /**
     * Ratios are held as strings; this class neither parses nor checks them, and a null list
     * passed to the constructor or setter stays null.
     */
    private List<String> listRatio;

    public FeeBean() {

    }
    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getListRatio.
     */
    public FeeBean(String planFee, String settleFee, String payFee, String repayFee, String apiFee, String planPayFee, String planRepayFee, List<String> listRatio) {
        PlanFee = planFee;
        SettleFee = settleFee;
        PayFee = payFee;
        RepayFee = repayFee;
        ApiFee = apiFee;
        PlanPayFee = planPayFee;
        PlanRepayFee = planRepayFee;
        this.listRatio = listRatio;
    }

    public String getPlanFee() {
        return PlanFee;
    }

    public void setPlanFee(String planFee) {
        PlanFee = planFee;
    }

    public String getSettleFee() {
        return SettleFee;
    }

    public void setSettleFee(String settleFee) {
        SettleFee = settleFee;
    }

    public String getPayFee() {
        return PayFee;
    }

    public void setPayFee(String payFee) {
        PayFee = payFee;
    }

    public String getRepayFee() {
        return RepayFee;
    }

    public void setRepayFee(String repayFee) {
        RepayFee = repayFee;
    }

    public String getApiFee() {
        return ApiFee;
    }

    public void setApiFee(String apiFee) {
        ApiFee = apiFee;
    }

    public String getPlanPayFee() {
        return PlanPayFee;
    }

    public void setPlanPayFee(String planPayFee) {
        PlanPayFee = planPayFee;
    }

    public String getPlanRepayFee() {
        return PlanRepayFee;
    }

    public void setPlanRepayFee(String planRepayFee) {
        PlanRepayFee = planRepayFee;
    }

    public List<String> getListRatio() {
        return listRatio;
    }

    public void setListRatio(List<String> listRatio) {
        this.listRatio = listRatio;
    }

    @Override
    public String toString() {
        return "FeeBean{" +
                "PlanFee='" + PlanFee + '\'' +
                ", SettleFee='" + SettleFee + '\'' +
                ", PayFee='" + PayFee + '\'' +
                ", RepayFee='" + RepayFee + '\'' +
                ", ApiFee='" + ApiFee + '\'' +
                ", PlanPayFee='" + PlanPayFee + '\'' +
                ", PlanRepayFee='" + PlanRepayFee + '\'' +
                ", listRatio=" + listRatio +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings and then one list, in the order the Parcel constructor reads them; adding,
        // dropping or reordering a write here without the same change there shifts every later
        // value into the wrong field.
        dest.writeString(this.PlanFee);
        dest.writeString(this.SettleFee);
        dest.writeString(this.PayFee);
        dest.writeString(this.RepayFee);
        dest.writeString(this.ApiFee);
        dest.writeString(this.PlanPayFee);
        dest.writeString(this.PlanRepayFee);
        // Written as a string list so that createStringArrayList can rebuild it on the reading
        // side.
        dest.writeStringList(this.listRatio);
    }

    protected FeeBean(Parcel in) {
        this.PlanFee = in.readString();
        this.SettleFee = in.readString();
        this.PayFee = in.readString();
        this.RepayFee = in.readString();
        this.ApiFee = in.readString();
        this.PlanPayFee = in.readString();
        this.PlanRepayFee = in.readString();
        // Produces a new ArrayList built from the parcel data, not the list instance that was
        // written.
        this.listRatio = in.createStringArrayList();
    }

    /**
     * The Android framework uses this to rebuild FeeBean objects from a Parcel, for example from
     * Intent extras or a Bundle; newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<FeeBean> CREATOR = new Creator<FeeBean>() {
        @Override
        public FeeBean createFromParcel(Parcel source) {
            return new FeeBean(source);
        }

        @Override
        public FeeBean[] newArray(int size) {
            return new FeeBean[size];
        }
    };
}
