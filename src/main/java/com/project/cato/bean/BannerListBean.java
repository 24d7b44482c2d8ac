/*
 * Holds one item of the home-page banner: id, image URL, link URL, description and NewId, all
 * Strings. It can be filled through the full constructor or the setters, and nothing is validated.
 */
package com.project.cato.bean;

/**
 * 首页 滚动条的bean实体
 */

public class BannerListBean {
    private String Id;
    private String ImageUrl;
    private String LinkUrl;
    private String Des;
    private String NewId;

    public BannerListBean() {
    }

    /**
     * All five arguments are Strings in the order Id, ImageUrl, LinkUrl, Des, NewId, so a swapped
     * argument compiles but fills the wrong field.
     */
    public BannerListBean(String id, String imageUrl, String linkUrl, String des, String newId) {
        Id = id;
        ImageUrl = imageUrl;
        LinkUrl = linkUrl;
        Des = des;
        NewId = newId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public String getDes() {
        return Des;
    }

    public void setDes(String des) {
        Des = des;
    }

    public String getNewId() {
        return NewId;
    }

    public void setNewId(String newId) {
        NewId = newId;
    }

    @Override
    public String toString() {
        // Every field prints in single quotes, with null shown as 'null'.
        return "BannerListBean{" +
                "Id='" + Id + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", LinkUrl='" + LinkUrl + '\'' +
                ", Des='" + Des + '\'' +
                ", NewId='" + NewId + '\'' +
                '}';
    }
}
