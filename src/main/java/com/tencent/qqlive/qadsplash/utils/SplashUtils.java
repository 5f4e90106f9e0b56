/*
 * Static helpers for the splash ad: shake-factor defaults, scaling design sizes to the screen,
 * deciding whether an ad's app action still needs an install, mapping hot-area rates onto screens
 * whose aspect differs from 1080x1920, sizing the video and first-frame views, fetching image
 * bytes over HTTP, and locking SurfaceHolder canvases. Shared state lives only in static fields: a
 * cached date string, a cookie cache guarded by a lock object, and the layout params last computed
 * by resizeVideoArea. The cookie path reads memory first, then SplashStorage, then the cookie
 * store, and writes SplashStorage back on an I/O thread. resizeVideoArea leaves its params in
 * sLayoutParams so resizeViewArea can give the first-frame image the same size.
 */
package com.tencent.qqlive.qadsplash.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.SurfaceHolderHooker;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdCornerClickHotArea;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdShakeAccelerateFactor;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adinfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadcore.network.QADCoreCookie;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.cache.storage.SplashStorage;
import com.tencent.qqlive.qadsplash.data.QADOrder;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.qadsplash.view.QADAdVideoView;
import com.tencent.qqlive.qadsplash.view.QADSplashFirstFrameImageView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.whitecrash.MainThreadCrashCatcher;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.List;

/**
 * 开屏常用静态方法
 * 依赖Context的方法，传一个applicationContext即可
 *
 */
public class SplashUtils {

    private static final String TAG = "[Splash]SplashUtils";
/* =================== global =================== */
    private static final String SP_SPLASH_COOKIE_KEY = "sp_splash_cookie_key";
    /**
     * Width of the design canvas; getRelativeSize divides by it, so a design value of 375 on a
     * 1080-pixel-wide screen becomes 1080*375/750 = 540.
     */
    private static final float UI_DESIGN_WIDTH = 750;
    /**
     * Height of the design canvas used by getRelativeHeightSize; a value of 812 on a
     * 2436-pixel-tall screen becomes 2436*812/1624 = 1218.
     */
    private static final float UI_DESIGN_HEIGHT = 1624;
    /**
     * Volatile so a reset on one thread is seen by getTodayDate on another; resetTodayDate stores
     * an empty string, which the getter treats like null and reloads.
     */
    private static volatile String sCurDateStr = null;
    /**
     * In-memory copy of the splash cookie, read and written only inside the sSplashCookieLock
     * block of getSplashAdCookie.
     */
    private static volatile String sSplashCookieStr = null;
    /**
     * Stays null until resizeVideoArea takes a branch for a size that is not exactly 1080:1920;
     * after that it holds the same params object that was set on the video view.
     */
    public static FrameLayout.LayoutParams sLayoutParams;
    /**
     * Zero-length array used only as the monitor for the cookie cache.
     */
    private static final byte[] sSplashCookieLock = new byte[0];

/* =================== getter =================== */

    public static float getFactoryX(AdShakeAccelerateFactor adShakeAccelerateFactor) {
        // A missing factor object means no scaling on this axis, so 1 is returned.
        if (adShakeAccelerateFactor == null) {
            return 1f;
        }
        // Zero is treated as unset and replaced by 1, so a factor of 0 never comes out of this
        // method.
        return adShakeAccelerateFactor.factoryX != 0f ? adShakeAccelerateFactor.factoryX : 1f;
    }

    public static float getFactoryY(AdShakeAccelerateFactor adShakeAccelerateFactor) {
        if (adShakeAccelerateFactor == null) {
            return 1f;
        }
        return adShakeAccelerateFactor.factoryY != 0f ? adShakeAccelerateFactor.factoryY : 1f;
    }

    /**
     * Z defaults to 0.5 rather than 1, both for a missing object and for a zero field.
     */
    public static float getFactoryZ(AdShakeAccelerateFactor adShakeAccelerateFactor) {
        if (adShakeAccelerateFactor == null) {
            return 0.5f;
        }
        return adShakeAccelerateFactor.factoryZ != 0f ? adShakeAccelerateFactor.factoryZ : 0.5f;
    }

