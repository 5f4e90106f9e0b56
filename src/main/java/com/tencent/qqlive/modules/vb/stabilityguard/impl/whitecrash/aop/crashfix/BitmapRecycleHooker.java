/*
 * Tracks who recycled a bitmap so that a later "trying to use a recycled bitmap" crash can name
 * the caller. handleBitmapRecycle stores caller info parsed from a chain string, keyed by the
 * bitmap hash code in hex. When a matching exception appears, the text after the last "Bitmap@" in
 * its message becomes the key. The entry is then removed and either appended to the exception
 * message or added to crash statistics. The LRU cache size is bounded by a config limit read once,
 * at class load.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.tencent.qqlive.modules.vb.stabilityguard.export.statistics.CrashCollectInfo;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.whitecrash.ExceptionUtils;
import com.tencent.qqlive.whitecrash.info.PageInfo;
import com.tencent.qqlive.whitecrash.utils.CallerParseUtils;
import com.tencent.qqlive.whitecrash.utils.PageInfoUtils;

public class BitmapRecycleHooker {
    private static final String BITMAP_MATCH = "Bitmap@";
    private static final int BITMAP_MATCH_LENGTH = BITMAP_MATCH.length();
    /**
     * 该sBitmapRecycledMap 最大的size是由上层决定
     */
    private static LruCache<String, PageInfo> sBitmapRecycledMap = new LruCache<>(StabilityGuardConfig.getBitmapCacheLimit());

    /**
     * 在bitmap锁内执行recycle，防止在使用的时候被recycle
     */
    public static void recycle(Bitmap bitmap) {
        // The lock only excludes other code that also synchronizes on this same bitmap object.
        synchronized (bitmap) {
            bitmap.recycle();
        }
    }

    /**
     * Appends "Class.method in page, view: ViewClass" when a record exists. Because lookup removes
     * the record, a later lookupAndReport for the same exception finds nothing.
     */
    public static void appendBitmapRecycleCallerMessage(ImageView view, Throwable throwable) {
        PageInfo pageInfo = BitmapRecycleHooker.lookupBitmapRecycleCaller(throwable);
        if (pageInfo != null) {
            ExceptionUtils.appendMessage(throwable,
                    pageInfo.callerClassName + "." + pageInfo.callerMethodName +
                            " in " + pageInfo.currentPageName +
                            ", view: " + view.getClass().getName());
        }
    }

    /**
     * Example: hash code 255 gives the key "ff", which matches a message ending in "Bitmap@ff". A
     * null or empty chainInfo stores nothing.
     */
    public static void handleBitmapRecycle(int hashCode, String chainInfo) {
        String bitmapKey = Integer.toHexString(hashCode);
        PageInfo pageInfo = new PageInfo();
        if (!TextUtils.isEmpty(chainInfo)) {
            CallerParseUtils.parseInfo(pageInfo, chainInfo);
            sBitmapRecycledMap.put(bitmapKey, pageInfo);
        }
    }

    public static void lookupAndReport(Throwable throwable, CrashCollectInfo collectInfo) {
        PageInfo bitmapCaller = BitmapRecycleHooker.lookupBitmapRecycleCaller(throwable);
        if (bitmapCaller != null) {
            // This is the current page at report time, not the page stored with the record.
            collectInfo.putParam("currentPage", PageInfoUtils.getCurPageName());
            collectInfo.putParam("callerClass", bitmapCaller.callerClassName);
            collectInfo.putParam("callerMethod", bitmapCaller.callerMethodName);
        }
    }

    public static PageInfo lookupBitmapRecycleCaller(Throwable throwable) {
        String message = throwable.getMessage();
        if (message == null) {
            return null;
        }
        // lastIndexOf picks the final "Bitmap@" occurrence, so the key is everything after it to
        // the end of the message.
        String key = message.substring(message.lastIndexOf(BITMAP_MATCH) + BITMAP_MATCH_LENGTH);
        return sBitmapRecycledMap.remove(key);
    }

    /**
     * All three conditions must hold: the exception class name, the recycled-bitmap text, and the
     * "Bitmap@" marker that the key lookup depends on.
     */
    public static boolean matchException(Throwable throwable) {
        return ExceptionUtils.containsName(throwable, "java.lang.RuntimeException")
                && ExceptionUtils.containsMessage(throwable, "Canvas: trying to use a recycled bitmap")
                && ExceptionUtils.containsMessage(throwable, BITMAP_MATCH);
    }

    public static boolean shouldHandleBitmapRecycle() {
        return StabilityGuardConfig.enableBitmapHook();
    }

}
