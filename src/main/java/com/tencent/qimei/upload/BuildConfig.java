package com.tencent.qimei.upload;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.tencent.qimei.upload";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from default config.
  public static final boolean BUILD_CHANNEL = true;
  public static final boolean DEBUG = false;
  public static final boolean RUN_IN_SERVICE_PROCESS = false;
  public static final String SDK_ID = "qimei";
  public static final String SDK_VERSION = "1.2.10";
}
