package com.talvirio.sdk.ads.adapters.facebook;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.talvirio.sdk.ads.adapters.facebook";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String LIBRARY_PACKAGE_NAME = "com.talvirio.sdk.ads.adapters.facebook";
  public static final int VERSION_CODE = 353;
  public static final String VERSION_NAME = "6.2.0.3";
  public static final Boolean LOG_DEBUG = false;
}
