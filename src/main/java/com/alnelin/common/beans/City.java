/*
 * Holds a city name, set only through the constructor; the no-argument constructor leaves it null.
 */
package com.alnelin.common.beans;

/**
 * 城市
 */
public class City {
    private String name;

    public City() {
    }

    public City(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
