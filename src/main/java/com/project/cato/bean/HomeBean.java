/*
 * Describes one news entry with a title, an image string, an AddTime string, a long ImageTime, a
 * link and an int sort value, and implements Parcelable so instances can pass between Android
 * components. The fields are filled by the full constructor, the setters, or the Parcel
 * constructor, which reads them in the order writeToParcel writes them. None of the methods
 * changes a value; each getter returns exactly what was stored.
 */
package com.project.cato.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 首页-精彩资讯-新闻列表
 */
public class HomeBean implements Parcelable {
    private String Title;
    private String Image;
    private String AddTime;
    /**
     * Kept as a long while AddTime is a String, so the two times go through the parcel by
     * different calls, writeLong and writeString.
     */
    private long ImageTime;
    private String LinkUrl;
    /**
     * Stored and returned as given; nothing in this class orders entries by it.
     */
    private int sort;

    public HomeBean() {

    }

    public HomeBean(String title, String image, String addTime, long imageTime, String linkUrl, int sort) {
        Title = title;
        Image = image;
        AddTime = addTime;
        ImageTime = imageTime;
        LinkUrl = linkUrl;
        this.sort = sort;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public long getImageTime() {
        return ImageTime;
    }

    public void setImageTime(long imageTime) {
        ImageTime = imageTime;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        return "HomeBean{" +
                "Title='" + Title + '\'' +
                ", Image='" + Image + '\'' +
                ", AddTime='" + AddTime + '\'' +
                ", ImageTime=" + ImageTime +
                ", LinkUrl='" + LinkUrl + '\'' +
                ", sort=" + sort +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The types must stay in this exact sequence: string, string, string, long, string, int.
        // Reading a long where a string was written would misalign every field after it.
        dest.writeString(this.Title);
        dest.writeString(this.Image);
        dest.writeString(this.AddTime);
        dest.writeLong(this.ImageTime);
        dest.writeString(this.LinkUrl);
        dest.writeInt(this.sort);
    }

    protected HomeBean(Parcel in) {
        this.Title = in.readString();
        this.Image = in.readString();
        this.AddTime = in.readString();
        this.ImageTime = in.readLong();
        this.LinkUrl = in.readString();
        this.sort = in.readInt();
    }

    /**
     * Framework entry point that rebuilds a HomeBean from a Parcel through the protected
     * constructor.
     */
    public static final Creator<HomeBean> CREATOR = new Creator<HomeBean>() {
        @Override
        public HomeBean createFromParcel(Parcel source) {
            return new HomeBean(source);
        }

        @Override
        public HomeBean[] newArray(int size) {
            return new HomeBean[size];
        }
    };
}
