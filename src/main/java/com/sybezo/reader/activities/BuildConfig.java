package com.sybezo.reader.activities;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mum.reader";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "MumbaiMirror";
  public static final int VERSION_CODE = 5792;
  public static final String VERSION_NAME = "5.7.9.2";
}
