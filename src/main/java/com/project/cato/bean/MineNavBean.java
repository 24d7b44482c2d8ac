package com.project.cato.bean;

/**
 * One local menu row of MineNavAdapter: a drawable resource id and its label.
 */
public class MineNavBean {
    public int img;
    public String text;
}
