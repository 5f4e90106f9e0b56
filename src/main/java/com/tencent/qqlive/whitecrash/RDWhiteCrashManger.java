/*
 * Matches a thrown exception against a replaceable list of whitelist rules and, on the first
 * match, hands that rule's status info and the throwable to RDWhiteCrashHandle. A rule fits when
 * its exception name, message, leading stack frames and device constraints all match. An empty
 * name or message, a null stack list and null device info each act as wildcards. App and SDK
 * version checks are delegated to VersionUtils.
 */
package com.tencent.qqlive.whitecrash;

import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.whitecrash.info.DeviceInfo;
import com.tencent.qqlive.whitecrash.info.WhiteCrashInfo;
import com.tencent.qqlive.whitecrash.utils.LooperUtils;
import com.tencent.qqlive.whitecrash.utils.VersionUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 白名单崩溃管理器，匹配并处理白名单内的异常
 */
public class RDWhiteCrashManger {

  private static final String TAG = "RDWhiteCrashManger";

  /**
   * A stack rule entry equal to this string matches any frame at its position, just as an empty
   * entry does.
   */
  private static final String MATCH_PREFIX_FILTER = "MatchAll";

  /**
   * Copy-on-write lets handleWhiteCrashException iterate over a snapshot while
   * updateWhiteCrashList swaps in a new list.
   */
  private static volatile List<WhiteCrashInfo> sWhiteCrashList = new CopyOnWriteArrayList<>();

  /**
   * Replaces all rules. crashInfoList must not be null.
   */
  public static void updateWhiteCrashList(List<WhiteCrashInfo> crashInfoList) {
    sWhiteCrashList = new CopyOnWriteArrayList<>(crashInfoList);
  }

  /**
   * 处理白名单内的异常，匹配成功时交给 RDWhiteCrashHandle 处理
   * stackInfoList 可能是一个非常不完备的堆栈，按顺序逐帧匹配，比如：
   * Subscriber::onNext();SurfaceView::updateSurface()
   *
   * @param throwable 异常的throwable
   * @return true, 找到了对应的白名单列表; false:未找到
   */
  public static boolean handleWhiteCrashException(Throwable throwable) {
    // Rules are tried in list order, so the first matching rule decides which status info is
    // handled and later rules are never checked.
    for (WhiteCrashInfo whiteCrashInfo : sWhiteCrashList) {
      if (matchWhiteCrashException(whiteCrashInfo, throwable) && matchDeviceInfo(whiteCrashInfo.deviceInfo)) {
        RDWhiteCrashHandle.handleWhiteCrashStatus(whiteCrashInfo.statusInfo, throwable);
        SGLogger.e(TAG, "match white crash, crash info = " + whiteCrashInfo);
        return true;
      }
    }
    return false;
  }

  public static boolean handleWhiteCrashSubThread(Throwable throwable) {
    // This entry point returns false whenever LooperUtils.isMainLooper() is true, so it only
    // whitelists throwables handled off the main looper.
    if (LooperUtils.isMainLooper()) {
      return false;
    }
    return handleWhiteCrashException(throwable);
  }

  private static boolean matchDeviceInfo(DeviceInfo deviceInfo) {
    if (deviceInfo == null) {
      return true;
    }

    if (!VersionUtils.matchAppVersion(deviceInfo.minAppVersion, deviceInfo.maxAppVersion) ||
            !VersionUtils.matchSDKVersion(deviceInfo.androidBuildVersion)) {
      return false;
    }

    // A null deviceName matches any model; otherwise the model from DeviceInfoMonitor.getModel()
    // must equal it, ignoring case.
    if (deviceInfo.deviceName != null && !deviceInfo.deviceName.equalsIgnoreCase(DeviceInfoMonitor.getModel())) {
      return false;
    }
    return true;
  }

  private static boolean matchWhiteCrashException(
          WhiteCrashInfo whiteCrashInfo, Throwable throwable) {
    if (!TextUtils.isEmpty(whiteCrashInfo.crashName)
            && !ExceptionUtils.containsName(throwable, whiteCrashInfo.crashName)) {
      return false;
    }
    if (!TextUtils.isEmpty(whiteCrashInfo.crashMessage) &&
            !ExceptionUtils.containsMessage(throwable, whiteCrashInfo.crashMessage)) {
      return false;
    }
    return matchWhiteCrashStacks(whiteCrashInfo.stackTraceInfoList, throwable);
  }

  private static boolean matchWhiteCrashStacks(List<String> stackTraceInfoList, Throwable throwable) {
    if (stackTraceInfoList == null) {
      return true;
    }
    StackTraceElement[] crashElements = throwable.getStackTrace();
    // Rule entry i is compared with frame i counted from the top, and the loop stops at the
    // shorter list. Example: the rule [MatchAll, SurfaceView.updateSurface] matches when frame 1
    // prints as android.view.SurfaceView.updateSurface(SurfaceView.java:...).
    for (int i = 0 ; i < stackTraceInfoList.size() && i < crashElements.length; i++) {
      if (!equalsInStackInfoMatch(stackTraceInfoList.get(i), crashElements[i])) {
        return false;
      }
    }
    return true;
  }

  private static boolean equalsInStackInfoMatch(String stackTraceInfo, StackTraceElement stackTraceElement) {
    if (TextUtils.isEmpty(stackTraceInfo) || stackTraceInfo.equals(MATCH_PREFIX_FILTER)) {
      return true;
    }

    // This is a substring test on the frame's printed form, class.method(File:line), so a rule
    // entry may name only part of a class or method.
    return stackTraceElement.toString().contains(stackTraceInfo);
  }
}
