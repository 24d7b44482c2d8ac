/*
 * Reads the version name of the context's own installed package from PackageManager.
 */
package com.alnelin.common.versioncontroller;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtils {

    /**
     * 已安装的版本, 读不到时为 null
     */
    public static Version getCurrentVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new Version(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup yields null instead of an exception.
            return null;
        }
    }
}