    /**
     * The int cast truncates: on a 1080-pixel-wide screen, 100 gives 144 and 101 gives
     * 1080*101/750 = 145.44, so 145.
     */
    public static int getRelativeSize(float value) {
        return (int) (AppUIUtils.getScreenWidth() * value / UI_DESIGN_WIDTH);
    }

    public static int getRelativeHeightSize(float value) {
        return (int) (AppUIUtils.getScreenHeight() * value / UI_DESIGN_HEIGHT);
    }

    /**
     * Returns the color int 0, which is fully transparent in ARGB.
     */
    public static int getSplashHotAreaBackgroundColor() {
        return 0;
    }

    /* =================== check =================== */

    private static boolean isFileIgnoreSort(final File[] files) {
        // Null or fewer than two files leaves nothing to order, so sortFileByModifyTime returns at
        // once.
        if (files == null) {
            return true;
        }

        if (files.length < 2) {
            return true;
        }
        return false;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.size() == 0;
    }

    /**
     * 获取列表第index个元素，如果index越界，返回null
     */
    public static <T> T getItemSafely(List<T> list, int index) {
        // Null list, negative index and index at or past size all give null instead of throwing; a
        // null element at a valid index also comes back as null, so the two cases look the same to
        // a caller.
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public static int size(Collection<?> collection) {
        if (collection == null) {
            return 0;
        }
        return collection.size();
    }

    /**
     * True only for a non-null, non-empty list with no null element; one null anywhere rejects the
     * whole list.
     */
    public static <T> boolean isValidList(List<T> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (T t:list) {
            if (t == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Needs every link from the order down to packageAction plus a non-empty URL and package name;
     * checkAppCanBeOpen(SplashAdOrderInfo, Context) walks the same chain with no null checks, so
     * an order rejected here can make it throw.
     */
    public static boolean isOpenAppValid(SplashAdOrderInfo splashAdOrderInfo) {
        boolean isOpenAppValid = splashAdOrderInfo != null && splashAdOrderInfo.actionInfo != null
                && splashAdOrderInfo.actionInfo.adOpenApp != null && splashAdOrderInfo.actionInfo.adOpenApp.packageAction != null
                && !TextUtils.isEmpty(splashAdOrderInfo.actionInfo.adOpenApp.packageAction.url)
                && !TextUtils.isEmpty(splashAdOrderInfo.actionInfo.adOpenApp.packageName);
        if (!isOpenAppValid) {
            QAdLog.i(TAG, "openAppValid falid!");
            // The package name is logged only when the chain reaches adOpenApp, so the second log
            // names the app whose data was incomplete.
            if (splashAdOrderInfo != null && splashAdOrderInfo.actionInfo != null
                    && splashAdOrderInfo.actionInfo.adOpenApp != null) {
                QAdLog.i(TAG, "openAppValid falid! :" + splashAdOrderInfo.actionInfo.adOpenApp.packageName);
            }
        }
        return isOpenAppValid;
    }



    /* =================== interactive =================== */

    public static boolean isSameIgnoreCase(String s1, String s2) {
        // Two nulls count as equal; null against a non-null never does, because equalsIgnoreCase
        // returns false for a null argument.
        return s1 == null ? s2 == null : s1.equalsIgnoreCase(s2);
    }

    /**
     * Produces lowercase hex, two characters per byte; null or empty input yields an empty string.
     */
    private static String bytesToHexString(byte[] bytes) {
        StringBuilder md5Str = new StringBuilder();
        if (bytes == null || bytes.length <= 0) {
            return "";
        }
        int digital;
        for (byte aByte : bytes) {
            digital = aByte;
            // Java bytes are signed, so adding 256 maps -1 to 255, which prints as "ff" rather
            // than a sign-extended value.
            if (digital < 0) {
                digital += 256;
            }

            // Values below 16 get a leading zero, so 0x0a becomes "0a" and the output length stays
            // twice the byte count.
            if (digital < 16) {
                md5Str.append(0);
            }

            md5Str.append(Integer.toHexString(digital));
        }
        return md5Str.toString();
    }

    /**
     * Hashes the UTF-8 bytes of the string; a null argument or any digest failure is caught and
     * the literal "error" is returned, so callers always get a string back.
     */
    public static String toMd5(String string) {
        try {
            MessageDigest e = MessageDigest.getInstance("MD5");
            e.reset();
            e.update(string.getBytes("UTF-8"));
            return bytesToHexString(e.digest());
        } catch (Throwable e) {
            QAdLog.e(TAG, "Md5 encode failed! " + e.getMessage());
            return "error";
        }
    }

    /**
     * True when the action's target app is missing: type 1 checks the download package with its
     * version code, types 2 and 4 check the open-app package with -1 as version, and types 100 and
     * 102 rely only on ProductFlavorHandler's installed check. Other types, or an empty package
     * name, give false.
     */
    public static boolean shouldUnAppInstalled(Context context, AdAction adAction) {
        if (context == null || adAction == null) {
            return false;
        }

        switch (adAction.actionType) {
            case 1: { // 下载应用
                if (hasAdDownloadPackageName(adAction)) {
                    AdDownloadItem adDownload = adAction.actionItem.adDownload;
                    return !Utils.isAppInstalled(context, adDownload.packageName, adDownload.versionCode);
                }
                return false;
            }
            case 2: { // 打开应用
                return hasAdOpenAppPackageName(adAction)
                        && !Utils.isAppInstalled(context, adAction.actionItem.adOpenApp.packageName, -1);
            }
            case 4: {
                return hasAdOpenAppPackageName(adAction)
                        && !Utils.isAppInstalled(context, adAction.actionItem.adOpenApp.packageName, -1);
            }
            case 100:
            case 102: {
                return !ProductFlavorHandler.isWeixinInstalled();
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Null-safe guard that lets shouldUnAppInstalled dereference actionItem.adDownload once it
     * passes.
     */
    private static boolean hasAdDownloadPackageName(AdAction adAction) {
        if (adAction.actionItem != null && adAction.actionItem.adDownload != null
                && !TextUtils.isEmpty(adAction.actionItem.adDownload.packageName)) {
            return true;
        }
        return false;
    }

    /**
     * Null-safe guard that lets shouldUnAppInstalled dereference actionItem.adOpenApp once it
     * passes.
     */
    private static boolean hasAdOpenAppPackageName(AdAction adAction) {
        if (adAction.actionItem != null && adAction.actionItem.adOpenApp != null
                && !TextUtils.isEmpty(adAction.actionItem.adOpenApp.packageName)) {
            return true;
        }
        return false;
    }

    /**
     * 判断应用是否可以打开
     */
    private static boolean checkAppCanBeOpen(Context context, AdOpenAppItem adOpenAppItem) {
        // Builds an ACTION_VIEW intent from the deep-link URL and asks OpenAppUtil whether it can
        // be opened for the given package; packageAction must be non-null here.
        String url = adOpenAppItem.packageAction.url;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return OpenAppUtil.checkIntentCanBeOpen(context, intent, adOpenAppItem.packageName);
    }

    /**
     * 判断应用是否可以打开，只判断该App是否已被安装
     */
    private static boolean checkDoubleLinkAppCanBeOpen(Context context, AdOpenAppItem adOpenAppItem) {
        // Used for action type 4; unlike checkAppCanBeOpen it builds no intent and passes
        // packageAction.url to OpenAppUtil.isAppInstall.
        return OpenAppUtil.isAppInstall(context, adOpenAppItem.packageAction.url);
    }

    /**
     * 判断订单中的应用是否可以打开，不能打开时打日志
     */
    public static boolean checkAppCanBeOpen(SplashAdOrderInfo splashAdOrderInfo, Context context) {
        // Precondition: every link from actionInfo to packageAction must be non-null, which
        // isOpenAppValid verifies.
        AdOpenAppItem adOpenAppItem = splashAdOrderInfo.actionInfo.adOpenApp;
        String url = adOpenAppItem.packageAction.url;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        boolean canBeOpen = OpenAppUtil.checkIntentCanBeOpen(context, intent, adOpenAppItem.packageName);
        if (!canBeOpen) {
            QAdLog.i(TAG, " app can't open : " + url + " packgename:" + adOpenAppItem.packageName);
        }
        return canBeOpen;
    }

    /**
     * 返回 {高度, 下边距, 左边距, 右边距}
     */
    public static int[] calcInteractiveHotArea(@NonNull AdCornerClickHotArea hotArea) {
        // Rates from the hot area are meant for a 1080x1920 layout; the screen is fitted into that
        // ratio and the cropped band is taken off the margins. Integer math truncates at each
        // step, so results can be a pixel short.
        int width = QADUtil.sWidth;
        int height = QADUtil.sHeight;
        QAdLog.d(TAG, "calcInteractiveHotArea() width = " + width + ", height = " + height + ", hotArea: " + hotArea);
        int areaHeight;
        int areaMarginX;
        int areaMarginRight;
        int areaMarginY;
        int normalWidth = width;
        int normalHeight = height;
        int normalMarginX;
        int normalMarginY;
        float defaultRatioParaX = 1080f;
        float defaultRatioParaY = 1920f;
        // Exact float equality, so only screens of exactly 9:16 such as 1080x1920 take this branch
        // and apply every rate directly to the screen.
        if (((float) width / defaultRatioParaX) == ((float) height / defaultRatioParaY)) {// 与1080*1920同比例，直接按屏幕计算
            areaMarginX = (int) (hotArea.marginLeftRate * normalWidth);
            areaMarginRight = (int) (normalWidth * hotArea.marginRightRate);
            areaMarginY = (int) (hotArea.marginBottomRate * normalHeight);
            areaHeight = (int) (normalHeight * hotArea.heightRate);
        } else if (((float) height / defaultRatioParaY) < ((float) width / defaultRatioParaX)) {// 屏幕偏宽，按宽度等比还原1080*1920，再减去上下的黑边值
            // 计算等比还原时，上下有多长的黑边
            int blackVerticalWidth = normalWidth * (int) defaultRatioParaY / (int) defaultRatioParaX;
            areaMarginX = (int) (hotArea.marginLeftRate * normalWidth);
            areaMarginRight = (int) (normalWidth * hotArea.marginRightRate);
            // Half of how far the virtual 9:16 height exceeds the real one: a 1080x1800 screen
            // gives a virtual height of 1080*1920/1080 = 1920 and 60 pixels cut at top and bottom.
            normalMarginY = (int) ((blackVerticalWidth - normalHeight) / 2f);

            // The bottom margin is measured on the virtual height, then moved by the cropped band:
            // rate 0.1 gives 192 - 60 = 132; a margin that falls inside the band clamps to 0.
            areaMarginY = (int) (hotArea.marginBottomRate * blackVerticalWidth);
            if (areaMarginY >= normalMarginY) {
                areaMarginY = areaMarginY - normalMarginY;
            } else {
                areaMarginY = 0;
            }

            areaHeight = (int) (blackVerticalWidth * hotArea.heightRate);
            // Clips the area so it cannot reach past the top of the screen; heightRate 0.2 gives
            // 384, and 132 + 384 fits in 1800, so it is kept.
            if (areaMarginY + areaHeight > normalHeight) {
                areaHeight = normalHeight - areaMarginY;
            }
        } else {// 屏幕偏高，按高度等比还原1080*1920，再减去左右的黑边值
            // 计算等比还原时，左右有多长的黑边
            int blackHorizontalWidth = normalHeight * (int) defaultRatioParaX / (int) defaultRatioParaY;
            // In the tall case the whole height is visible, so vertical values use the screen
            // height directly.
            areaMarginY = (int) (hotArea.marginBottomRate * normalHeight);
            areaHeight = (int) (normalHeight * hotArea.heightRate);
            // A 1080x2340 screen gives a virtual width of 2340*1080/1920 = 1316 after integer
            // division, so 118 pixels are cut on each side.
            normalMarginX = (int) ((blackHorizontalWidth - normalWidth) / 2f);

            // With that screen, marginLeftRate 0.05 gives 65, which is inside the 118 band, so the
            // left margin becomes 0.
            areaMarginX = (int) (hotArea.marginLeftRate * blackHorizontalWidth);
            if (areaMarginX >= normalMarginX) {
                areaMarginX = areaMarginX - normalMarginX;
            } else {
                areaMarginX = 0;
            }

            // marginRightRate 0.2 gives 263, and 263 - 118 = 145 is the right margin on the real
            // screen.
            areaMarginRight = (int) (blackHorizontalWidth * hotArea.marginRightRate);
            if (areaMarginRight >= normalMarginX) {
                areaMarginRight = areaMarginRight - normalMarginX;
            } else {
                areaMarginRight = 0;
            }
        }
        QAdLog.i(TAG, "calcInteractiveHotArea() " + areaHeight + ", " + areaMarginY + ", " + areaMarginX + ", " + areaMarginRight);
        return new int[]{areaHeight, areaMarginY, areaMarginX, areaMarginRight};
    }

    @NonNull
    public static AdSdkRequestInfo getAdSdkRequestInfo() {
        // Uses the request id cached by SplashChainReportHelper and builds the same object as the
        // explicit-id overload.
        return getAdSdkRequestInfo(SplashChainReportHelper.getCachedRequestId());
    }

    @NonNull
    public static AdSdkRequestInfo getAdSdkRequestInfo(String requestId) {
        // A new object on every call; the cookie comes from getSplashAdCookie, which on its first
        // call can read storage and the cookie store synchronously while holding its lock.
        AdSdkRequestInfo adSdkRequestInfo = new AdSdkRequestInfo();
        adSdkRequestInfo.sdkversion = QAdDeviceUtils.getGPAppVersionName();
        adSdkRequestInfo.requestid = requestId;
        adSdkRequestInfo.appversion = QAdDeviceUtils.getSdkVersion();
        adSdkRequestInfo.requestCookie = getSplashAdCookie();
        return adSdkRequestInfo;
    }

    public static String getTodayDate() {
        // Null and empty both trigger a reload, which is how resetTodayDate forces the next call
        // to fetch QADUtil.getTodayDate again.
        if (TextUtils.isEmpty(sCurDateStr)) {
            sCurDateStr = QADUtil.getTodayDate();
        }
        return sCurDateStr;
    }

    public static void resetTodayDate() {
        sCurDateStr = "";
    }

    public static float calcResizeRatio(int videoWidth, int videoFileHeight) {
        if (videoWidth <= 0 || videoFileHeight <= 0) {
            // Used when either video size is missing. sHeight 960 gives 0.75; sHeight 1600 gives
            // 1600/1920 = 0.83.
            return QADUtil.sHeight <= 1280 ? QADUtil.sHeight / 1280f : QADUtil.sHeight / 1920f;
        }
        // Example: a 1080x1920 video on a 720x1440 screen has ratio 0.5625, scales to 720/0.5625 =
        // 1280 tall, which is below 1440, so 1440 is kept and the ratio is 1440/1920 = 0.75.
        float videoFileRatio = videoWidth * 1.0f / videoFileHeight;
        int screenWidth = QADUtil.sWidth;
        int screenHeight = QADUtil.sHeight;
        QAdLog.d(TAG, "calcResizeRatio, displayWidth: " + screenWidth + ", displayHeight: " + screenHeight);

        // A video whose size matches the screen exactly needs no scaling.
        if (videoWidth == screenWidth && videoFileHeight == screenHeight) {
            return 1.0f;
        }
        // Screens taller than 1920 pixels get 1 whatever the video size is.
        if (screenHeight > 1920) {
            return 1.0f;
        }
        int finalHeight;
        // Height the video takes when scaled to the screen width; the larger of this and the
        // screen height is kept so the video covers the whole screen.
        int newScreenHeight = (int) (screenWidth / videoFileRatio);
        if (newScreenHeight >= screenHeight) {
            finalHeight = newScreenHeight;
        } else {
            finalHeight = screenHeight;
        }
        return finalHeight * 1.0f / videoFileHeight;
    }


    /**
     * False for an empty path, a missing path or a directory; otherwise the result of File.delete.
     */
    public static boolean deleteFile(final String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        final File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            return false;
        }

        return file.delete();
    }

    /**
     * Sorts the array in place, oldest lastModified first, by selection sort in O(n²); only a
     * strictly smaller time replaces the current minimum, so equal times keep their original
     * order.
     */
    public static void sortFileByModifyTime(final File[] files) {
        if (isFileIgnoreSort(files)) {
            return;
        }

        int length = files.length;
        // Timestamps are read once up front, so each file is queried once instead of on every
        // comparison.
        long[] tempLong = new long[length];
        int i = 0;
        for (final File file : files) {
            tempLong[i++] = file.lastModified();
        }

        File[] newFiles = new File[length];
        // 标记剔除已排过序的最小值
        boolean[] markExistMinDate = new boolean[length];
        int index;
        // 每轮选出一个未剔除的最小值
        for (i = 0; i < length; i++) {
            // 寻找值未被剔除的最小值
            for (index = 0; index < length; index++) {
                // 如果没被剔除则当前最小值即为index
                if (!markExistMinDate[index]) {
                    break;
                }
            }
            // 当前未剔除最小值
            long existMinDate = tempLong[index];
            // min为索引，默认值即为没有剔除的最小值
            int min = index;
            // 轮询筛选出未被剔除的最小值
            for (int j = index + 1; j < length; j++) {
                // 1未被剔除 2小于当前最小值 选择该值为新的最小
                if (!markExistMinDate[j] && tempLong[j] < existMinDate) {
                    min = j;
                    existMinDate = tempLong[j];
                }
            }
            // 标记已被剔除
            markExistMinDate[min] = true;
            // 置排序后结果数组索引
            newFiles[i] = files[min];
        }
        // Copies the order back into the caller's array, since newFiles is never returned.
        index = 0;
        for (final File newFile : newFiles) {
            files[index++] = newFile;
        }
    }

/* =================== io =================== */

    /**
     * 捕获任何异常的disconnect
     */
    public static void disConnectQuietly(HttpURLConnection connection) {
        // Null is a no-op, and any Throwable from disconnect is logged rather than rethrown.
        if (connection == null) {
            return;
        }

        try {
            connection.disconnect();
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 捕获任何异常的close
     */
    public static void closeQuietly(Closeable closeable) {
        // Null is a no-op, and any Throwable from close is logged rather than rethrown.
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns the whole body for status codes 0 through 399, and null for 400 or above, for a
     * negative code, or when any step throws, including a malformed URL.
     */
    public static byte[] getImageFromNet(String imageUrl, long connectTimeOut, long readTimeOut) {
        URL url;
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            // Redirects are followed, so a 3xx normally resolves to the final response before the
            // status check.
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("GET");
            connection.setConnectTimeout((int) connectTimeOut);
            connection.setReadTimeout((int) readTimeOut);
            connection.connect();
            byte[] receivedData = null;
            final int responseCode = connection.getResponseCode();
            QAdLog.d(TAG, "fetchImage, download start, responseCode: " + responseCode + ", url: " + imageUrl);
            // Received success status code, read stream to bytes.
            if (responseCode >= 0 && responseCode < 400) {
                is = connection.getInputStream();
                if (null != is) {
                    receivedData = Utils.readBytes(is);
                }
            }
            return receivedData;
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        } finally {
            // Runs on both the return and the failure path; Utils.readBytes has already copied the
            // stream into a byte array, so closing afterwards does not affect the returned data.
            SplashUtils.disConnectQuietly(connection);
            SplashUtils.closeQuietly(is);
        }
        return null;
    }

    /**
     * 异步把cookie写入sp，传入null时重新获取cookie
     */
    private static void saveSplashAdCookieToSpAsync(final String splashAdCookie) {
        // Storage is written on an I/O thread so callers holding the cookie lock do not wait on
        // it. A null argument makes the task fetch a fresh cookie there; an empty result leaves
        // the stored value unchanged.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                String cookie = splashAdCookie;
                if (cookie == null) {
                    cookie = realGetSplashAdCookie();
                }
                if (TextUtils.isEmpty(cookie)) {
                    return;
                }
                SplashStorage.putString(SP_SPLASH_COOKIE_KEY, cookie);
            }
        });
    }

    /**
     * Order of lookup: memory, then storage, then the cookie store. A stored hit is returned at
     * once while a background task refreshes only storage, so the in-memory value stays the stored
     * one for the rest of the process. An empty result is not treated as cached, so the next call
     * tries again.
     */
    public static String getSplashAdCookie() {
        synchronized (sSplashCookieLock) {
            if (!TextUtils.isEmpty(sSplashCookieStr)) {
                return sSplashCookieStr;
            }
            sSplashCookieStr = SplashStorage.getString(SP_SPLASH_COOKIE_KEY, "");
            if (!TextUtils.isEmpty(sSplashCookieStr)) {
                //开一个线程更新sp中的cookie
                saveSplashAdCookieToSpAsync(null);
                return sSplashCookieStr;
            }
            sSplashCookieStr = realGetSplashAdCookie();
            saveSplashAdCookieToSpAsync(sSplashCookieStr);
            return sSplashCookieStr;
        }

    }

    private static String realGetSplashAdCookie() {
        try {
            String adRequestUrl;
            // The configured ad server domain is preferred when it is non-empty, with a fixed
            // fallback otherwise; any failure, such as an invalid URI, is logged and null
            // returned.
            if (!TextUtils.isEmpty(QAdServerInfoConfig.sAdServerDomain.get())) {
                adRequestUrl = QAdServerInfoConfig.sAdServerDomain.get();
            } else {
                adRequestUrl = "https://news.example";
            }
            URI adUri = new URI(adRequestUrl);
            return QADCoreCookie.getInstance().getCookie(adUri);
        } catch (Throwable e) {
            QAdLog.e(TAG, "getSplashAdCookie error." + e.getMessage());
        }
        return null;
    }

    /**
     * False for a null order, an unknown action type or a missing action item. Type 1 checks
     * install plus version, type 2 asks whether the deep-link intent can be opened, and type 4
     * asks only whether the app is installed, so types 2 and 4 answer differently for an installed
     * app whose link does not resolve.
     */
    public static boolean needDownload(Context context, QADOrder order) {
        if (order == null) {
            return false;
        }
        int actionType = order.clickActionType;
        if (actionType == 1) {
            if (order.adActionItem != null && order.adActionItem.adDownload != null) {
                AdDownloadItem adDownload = order.adActionItem.adDownload;
                return !Utils.isAppInstalled(context, adDownload.packageName, adDownload.versionCode);
            }
        } else if (actionType == 2) {
            if (order.adActionItem != null && order.adActionItem.adOpenApp != null) {
                AdOpenAppItem adOpenApp = order.adActionItem.adOpenApp;
                return !checkAppCanBeOpen(context, adOpenApp);
            }
        } else if (actionType == 4) {
            if (order.adActionItem != null && order.adActionItem.adOpenApp != null) {
                AdOpenAppItem adOpenApp = order.adActionItem.adOpenApp;
                return !checkDoubleLinkAppCanBeOpen(context, adOpenApp);
            }
        }
        return false;
    }

    /**
     * 使SurfaceView可显示form缓冲
     */
    public static void clearCanvas(Canvas canvas) {
        if (canvas != null) {
            canvas.drawColor(Color.WHITE);
            // PorterDuff SRC writes the color's alpha as well, so every pixel ends fully
            // transparent instead of blending over the white.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
        }
    }

    /**
     * Builds a center-crop matrix for a view extended by the status bar height, then shifts up by
     * that height; any non-positive size returns null. Example: a 1080x1920 view with a 60 status
     * bar becomes 1980 tall, a 1080x1920 drawable gets scale 1.03125, dx -16.875 and dy -60, which
     * become -16 and -60 after the rounding cast.
     */
    public static Matrix computeMatrix(int vwidth, int vheight, int dwidth, int dheight) {
        QAdLog.d(TAG, "computeMatrix, vwidth:" + vwidth + ", vheight:" + vheight + ", dwidth: " + dwidth + ", dheight: " + dheight);
        int statusHeight = QADUtil.getStatusBarHeight();
        vheight += statusHeight;
        QAdLog.d(TAG, "computeMatrix, vwidth:" + vwidth + ", new vheight:" + vheight + ", dwidth: " + dwidth + ", dheight: " + dheight);
        Matrix matrix = null;
        if (vwidth > 0 && vheight > 0 && dwidth > 0 && dheight > 0) {
            float scale;
            float dx = 0.f, dy = 0.f;
            // Cross-multiplying compares aspect ratios without dividing; a relatively wider
            // drawable is scaled to the view height and centered horizontally, otherwise it is
            // scaled to the width and centered vertically.
            if (dwidth * vheight > vwidth * dheight) {
                scale = (float) vheight / (float) dheight;
                dx = (vwidth - dwidth * scale) * 0.5f;
            } else {
                scale = (float) vwidth / (float) dwidth;
                dy = (vheight - dheight * scale) * 0.5f;
            }
            QAdLog.d(TAG, "computeMatrix, scale:" + scale + ", dx:" + dx + ", dy:" + dy);
            dy -= statusHeight;
            QAdLog.d(TAG, "computeMatrix, scale:" + scale + ", dx:" + dx + ", new dy:" + dy);
            matrix = new Matrix();
            matrix.setScale(scale, scale);
            // Round float coordinate to nearest integer.
            matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        }
        return matrix;
    }

    public static void resizeVideoArea(QADAdVideoView videoView, int width, int height) {
        QAdLog.d(TAG, "resizeVideoArea: height = " + height + ", width = " + width + ", videoView: " + videoView);
        // 如果上报高宽不合法，直接丢弃
        if (videoView == null || width < 1 || height < 1) {
            QAdLog.e(TAG, "resizeVideoArea failed, check parameter failed!");
            return;
        }
        // height*1080 equals width*1920 exactly when the size has the 1080:1920 ratio, so such a
        // size is used unchanged.
        int heightW169 = height * 1080; // 1920*9/16
        int widthH169 = width * 1920; // 1080*16/9
        if (heightW169 == widthH169) {
            videoView.setVideoSize(width, height);
            return;
        }
        // The view's own layout params are changed in place. Example: 1080x1800 is wide, so the
        // video becomes 1080x1920 with topMargin -120, pinning its bottom to the bottom edge;
        // 1080x2340 is tall, giving 1316x2340 with leftMargin (1080-1316)/2 = -118.
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        if ((float) height / 1920f < (float) width / 1080f) {
            p.width = width;
            p.height = widthH169 / 1080;
            p.topMargin = height - p.height;
        } else {
            p.height = height;
            p.width = heightW169 / 1920;
            p.leftMargin = (width-p.width) / 2;
        }
        sLayoutParams = p;
        videoView.setVideoSize(p.width, p.height);
        QAdLog.i(TAG, "resizeVideoArea: p.width = " + p.width + ", p.height = " + p.height);
        videoView.invalidate();
    }

    /**
     * Only width and height are passed to the image view; margins in the params are ignored.
     */
    public static void resizeViewArea(QADSplashFirstFrameImageView firstFrameImageView, FrameLayout.LayoutParams p) {
        if (firstFrameImageView == null || p == null) {
            QAdLog.e(TAG, "resizeViewArea failed, check parameter failed!");
            return;
        }
        firstFrameImageView.setImageSize(p.width, p.height);
        QAdLog.i(TAG, "resizeViewArea: p.width = " + p.width + ", p.height = " + p.height);
    }


    /**
     * Returns null for a null holder; API 26 and later use the hardware canvas through
     * lockHardwareCanvas, older versions the software lockCanvas.
     */
    public static Canvas lockCanvas(SurfaceHolder mSurfaceHolder) {

        Canvas mCanvas = null;

        if (mSurfaceHolder != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                mCanvas = lockHardwareCanvas(mSurfaceHolder);
            } else {
                mCanvas = mSurfaceHolder.lockCanvas();
            }
        }
        return mCanvas;
    }

    /**
     * After a successful lock it notifies SurfaceHolderHooker; any failure is recorded with
     * MainThreadCrashCatcher and then rethrown wrapped in a RuntimeException, so callers still see
     * it.
     */
    @HookCaller("lockHardwareCanvas")
    @ImplementedInterface(
            scope = Scope.ALL_SELF,
            value = "android.view.SurfaceHolder"
    )
    public static Canvas lockHardwareCanvas(SurfaceHolder holder) {
        try {
            Canvas canvas = holder.lockHardwareCanvas();
            if (canvas != null) {
                SurfaceHolderHooker.afterLockCanvas(holder);
            }
            return canvas;
        } catch (Throwable crash) {
            MainThreadCrashCatcher.addIgnoreExceptionRecord(crash);
            throw new RuntimeException(crash);
        }
    }
}
