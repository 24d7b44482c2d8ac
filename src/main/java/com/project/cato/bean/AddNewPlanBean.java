/*
 * Holds one entry of a user's repayment plan, as the list items inside AddPlanToListBean. It can
 * be filled through the full constructor or through the no-arg constructor and setters. Money,
 * fees, times and ids are kept as strings, and only Type and status are ints. No field is checked
 * or converted here.
 */
package com.project.cato.bean;

/**
 * 修改 用户所添加的还款计划列表  还款计划列表实体
 */

public class AddNewPlanBean {
    /**
     * Each String field stays null until it is set, and callers read it with no default.
     */
    private String Id;

    private String PlanId;
    private String created_at;
    /**
     * Type and status read 0 when nothing set them, so 0 cannot be told apart from a missing
     * value.
     */
    private int Type;
    private int status;
    private String updated_at;
    /**
     * Money, SysFee and PayFee are plain text, so any arithmetic must parse them first and deal
     * with null or non-numeric values; for example, new BigDecimal(getMoney()) throws when Money
     * is null.
     */
    private String Money;
    private String times;
    private String PayTime;
    private String Batch;
    private String BankId;
    private String sort;
    private String SysFee;
    private String Account;
    private String PayFee;

    /**
     * Every String starts as null and both ints start as 0.
     */
    public AddNewPlanBean() {
    }

    /**
     * Takes the arguments in field declaration order. Thirteen of the fifteen are Strings, so
     * swapping two of them still compiles; for example, passing sysFee where payFee belongs
     * silently puts the fees in the wrong fields.
     */
    public AddNewPlanBean(String id, String planId, String created_at, int type, int status, String updated_at, String money, String times, String payTime, String batch, String bankId, String sort, String sysFee, String account, String payFee) {
        Id = id;
        PlanId = planId;
        this.created_at = created_at;
        Type = type;
        this.status = status;
        this.updated_at = updated_at;
        Money = money;
        this.times = times;
        PayTime = payTime;
        Batch = batch;
        BankId = bankId;
        this.sort = sort;
        SysFee = sysFee;
        Account = account;
        PayFee = payFee;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPlanId() {
        return PlanId;
    }

    public void setPlanId(String planId) {
        PlanId = planId;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String payTime) {
        PayTime = payTime;
    }

    public String getBatch() {
        return Batch;
    }

    public void setBatch(String batch) {
        Batch = batch;
    }

    public String getBankId() {
        return BankId;
    }

    public void setBankId(String bankId) {
        BankId = bankId;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSysFee() {
        return SysFee;
    }

    public void setSysFee(String sysFee) {
        SysFee = sysFee;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getPayFee() {
        return PayFee;
    }

    public void setPayFee(String payFee) {
        PayFee = payFee;
    }

    /**
     * String fields are printed in single quotes and the two ints without quotes; a null String
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "AddNewPlanBean{" +
                "Id='" + Id + '\'' +
                ", PlanId='" + PlanId + '\'' +
                ", created_at='" + created_at + '\'' +
                ", Type=" + Type +
                ", status=" + status +
                ", updated_at='" + updated_at + '\'' +
                ", Money='" + Money + '\'' +
                ", times='" + times + '\'' +
                ", PayTime='" + PayTime + '\'' +
                ", Batch='" + Batch + '\'' +
                ", BankId='" + BankId + '\'' +
                ", sort='" + sort + '\'' +
                ", SysFee='" + SysFee + '\'' +
                ", Account='" + Account + '\'' +
                ", PayFee='" + PayFee + '\'' +
                '}';
    }
}
