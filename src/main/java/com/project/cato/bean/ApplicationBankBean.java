/*
 * Holds one bank entry for the share feature's bank list: id, name, image, description, a validity
 * flag and a link. It can be filled through the full constructor or the setters, and nothing is
 * checked. toString prints every field for logging.
 */
package com.project.cato.bean;

/**
 * 分享功能中银行列表bean
 */

public class ApplicationBankBean {
    private String Id;
    private String Name;
    private String Image;
    private String Description;
    /**
     * Isvalid is an int and reads 0 when never set; no meaning for its values is defined here.
     */
    private int Isvalid;
    /**
     * LinkUrl is kept as given, without parsing or checking.
     */
    private String LinkUrl;

    public ApplicationBankBean() {
    }

    /**
     * Takes the arguments in field order; Isvalid is the only one that is not a String.
     */
    public ApplicationBankBean(String id, String name, String image, String description, int isvalid, String linkUrl) {
        Id = id;
        Name = name;
        Image = image;
        Description = description;
        Isvalid = isvalid;
        LinkUrl = linkUrl;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getIsvalid() {
        return Isvalid;
    }

    public void setIsvalid(int isvalid) {
        Isvalid = isvalid;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    @Override
    public String toString() {
        // Prints Isvalid without quotes and the String fields in quotes, with null shown as
        // 'null'.
        return "ApplicationBankBean{" +
                "Id='" + Id + '\'' +
                ", Name='" + Name + '\'' +
                ", Image='" + Image + '\'' +
                ", Description='" + Description + '\'' +
                ", Isvalid=" + Isvalid +
                ", LinkUrl='" + LinkUrl + '\'' +
                '}';
    }
}
