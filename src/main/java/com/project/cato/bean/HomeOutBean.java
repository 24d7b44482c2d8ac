/*
 * Holds a parsed top-level result: a version string, an int androidVersion, a list of
 * BannerListBean under key rollad, a list of HomeBean under key news, and one BannerListBean under
 * key middlead. The annotations from the com.alnelin.jsonparser library tell that parser which
 * JSON key fills each field and which element type to build.
 */
package com.project.cato.bean;

import com.alnelin.jsonparser.annotation.JsonArrayField;
import com.alnelin.jsonparser.annotation.JsonObjectField;

import java.util.List;

public class HomeOutBean {
    private String version;
    /**
     * version and androidVersion are separate fields of different types; nothing here compares or
     * converts one to the other.
     */
    private int androidVersion;

    /**
     * JsonArrayField names the JSON key and the element class, because the List's generic type is
     * erased at runtime.
     */
    @JsonArrayField(type = BannerListBean.class, key = "rollad")
    private List<BannerListBean> rollad;

    @JsonArrayField(type = HomeBean.class, key = "news")
    private List<HomeBean> news;

    /**
     * JsonObjectField maps a single object rather than an array, so middlead holds one
     * BannerListBean, not a list.
     */
    @JsonObjectField(key = "middlead", type = BannerListBean.class)
    private BannerListBean middlead;

    public HomeOutBean() {

    }

    public HomeOutBean(String version, int androidVersion, List<BannerListBean> rollad, List<HomeBean> news, BannerListBean middlead) {
        this.version = version;
        this.androidVersion = androidVersion;
        this.rollad = rollad;
        this.news = news;
        this.middlead = middlead;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(int androidVersion) {
        this.androidVersion = androidVersion;
    }

    public List<BannerListBean> getRollad() {
        return rollad;
    }

    public void setRollad(List<BannerListBean> rollad) {
        this.rollad = rollad;
    }

    public List<HomeBean> getNews() {
        return news;
    }

    public void setNews(List<HomeBean> news) {
        this.news = news;
    }

    public BannerListBean getMiddlead() {
        return middlead;
    }

    public void setMiddlead(BannerListBean middlead) {
        this.middlead = middlead;
    }

    @Override
    public String toString() {
        return "HomeOutBean{" +
                "version='" + version + '\'' +
                ", androidVersion=" + androidVersion +
                ", rollad=" + rollad +
                ", news=" + news +
                ", middlead=" + middlead +
                '}';
    }
}
