/*
 * Immutable wrapper around an application version name string.
 */
package com.alnelin.common.versioncontroller;

/**
 * 应用版本
 */
public class Version {
    private final String versionName;

    public Version(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }
}
