/*
 * Holds three public static, non-final MTA key and id strings, so other code can reassign them at
 * runtime.
 */
package com.tencent.videolite.android.datamodel.model;

public class ConfigConst {

	public static String MTA_STAT_APP_KEY = "YOUR_MTA_STAT_APP_KEY";
	public static String MTA_STAT_APP_ID = "YOUR_MTA_STAT_APP_ID";
	public static String MTA_BEACON_APP_KEY = "YOUR_MTA_BEACON_APP_KEY";
}
