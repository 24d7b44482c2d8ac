/*
 * Mutable login result holding a code and a description set through its setters.
 */
package com.alnelin.common.beans;

/**
 * 登录结果: code 为 0 且 desc 为空表示成功
 */
public class LoginStatusBean {
    private int code;
    private String desc;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Both must hold: code 0 with any non-null description, even an empty string, counts as
     * failure.
     */
    public boolean isSuccess() {
        return code == 0 && desc == null;
    }
}
