/*
 * Holds two integer fields and two string fields and carries them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor form a matched pair, and CREATOR is what
 * the platform uses to rebuild instances from a Parcel.
 */
package com.project.cato.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserStatusBean implements Parcelable {

    private int Payment;
    private int Certify;
    private String Payurl;
    private String PayAmount;

    public UserStatusBean() {
    }

    public UserStatusBean(int payment, int certify, String payurl, String payAmount) {
        Payment = payment;
        Certify = certify;
        Payurl = payurl;
        PayAmount = payAmount;
    }

    public int getPayment() {
        return Payment;
    }

    public void setPayment(int payment) {
        Payment = payment;
    }

    public int getCertify() {
        return Certify;
    }

    public void setCertify(int certify) {
        Certify = certify;
    }

    public String getPayurl() {
        return Payurl;
    }

    public void setPayurl(String payurl) {
        Payurl = payurl;
    }

    public String getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(String payAmount) {
        PayAmount = payAmount;
    }

    @Override
    public String toString() {
        return "UserStatusBean{" +
                "Payment=" + Payment +
                ", Certify=" + Certify +
                ", Payurl='" + Payurl + '\'' +
                ", PayAmount='" + PayAmount + '\'' +
                '}';
    }

    /**
     * Returns 0 because the fields are only ints and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes int, int, string, string. The Parcel constructor reads in this exact order, so
     * adding, removing or reordering a field here must be mirrored there or values land in the
     * wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Payment);
        dest.writeInt(this.Certify);
        dest.writeString(this.Payurl);
        dest.writeString(this.PayAmount);
    }

    protected UserStatusBean(Parcel in) {
        this.Payment = in.readInt();
        this.Certify = in.readInt();
        this.Payurl = in.readString();
        this.PayAmount = in.readString();
    }

    /**
     * Lets Parcel and Bundle rebuild instances by delegating to the protected Parcel constructor,
     * and sizes arrays for typed reads.
     */
    public static final Parcelable.Creator<UserStatusBean> CREATOR = new Parcelable.Creator<UserStatusBean>() {
        @Override
        public UserStatusBean createFromParcel(Parcel source) {
            return new UserStatusBean(source);
        }

        @Override
        public UserStatusBean[] newArray(int size) {
            return new UserStatusBean[size];
        }
    };
}
