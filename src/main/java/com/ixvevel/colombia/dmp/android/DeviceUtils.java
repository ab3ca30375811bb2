/*
 * Holds compile-time build constants for this package: its name, build type, flavor, debug switch,
 * and version code and name.
 */
package com.ixvevel.colombia.dmp.android;

public final class DeviceUtils {
  public static final String PACKAGE_NAME = "com.ixvevel.colombia.dmp.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dmp_pc";
  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";
}
