/*
 * Holds one user's profile record of fifteen fields, thirteen strings and two ints (bindBankId and
 * Status), and implements Parcelable so the record can pass between Android components. Values
 * come in through the full constructor, the setters or the Parcel constructor, and each getter
 * returns its field as stored, with no parsing or checks. writeToParcel and the Parcel constructor
 * walk the fields in declaration order, and both sides must keep that same sequence for a round
 * trip to restore every value.
 */
package com.project.cato.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonInfoBean implements Parcelable {
    private String UserId;
    private String Mobile;
    private String Email;
    private String Username;
    private String UserAvatar;
    /**
     * bindBankId is an int while BankId and CreditId are Strings; they are separate fields, and
     * nothing here keeps them consistent with each other.
     */
    private int bindBankId;
    private String Account;
    /**
     * Status accepts any int; this class defines no named values for it.
     */
    private int Status;
    private String InviterId;
    private String BankId;
    private String CreditId;
    /**
     * The field is named QRcode, while the constructor and setter parameters are named qrCode;
     * toString labels the value with the field name.
     */
    private String QRcode;
    /**
     * IdCard, like Mobile and Email, is a plain string with no format check, so empty or null
     * values are stored as given.
     */
    private String IdCard;
    private String Alipay;
    private String AlipayRealName;

    public PersonInfoBean() {

    }

    /**
     * Fifteen positional parameters, many of them neighbouring Strings, so swapping two of them
     * still compiles; the two int parameters sit at positions six and eight.
     */
    public PersonInfoBean(String userId, String mobile, String email, String username, String userAvatar, int bindBankId, String account, int status, String inviterId, String bankId, String creditId, String qrCode, String idCard, String alipay, String alipayRealName) {
        UserId = userId;
        Mobile = mobile;
        Email = email;
        Username = username;
        UserAvatar = userAvatar;
        this.bindBankId = bindBankId;
        Account = account;
        Status = status;
        InviterId = inviterId;
        BankId = bankId;
        CreditId = creditId;
        QRcode = qrCode;
        IdCard = idCard;
        Alipay = alipay;
        AlipayRealName = alipayRealName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        UserAvatar = userAvatar;
    }

    public int getBindBankId() {
        return bindBankId;
    }

    public void setBindBankId(int bindBankId) {
        this.bindBankId = bindBankId;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getInviterId() {
        return InviterId;
    }

    public void setInviterId(String inviterId) {
        InviterId = inviterId;
    }

    public String getBankId() {
        return BankId;
    }

    public void setBankId(String bankId) {
        BankId = bankId;
    }

    public String getCreditId() {
        return CreditId;
    }

    public void setCreditId(String creditId) {
        CreditId = creditId;
    }

    public String getQRcode() {
        return QRcode;
    }

    public void setQRcode(String qrCode) {
        QRcode = qrCode;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public String getAlipay() {
        return Alipay;
    }

    public void setAlipay(String alipay) {
        Alipay = alipay;
    }

    public String getAlipayRealName() {
        return AlipayRealName;
    }

    public void setAlipayRealName(String alipayRealName) {
        AlipayRealName = alipayRealName;
    }


    @Override
    public String toString() {
        // Prints every field as stored, including the IdCard, Mobile, Alipay and AlipayRealName
        // values.
        return "PersonInfoBean{" +
                "UserId='" + UserId + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Email='" + Email + '\'' +
                ", Username='" + Username + '\'' +
                ", UserAvatar='" + UserAvatar + '\'' +
                ", bindBankId=" + bindBankId +
                ", Account='" + Account + '\'' +
                ", Status=" + Status +
                ", InviterId='" + InviterId + '\'' +
                ", BankId='" + BankId + '\'' +
                ", CreditId='" + CreditId + '\'' +
                ", QRcode='" + QRcode + '\'' +
                ", IdCard='" + IdCard + '\'' +
                ", Alipay='" + Alipay + '\'' +
                ", AlipayRealName='" + AlipayRealName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints interleave here: bindBankId is the sixth value and Status the eighth,
        // and the Parcel constructor must call readInt at exactly those positions.
        dest.writeString(this.UserId);
        dest.writeString(this.Mobile);
        dest.writeString(this.Email);
        dest.writeString(this.Username);
        dest.writeString(this.UserAvatar);
        dest.writeInt(this.bindBankId);
        dest.writeString(this.Account);
        dest.writeInt(this.Status);
        dest.writeString(this.InviterId);
        dest.writeString(this.BankId);
        dest.writeString(this.CreditId);
        dest.writeString(this.QRcode);
        dest.writeString(this.IdCard);
        dest.writeString(this.Alipay);
        dest.writeString(this.AlipayRealName);
    }

    /**
     * Swapping two string reads would exchange those two fields' values without any sign, and
     * moving a readInt would shift every field after it, because a Parcel keeps no field names.
     */
    protected PersonInfoBean(Parcel in) {
        this.UserId = in.readString();
        this.Mobile = in.readString();
        this.Email = in.readString();
        this.Username = in.readString();
        this.UserAvatar = in.readString();
        this.bindBankId = in.readInt();
        this.Account = in.readString();
        this.Status = in.readInt();
        this.InviterId = in.readString();
        this.BankId = in.readString();
        this.CreditId = in.readString();
        this.QRcode = in.readString();
        this.IdCard = in.readString();
        this.Alipay = in.readString();
        this.AlipayRealName = in.readString();
    }

    /**
     * Rebuilds a PersonInfoBean for the framework through the protected Parcel constructor;
     * newArray allocates an array of nulls.
     */
    public static final Creator<PersonInfoBean> CREATOR = new Creator<PersonInfoBean>() {
        @Override
        public PersonInfoBean createFromParcel(Parcel source) {
            return new PersonInfoBean(source);
        }

        @Override
        public PersonInfoBean[] newArray(int size) {
            return new PersonInfoBean[size];
        }
    };
}
