/*
 * Registers a fixed list of hidden Android framework members as reflection exemptions through
 * HiddenApiBypass on Android P and later, and clears them again in release. Call
 * initHiddenApiBypass before any reflective access to those members; both methods log and swallow
 * any Exception, so a failure never reaches the caller.
 */
package com.tencent.submarine.manager;

import android.os.Build;
import android.util.Log;

import com.tencent.qqlive.reflect.HiddenApiBypass;

public class HiddenApiBypassManager {

  private static final String TAG = "HiddenApiBypassManager";

  /**
   * Entries are JNI-style descriptors: a class alone as "L...;", or a class followed by "->" and a
   * field or a method signature, such as "(I)V" for an int argument and void return.
   */
  private static final String[] API_REFLECTION_WHITE_LIST = {
      "Landroid/net/ConnectivityManager;->mService",
      "Landroid/net/ConnectivityManager;->sCallbacks",
      "Landroid/app/QueuedWork;->sWork",
      "Landroid/app/QueuedWork;->sLock",
      "Landroid/graphics/RenderNode;",
      "Landroid/view/SurfaceView;",
      "Landroid/graphics/HardwareRenderer;->trimMemory(I)V",
      "Landroid/os/Message;",
      "Landroid/os/Looper;",
      "Landroid/os/MessageQueue;"
  };

  public static void initHiddenApiBypass() {
    try {
      // Hidden API restrictions start at API 28 (P), so the exemption call is skipped on older
      // releases.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        HiddenApiBypass.addHiddenApiExemptions(API_REFLECTION_WHITE_LIST);
      }
    } catch (Exception e) {
      Log.e(TAG, "e = " + e);
    }
  }

  public static void release() {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        HiddenApiBypass.clearHiddenApiExemptions();
      }
    } catch (Exception e) {
      Log.e(TAG, "e = " + e);
    }
  }
}
