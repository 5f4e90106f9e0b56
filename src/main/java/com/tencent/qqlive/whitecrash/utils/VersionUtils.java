/*
 * Checks whether the running app's version name lies within optional min/max bounds, and whether
 * the device SDK level equals a configured value. Bounds are compared by splitting on dots and
 * comparing the segments numerically. Any parse failure yields a caller-chosen default, which
 * makes that bound fail.
 */
package com.tencent.qqlive.whitecrash.utils;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardGlobalConfig;

public class VersionUtils {

  private static final String TAG = "VersionUtils";

  /**
   * 逐段比较两个版本号，返回 -1、0、1；某段为 null 时返回 returnIfCheckFailed
   */
  private static int checkVersionValue(int returnIfCheckFailed, String[] appVersion, String[] matchVersion) {
    // Example: comparing 8.5.10 against 8.5.9 finds 8=8, then 5=5, then 10>9, and returns 1.
    for (int i = 0; i < appVersion.length && i < matchVersion.length; i++) {
      if (appVersion[i] == null || matchVersion[i] == null) {
        return returnIfCheckFailed;
      }
      long appVersionComponent = Long.parseLong(appVersion[i]);
      long matchVersionComponent = Long.parseLong(matchVersion[i]);
      if (appVersionComponent < matchVersionComponent) {
        return -1;
      } else if (appVersionComponent > matchVersionComponent) {
        return 1;
      }
    }
    // When all shared segments are equal, the version with more segments counts as larger, so 1.2
    // against 1.2.0 gives -1.
    return Integer.compare(appVersion.length, matchVersion.length);
  }

  /**
   * 比较版本号大小，解析失败时返回 returnIfCheckFailed
   */
  private static int compareVersion(String appVersion, String matchVersion, int returnIfCheckFailed) {
    SGLogger.i(TAG, "compareVersion, currentVersion:" + appVersion + " targetVersion:" + matchVersion);
    String[] appVer = appVersion.split("[.]");
    String[] matchVer = matchVersion.split("[.]");
    // split drops trailing empty strings, so an input made only of dots yields no segments.
    if (appVer.length == 0 || matchVer.length == 0) {
      return returnIfCheckFailed;
    }
    try {
      return checkVersionValue(returnIfCheckFailed, appVer, matchVer);
    } catch (Exception e) {
      SGLogger.e(TAG, "compareVersion exception:"
              + matchVersion + "-" + appVersion + " dafultvalue:" + returnIfCheckFailed);
      // A non-numeric segment such as 1.2-beta makes Long.parseLong throw NumberFormatException,
      // and that exception ends up here.
      return returnIfCheckFailed;
    }
  }

  /**
   * 判断当前app版本号是否处于白名单配置的版本号范围内
   */
  public static boolean matchAppVersion(String minVersion, String maxVersion) {
    if (TextUtils.isEmpty(minVersion) && TextUtils.isEmpty(maxVersion)) {
      return true;
    }
    SGLogger.i(TAG, "matchConfigVersion, minVersion:" + minVersion + " maxVersion:" + maxVersion);
    String versionName = StabilityGuardGlobalConfig.getVersionName();
    // If a bound is configured but the app version name is unknown, the rule cannot match.
    if (TextUtils.isEmpty(versionName)) {
      return false;
    }
    // The fallback of -1 here and of 1 below makes an unparsable bound reject the app version
    // rather than accept it.
    if (!TextUtils.isEmpty(minVersion) && compareVersion(versionName, minVersion, -1) < 0) {
      return false;
    }
    if (!TextUtils.isEmpty(maxVersion) && compareVersion(versionName, maxVersion, 1) > 0) {
      return false;
    }
    return true;
  }

  /**
   * 判断系统版本号是否和指定的一致
   */
  public static boolean matchSDKVersion(String androidBuildVersion) {
    if (TextUtils.isEmpty(androidBuildVersion)) {
      return true;
    }
    SGLogger.i(TAG, "matchBuildVersion, build version = " + androidBuildVersion);
    try {
      int buildSDKVersion = Integer.parseInt(androidBuildVersion);
      // Only an exact API level match passes; there is no range form.
      if (buildSDKVersion != Build.VERSION.SDK_INT) {
        return false;
      }
    } catch (NumberFormatException e) {
      return false;
    }
    return true;
  }

}
