/*
 * Static helpers for the ad web view. They open a custom-scheme URL through an ACTION_VIEW intent,
 * make sure the user agent carries the Android marker, choose a root directory for files, and
 * check whether a URL points to an existing local file. The storage methods go through
 * launch-speeder hookers that cache system paths when pre-calling is on. getFileRootPath falls
 * back from external files to external storage, or from the cache directory to the data directory.
 * The SD card state is kept in two static flags that isSDCardExist fills lazily.
 */
package com.tencent.qqlive.qadcore.webview;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.EnvironmentPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.SystemPathPreCaller;
import com.tencent.qqlive.modules.vb.webview.output.WebUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;

class QAdWebUtils {

    private static final String JUMP_ACTION = "&jumpaction=1";
    private static final String ANDROID = "Android";

    private static final String TAG = "WebUtils";
    private static final String UA_ANDROID = " " + ANDROID;


    public QAdWebUtils() {}

    /**
     * 打开自定义Scheme
     */
    public static void openSpecialUrl(Context context, String jumpUrl) {
        // 跳转的Url后部拼接&jumpaction=1
        jumpUrl = jumpUrl + JUMP_ACTION;
        Uri uri = Uri.parse(jumpUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @HookCaller("getExternalStorageDirectory")
    @HookClass("android.os.Environment")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File getExternalStorageDirectoryHook() {
        // Without pre-calling, the system is queried on every call. With it, the first result is
        // cached in the hooker's static field and reused.
        if (!SystemPathPreCaller.getInstance().isPreCallEnvironmentPath()) {
            return Environment.getExternalStorageDirectory();
        }
        if (EnvironmentPathHooker.externalStorageDirectory == null) {
            EnvironmentPathHooker.externalStorageDirectory = Environment.getExternalStorageDirectory();
        }
        return EnvironmentPathHooker.externalStorageDirectory;
    }

    @HookCaller("getExternalFilesDir")
    @HookClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File getExternalFilesDirHook(Application context, String type) {
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(type);
        }
        // Double-checked locking lets only one thread fill the cached directory. It is always
        // resolved for the null type from the pre-caller's context, not from the context passed
        // in.
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext().getExternalFilesDir(null);
                }
            }
        }
        // Any non-null type goes through buildPath on the cached base, including the empty string
        // passed by getFileRootPath.
        return type != null ? ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type) : ContextPathHooker.externalFilesDir;
    }

    /**
     * 添加ua标记
     */
    public static String addUAAndroid(String oldUserAgent) {
        // Empty or null input yields just ' Android' with its leading space, while 'Mozilla/5.0'
        // becomes 'Mozilla/5.0 Android'.
        if (TextUtils.isEmpty(oldUserAgent)) {
            return UA_ANDROID;
        }
        return oldUserAgent + UA_ANDROID;
    }


    /**
     * 是否包含ua标记
     */
    public static boolean hasAndroidUA(String ua) {
        // This is a case-sensitive substring test, so 'Android' anywhere in the string counts.
        return !TextUtils.isEmpty(ua) && ua.contains(ANDROID);
    }

    private static boolean isInited = false;
    private static boolean isSdcardExist = false;
    public static void checkSDCardState() {
        try {
            // isInited is cleared first and set only after the state is read. If reading throws,
            // it stays false and the next isSDCardExist call retries.
            isInited = false;
            QAdLog.d(TAG, "checkSDCardState = " + isSdcardExist);
            isSdcardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
            isInited = true;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    public static boolean isSDCardExist() {
        if (!isInited) {
            checkSDCardState();
        }
        QAdLog.d(TAG, "isSdcardExist = " + isSdcardExist);
        return isSdcardExist;
    }

    /**
     * Returns a directory path ending in the separator. Any exception from the first choice,
     * including one from a null directory, falls back to the second.
     */
    public static String getFileRootPath() {
        String dir;
        if (isSDCardExist()) {
            try {
                dir = getExternalFilesDirHook(QADUtilsConfig.getAppContext(), "").getAbsolutePath() + File.separator;
            } catch (Exception e) {
                QAdLog.e(TAG, e, e.getLocalizedMessage());
                dir = getExternalStorageDirectoryHook().getPath() + File.separator;
            }
        } else {
            try {
                dir = QADUtilsConfig.getAppContext().getCacheDir().getAbsolutePath() + File.separator;
            } catch (Exception exp) {
                QAdLog.e(TAG, exp, exp.getLocalizedMessage());
                dir = Environment.getDataDirectory().getPath() + File.separator;
            }
        }
        return dir;
    }

    public static boolean isNotExistLocalFile(String url) {
        // Returns false only for a local URL whose file exists. Network URLs and missing local
        // files both give true.
        if (WebUtils.isLocalUrl(url) && WebUtils.isFileExists(url)) {
            return false;
        }
        return true;
    }
}
