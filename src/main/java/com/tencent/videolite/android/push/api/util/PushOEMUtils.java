/*
 * Static helpers that detect the device vendor and decide whether the Huawei push agent can be
 * used. canUseHuaweiPush checks isHuawei first, then reads the installed agent's version code and
 * accepts it only above 2710; the EMUI version is read just for logging. Lookup failures are
 * logged and fall back to 0 or an empty string.
 */
package com.tencent.videolite.android.push.api.util;

import android.content.Context;

import com.tencent.videolite.android.log2.TraceLog;

import java.lang.reflect.Method;

public class PushOEMUtils {
	/**
	 * Returns 0 when the package is not installed or any lookup throws, so a missing agent counts
	 * as the lowest version.
	 */
	public static int getHuaweiPushVersionCode(Context context) {
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo("com.huawei.android.pushagent", 0).versionCode;
		} catch (Throwable e) {
			TraceLog.illegalTraceWithCause("PushOEMUtils", "", "", e);
		}
		return versionCode;
	}

	public static String getEmuiVersion() {
		String buildVersion = "";
		try {
			Class systemPropertyClazz = Class.forName("android.os.SystemProperties");
			Method getString = systemPropertyClazz.getDeclaredMethod("get", String.class);
			buildVersion = (String) getString.invoke(systemPropertyClazz, "ro.build.version.emui");

		} catch (Exception e) {
			TraceLog.illegalTraceWithCause("PushOEMUtils", "", "", e);
		}
		TraceLog.trace("PushOEMUtils", "", "getEMUIVersionStr buildVersion:" + buildVersion);
		return buildVersion;
	}

	public static boolean isHuawei() {
		// Matches when the upper-cased model contains the vendor name or the upper-cased
		// manufacturer equals it; isOppo, isXiaomi and isVivo use the same rule.
		return (android.os.Build.MODEL != null && android.os.Build.MODEL.toUpperCase().contains("HUAWEI"))
				|| "HUAWEI".compareTo(android.os.Build.MANUFACTURER.toUpperCase()) == 0;
	}

	public static boolean canUseHuaweiPush(Context c) {
		boolean result = false;
		boolean isHuawei = isHuawei();

		if (!isHuawei) {
			return result;
		}
		int hwPushVersionCode = PushOEMUtils.getHuaweiPushVersionCode(c);

		TraceLog.trace("PushOEMUtils", "", "[canUseHWPush] hwOsVersionCode = " + hwPushVersionCode
				+ " EMUIVersion:" + PushOEMUtils.getEmuiVersion());
		// Strictly greater: a version code of exactly 2710, or the fallback 0, leaves the result
		// false.
		if (hwPushVersionCode > 2710) {
			result = true;
		}
		TraceLog.trace("PushOEMUtils", "", "canUseHWPush:" + result);

		return result;
	}

	public static boolean isOppo() {
		return (android.os.Build.MODEL != null && android.os.Build.MODEL.toUpperCase().contains("OPPO"))
				|| "OPPO".compareTo(android.os.Build.MANUFACTURER.toUpperCase()) == 0;
	}

	public static boolean isXiaomi() {
		return (android.os.Build.MODEL != null && android.os.Build.MODEL.toUpperCase().contains("XIAOMI"))
				|| "XIAOMI".compareTo(android.os.Build.MANUFACTURER.toUpperCase()) == 0;
	}

	public static boolean isVivo() {
		return (android.os.Build.MODEL != null && android.os.Build.MODEL.toUpperCase().contains("VIVO"))
				|| "VIVO".compareTo(android.os.Build.MANUFACTURER.toUpperCase()) == 0;
	}
}
