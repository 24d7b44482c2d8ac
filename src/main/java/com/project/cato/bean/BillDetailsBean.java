/*
 * Holds the details of one bill order: ids that link it to the bill, credit card, bank and user,
 * the order number, the amount, two pairs of time strings and a nested MineBankCardBean for the
 * bank card. The jsonparser annotation builds the nested bean from the "BankInfo" key. The other
 * fields are plain Strings that are neither parsed nor checked here.
 */
package com.project.cato.bean;

import com.alnelin.jsonparser.annotation.JsonObjectField;

/**
 * 账单 每个订单的详细bean类
 */

public class BillDetailsBean {
    /**
     * The ids are kept as Strings, so comparing them needs equals, not ==.
     */
    private String Id;
    private String BillId;
    private String CreditId;
    private String BankId;
    private String UserId;
    private String OrderNum;
    private String CardId;
    /**
     * CreateTime and AddTime are separate from created_at and updated_at, and nothing here keeps
     * the two pairs in step.
     */
    private String CreateTime;
    private String AddTime;
    /**
     * Amount is text, so callers must parse it and handle null or non-numeric values.
     */
    private String Amount;
    private String created_at;
    private String updated_at;
    /**
     * Built as a MineBankCardBean from the JSON object under "BankInfo"; it stays null when the
     * constructor, a setter or the parser does not supply it.
     */
    @JsonObjectField(key="BankInfo",type= MineBankCardBean.class)
    private MineBankCardBean BankInfo;

    public BillDetailsBean() {
    }

    /**
     * Takes twelve Strings followed by the bank bean, in field order. Passing BillId and CreditId
     * in swapped positions would still compile and silently swap their values.
     */
    public BillDetailsBean(String id, String billId, String creditId, String bankId, String userId, String orderNum, String cardId, String createTime, String addTime, String amount, String created_at, String updated_at, MineBankCardBean bankInfo) {
        Id = id;
        BillId = billId;
        CreditId = creditId;
        BankId = bankId;
        UserId = userId;
        OrderNum = orderNum;
        CardId = cardId;
        CreateTime = createTime;
        AddTime = addTime;
        Amount = amount;
        this.created_at = created_at;
        this.updated_at = updated_at;
        BankInfo = bankInfo;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBillId() {
        return BillId;
    }

    public void setBillId(String billId) {
        BillId = billId;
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

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public String getCardId() {
        return CardId;
    }

    public void setCardId(String cardId) {
        CardId = cardId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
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

    public MineBankCardBean getBankInfo() {
        return BankInfo;
    }

    public void setBankInfo(MineBankCardBean bankInfo) {
        BankInfo = bankInfo;
    }

    @Override
    public String toString() {
        // BankInfo prints through MineBankCardBean's toString, or as null when absent.
        return "BillDetailsBean{" +
                "Id='" + Id + '\'' +
                ", BillId='" + BillId + '\'' +
                ", CreditId='" + CreditId + '\'' +
                ", BankId='" + BankId + '\'' +
                ", UserId='" + UserId + '\'' +
                ", OrderNum='" + OrderNum + '\'' +
                ", CardId='" + CardId + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", AddTime='" + AddTime + '\'' +
                ", Amount='" + Amount + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", BankInfo=" + BankInfo +
                '}';
    }
}
