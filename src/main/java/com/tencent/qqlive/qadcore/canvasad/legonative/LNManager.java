/*
 * Holds process-wide static settings for the native canvas renderer and is the entry point that
 * builds a root view from a JSON layout. Both init and buildRootView store the application context
 * that preload later reads for its Wi-Fi check, so one of them should run before preload. Each
 * preload overload starts a new PreLoader only when Wi-Fi is connected; otherwise it logs a
 * warning and returns.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.qqlive.qadcore.canvasad.legonative.loader.PreLoader;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;

import org.json.JSONObject;

public class LNManager {
    private static final String TAG = LNManager.class.getSimpleName();

    /** Application 的 AppContext */
    private static Context appContext;

    /**
     * Starts as true, and only setIsVideoDefaultMute changes it.
     */
    private static boolean isVideoDefaultMute = true;

    /**
     * 设置视频默认是否静音
     */
    public static void setIsVideoDefaultMute(boolean isVideoDefaultMute) {
        LNManager.isVideoDefaultMute = isVideoDefaultMute;
    }

    /**
     * 视频组件默认是否静音播放
     */
    public static boolean isVideoDefaultMute() {
        return isVideoDefaultMute;
    }

    /** Pager 组件，拿到模板后首次预拉取组件数目的固定值 */
    private static int pagerPreInitBuffer = 2;

    /**
     * Nothing in this class reassigns the private field, so this returns 2.
     */
    public static int getPagerPreInitBuffer() {
        return pagerPreInitBuffer;
    }

    public static void init(Context context) {
        if (context != null) {
            // Keeps the application context rather than the given one, so a passed Activity is not
            // stored here. A null context leaves any earlier value in place.
            appContext = context.getApplicationContext();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void preload(String jsonUrl, boolean isTestMode) {
        // appContext comes from init or an earlier buildRootView, and the Wi-Fi check runs against
        // whatever is stored at that moment.
        if (Utils.isWifiConnected(appContext)) {
            PreLoader preLoader = new PreLoader();
            preLoader.preload(jsonUrl, isTestMode);
        } else {
            Log.w(TAG, "preload cancel: not in wifi; jsonUrl: " + jsonUrl);
        }
    }

    public static void preload(String jsonUrl, int timeoutMs) {
        if (Utils.isWifiConnected(appContext)) {
            PreLoader preLoader = new PreLoader();
            preLoader.preload(jsonUrl, timeoutMs);
        } else {
            Log.w(TAG, "preload cancel: not in wifi; jsonUrl: " + jsonUrl);
        }
    }

    public static LNRootView buildRootView(Activity context, JSONObject source) {
        // Runs first so that appContext is set and the log debug flag matches the host app before
        // the view is built.
        checkDebug(context);
        LNRootView lnRoot = new LNRootView(context);
        lnRoot.setLayoutParams(new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // With a null source, the view comes back with only its full-size layout params and no UI
        // built from JSON.
        if (source != null) {
            Log.w(TAG, "buildRootView -> source is null, only build title");
            lnRoot.buildUIByJson(source);
        }
        return lnRoot;
    }

    private static void checkDebug(Activity context) {
        appContext = context.getApplicationContext();
        // Debug logging follows the host app's debuggable flag, and it is checked again on each
        // buildRootView call.
        if ((appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Log.setDebug(true);
        } else {
            Log.setDebug(false);
        }
    }
}
