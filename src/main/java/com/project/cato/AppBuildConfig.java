/*
 * Holds fixed constants for a release build of the app: application id, build type, empty flavor,
 * version code and version name.
 */
package com.project.cato;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.project.cato";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0.2";
  public static final String FLAVOR_DIMENSION = "";
}
