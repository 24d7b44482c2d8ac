/*
 * Carries one record made of a float AddTime, an int Status, two account strings, an amount kept
 * as a String, an id and a trade number, with getters, setters and a toString that prints every
 * field. Unlike several neighbouring beans it does not implement Parcelable, so it only holds
 * state in memory.
 */
package com.project.cato.bean;

public class GetCashBean {
    //          "Status": 待审核0 待通过 1通过 2不通过
    private float AddTime;
    private int Status;
    private String Alipay;
    private String AlipayRealName;
    /**
     * Amount stays a String, so the number arrives in whatever format the source gives, and
     * nothing here rounds or validates it.
     */
    private String Amount;
    private String Id;
    private String TradeNo;

    public GetCashBean() {
    }

    public GetCashBean(float addTime, int status, String alipay, String alipayRealName, String amount, String id, String tradeNo) {
        AddTime = addTime;
        Status = status;
        Alipay = alipay;
        AlipayRealName = alipayRealName;
        Amount = amount;
        Id = id;
        TradeNo = tradeNo;
    }

    /**
     * A float holds integers exactly only up to 16,777,216; a larger value such as 16,777,217 is
     * stored and returned as 16,777,216.
     */
    public float getAddTime() {
        return AddTime;
    }

    public void setAddTime(float addTime) {
        AddTime = addTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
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

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTradeNo() {
        return TradeNo;
    }

    public void setTradeNo(String tradeNo) {
        TradeNo = tradeNo;
    }

    @Override
    public String toString() {
        // Status is printed as its raw int, with no mapping to a label.
        return "GetCashBean{" +
                "AddTime=" + AddTime +
                ", Status=" + Status +
                ", Alipay='" + Alipay + '\'' +
                ", AlipayRealName='" + AlipayRealName + '\'' +
                ", Amount='" + Amount + '\'' +
                ", Id='" + Id + '\'' +
                ", TradeNo='" + TradeNo + '\'' +
                '}';
    }
}
