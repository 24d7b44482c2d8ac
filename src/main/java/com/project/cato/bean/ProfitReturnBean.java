package com.project.cato.bean;

/**
 * One row of the profit history from /user/profits. Type 1 is a referral profit, any other value a
 * consumption profit; Time is in unix seconds.
 */
public class ProfitReturnBean {
    private int Type;
    private long Time;
    private String Money;

    public ProfitReturnBean() {
    }

    public int getType() {
        return Type;
    }

    public long getTime() {
        return Time;
    }

    public String getMoney() {
        return Money;
    }
}
