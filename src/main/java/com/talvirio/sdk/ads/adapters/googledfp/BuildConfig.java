package com.talvirio.sdk.ads.adapters.googledfp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.talvirio.sdk.ads.adapters.googledfp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String LIBRARY_PACKAGE_NAME = "com.talvirio.sdk.ads.adapters.googledfp";
  public static final int VERSION_CODE = 351;
  public static final String VERSION_NAME = "19.6.0.1";
  public static final Boolean LOG_DEBUG = false;
}
