package com.tencent.rmonitorx.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.tencent.rmonitorx.base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.1.8";
  public static final String ATTA_URL = "https://telemetry.example/kv";
  public static final String RMONITOR_DOMAIN = "https://monitor.example";
}
