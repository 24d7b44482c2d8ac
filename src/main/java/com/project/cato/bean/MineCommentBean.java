/*
 * Holds a money string and three tiers of MineNextLevelBean lists under the JSON keys firsts,
 * seconds and thirds, each with a matching count string. The JsonArrayField annotations tell the
 * com.alnelin.jsonparser parser which key fills each list and which element class to build. The
 * class only stores what it is given, and it does not implement Parcelable even though its element
 * type does.
 */
package com.project.cato.bean;

import com.alnelin.jsonparser.annotation.JsonArrayField;

import java.util.List;

public class MineCommentBean {

    private String money;
    /**
     * All three lists share one element type; they differ only in the JSON key that fills them.
     */
    @JsonArrayField(type = MineNextLevelBean.class, key = "firsts")
    private List<MineNextLevelBean> firsts;
    @JsonArrayField(type = MineNextLevelBean.class, key = "seconds")
    private List<MineNextLevelBean> seconds;
    @JsonArrayField(type = MineNextLevelBean.class, key = "thirds")
    private List<MineNextLevelBean> thirds;
    /**
     * The counts are separate strings, not sizes taken from the lists, so nothing keeps
     * firsts_count equal to firsts.size(); a null firsts list with firsts_count "5" is possible.
     */
    private String firsts_count;
    private String seconds_count;
    private String thirds_count;

    public MineCommentBean() {

    }

    /**
     * Stores the list references as passed, without copying them.
     */
    public MineCommentBean(String money, List<MineNextLevelBean> firsts, List<MineNextLevelBean> seconds, List<MineNextLevelBean> thirds, String firsts_count, String seconds_count, String thirds_count) {
        this.money = money;
        this.firsts = firsts;
        this.seconds = seconds;
        this.thirds = thirds;
        this.firsts_count = firsts_count;
        this.seconds_count = seconds_count;
        this.thirds_count = thirds_count;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<MineNextLevelBean> getFirsts() {
        return firsts;
    }

    public void setFirsts(List<MineNextLevelBean> firsts) {
        this.firsts = firsts;
    }

    public List<MineNextLevelBean> getSeconds() {
        return seconds;
    }

    public void setSeconds(List<MineNextLevelBean> seconds) {
        this.seconds = seconds;
    }

    public List<MineNextLevelBean> getThirds() {
        return thirds;
    }

    public void setThirds(List<MineNextLevelBean> thirds) {
        this.thirds = thirds;
    }

    public String getFirsts_count() {
        return firsts_count;
    }

    public void setFirsts_count(String firsts_count) {
        this.firsts_count = firsts_count;
    }

    public String getSeconds_count() {
        return seconds_count;
    }

    public void setSeconds_count(String seconds_count) {
        this.seconds_count = seconds_count;
    }

    public String getThirds_count() {
        return thirds_count;
    }

    public void setThirds_count(String thirds_count) {
        this.thirds_count = thirds_count;
    }

    @Override
    public String toString() {
        return "MineCommentBean{" +
                "money='" + money + '\'' +
                ", firsts=" + firsts +
                ", seconds=" + seconds +
                ", thirds=" + thirds +
                ", firsts_count='" + firsts_count + '\'' +
                ", seconds_count='" + seconds_count + '\'' +
                ", thirds_count='" + thirds_count + '\'' +
                '}';
    }
}
