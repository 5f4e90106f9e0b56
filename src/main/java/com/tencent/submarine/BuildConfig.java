package com.tencent.submarine;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.tencent.videolite.android";
  public static final String BUILD_TYPE = "release";
  public static final String MidasSinglePayOfferId = "YOUR_MIDAS_OFFER_ID";
  public static final String RDM_UUID = "null";
  public static final boolean IS_COVER = Boolean.parseBoolean("false");

  public static final String VERSION_NAME = "3.22.5.25552";
  public static final int VERSION_CODE = 25552;
}
