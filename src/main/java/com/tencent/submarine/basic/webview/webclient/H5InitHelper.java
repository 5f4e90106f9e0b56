/*
 * Static holder for X5 web core startup and for the app-supplied web Callback. synInit stores the
 * Callback and sets TBS options. asyncInit starts X5 environment setup, and its core-init callback
 * sets sIsInitFinish. A CustomWebView is built on the main thread whenever preCreateWebView finds
 * three flags set: disablePreload, core init finished, and idle reported. Either onIdleStatus or
 * the core-init callback can trigger it, depending on which arrives last. The page-URL and
 * WebView-use getters throw until synInit has run, while isX5Use returns false instead.
 */
package com.tencent.submarine.basic.webview.webclient;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.util.HashMap;

public class H5InitHelper {
    public static final String TAG = "H5InitHelper";

    /**
     * Set only from the X5 core-init callback and never reset, so once it is true asyncInit
     * returns at once.
     */
    public volatile static boolean sIsInitFinish = false;

    /**
     * Passed to TbsDownloader.setRetryIntervalInSeconds, so it counts seconds: 1800 is 30 minutes.
     */
    private static final long X5_TRY_INTER_TIME = 1800;

    private final static String CLIPBOARD_ON_KERNEL = "close_clipboard_on_kernel_startup";


    private H5InitHelper() {
    }

    /**
     * asyncInit reads it only once, so the toggle affects QbSdk only if set before asyncInit runs.
     * It also gates preCreateWebView.
     */
    private static volatile boolean disablePreload;


    public static void asyncInit() {
        // The guard covers only a finished core, so a second call made while init is still pending
        // starts initX5Environment again.
        if (sIsInitFinish) return;
        Context context = BasicApplication.getAppContext();
        TbsDownloader.setRetryIntervalInSeconds(context, X5_TRY_INTER_TIME);
        disablePreCreateX5WebView();
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                SimpleTracer.trace(TAG, "", "onViewInitFinished:" + b);
            }

            @Override
            public void onCoreInitFinished() {
                sIsInitFinish = true;
                onCoreInitFinished2();
                SimpleTracer.trace(TAG, "", "onCoreInitFinished:" + sIsInitFinish);
            }
        };
        SimpleTracer.trace(TAG, "", "initX5Environment:" + sIsInitFinish);
        QbSdk.initX5Environment(context, cb);
    }

    private static void disablePreCreateX5WebView() {
        SimpleTracer.trace(TAG, "", "disablePreCreateX5WebView disablePreload: " + disablePreload);
        // When true, the SDK's automatic X5 WebView creation is turned off, and preCreateWebView
        // makes one itself instead.
        if(disablePreload) QbSdk.disableAutoCreateX5Webview();
    }

    public static void disablePreCreateX5WebViewToggle(boolean preload) {
        disablePreload = preload;
    }

    private static volatile boolean isIdleStatus;

    /**
     * The idle flag is never cleared. If the core is not ready yet, onCoreInitFinished2 retries
     * the pre-creation later.
     */
    public static void onIdleStatus() {
        isIdleStatus = true;
        preCreateWebView();
    }

    private static void preCreateWebView() {
        // Example: idle reported first while the core is pending does nothing. Later
        // onCoreInitFinished sets the flag and calls onCoreInitFinished2, the check passes and the
        // view is built.
        if (disablePreload && sIsInitFinish && isIdleStatus) {
            SubmarineThreadManager.getInstance().runOnMainThread(() -> {
                // The new view is not stored anywhere in this class.
                new CustomWebView(Config.getContext(), 1);
                return;
            });
            SimpleTracer.trace(TAG, "", "preCreateWebView");
        }
    }

    public static void onCoreInitFinished2() {
        preCreateWebView();
    }

    public interface Callback {
        //webview相关
        String getPageStartUrl();

        boolean isX5Use();

        void setX5Use(boolean value);

        boolean isWebViewUse();

        void setPageStartUrl(String pageStartUrl);

        void setIsWebViewUse(boolean value);

        //登录态相关
        boolean isLogin();

        String getLoginCookies();

        HashMap<String, String> getThirdCookies();


        //用户信息相关
        long getChannelId();

        String getQimei();

        String getQimei36();

        String getGuid();
    }

    /**
     * Must run before getCallback, getPageStartUrl or isWebViewUse, which throw while sCallback is
     * null. A later call replaces the earlier callback.
     */
    public static void synInit(Callback callback) {
        sCallback = callback;
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        map.put(CLIPBOARD_ON_KERNEL, true);
        QbSdk.initTbsSettings(map);
    }

    @Nullable
    private static Callback sCallback;

    public static boolean isInitFinish() {
        return sIsInitFinish;
    }

    @NonNull
    public static Callback getCallback() {
        if (sCallback != null)
            return sCallback;
        throw new RuntimeException("you must call WebViewModule at first");
    }

    public static String getPageStartUrl() {
        return getCallback().getPageStartUrl();
    }

    //外部设置是否使用了x5
    public static boolean isX5Use() {
        Callback callback = sCallback;
        // Reads sCallback into a local once, so the null check and the call use the same
        // reference. It returns false rather than throwing before synInit.
        return callback != null && callback.isX5Use();
    }

    public static boolean isWebViewUse() {
        return getCallback().isWebViewUse();
    }
}
