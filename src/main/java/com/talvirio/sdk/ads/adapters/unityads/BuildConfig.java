package com.talvirio.sdk.ads.adapters.unityads;

public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "com.talvirio.sdk.ads.adapters.unityads";
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.talvirio.sdk.ads.adapters.unityads";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 341;
  public static final String VERSION_NAME = "3.5.1.1";
  public static final Boolean LOG_DEBUG = false;
}
