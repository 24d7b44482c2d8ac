/*
 * Holds three Strings that are read and written through getters and setters. Unlike the other
 * beans here it is not Parcelable, so it cannot go into a Parcel as it stands; toString prints all
 * three values.
 */
package com.project.cato.bean;

public class ShareBean {

    private String UserId;
    private String Mobile;
    private String invcode;

    /**
     * Fields stay null until they are set.
     */
    public ShareBean() {
    }

    public ShareBean(String userId, String mobile, String invcode) {
        UserId = userId;
        Mobile = mobile;
        this.invcode = invcode;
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

    public String getInvcode() {
        return invcode;
    }

    public void setInvcode(String invcode) {
        this.invcode = invcode;
    }

    @Override
    public String toString() {
        return "ShareBean{" +
                "UserId='" + UserId + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", invcode='" + invcode + '\'' +
                '}';
    }
}
