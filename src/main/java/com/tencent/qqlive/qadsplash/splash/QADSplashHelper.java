/*
 * Holds process-wide static state for splash ad selection and display, and exposes it through
 * static getters and setters. The setOrderSelect* setters record order-selection timing marks, and
 * getDynamicTimeOut turns those marks plus configured budgets into the time still available for
 * selection. The ad loader is always looked up through QADSplashManager's current select result,
 * so the event handler, the bitmap preloads and the linkage bitmap all see null and do nothing
 * until a selection exists. The select id and the encrypted device data are created lazily; reset
 * clears the encrypted data, but nothing in this class clears the select id.
 */
package com.tencent.qqlive.qadsplash.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import com.tencent.qqlive.ovbsplash.util.OVBQQSportsUtil;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadcore.outlaunch.thread.QAdThreadPriorityManager;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdPrivacyFieldUtil;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadsplash.base.QADAppSwitchObserver;
import com.tencent.qqlive.qadsplash.cache.storage.SplashStorage;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.data.QADSelectResult;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;

public class QADSplashHelper {

    private static final String TAG = "[Splash]QADSplashManager";
    /**
     * Floor for the configured preload interval in shouldPreloadRequest: 10 * 60 * 1000 = 600000
     * ms, ten minutes.
     */
    public static final int MINIMAL_PRELOAD_INTERVAL = 10 * 60 * 1000; //最短预加载间隔
    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes.
     */
    public static final int MINIMAL_ALARM_INTERVAL = 5 * 60 * 1000; //最短定时间隔

    /**
     * Volatile because listeners may be set and read on different threads; notifySplashAdShow
     * reads it once into a local.
     */
    private static volatile IQADSplashAdShowListener mSplashAdShowListener;
    /**
     * Filled by the event handler's onActionHandlerCreated; reset() forwards to it when present.
     */
    private static QAdActionHandler mActionHandler;
    private static OnQADLoadAnimationListener mOnQADLoadAnimationListener;
    private static IQADSplashViewReportHandler mQadSplashViewReportHandler = new QADSplashViewReportHandler();
    /**
     * Resolves the loader and the select result from the manager at each call instead of capturing
     * them, so it always follows the latest selection, and records the action handler it creates
     * so reset() can reach it.
     */
    private static IQADSplashViewEventHandler mQadSplashViewEventHandler = new QADSplashEventHandler() {

        public QADSplashAdLoader getQAdSplashAdLoader() {
            return QADSplashHelper.getQAdSplashAdLoader();
        }

        public QADSelectResult getSelectResult() {
            return QADSplashManager.getInstance().getSplashSelectResult();
        }

        @Override
        public void onActionHandlerCreated(QAdActionHandler actionHandler) {
            mActionHandler = actionHandler;
        }
    };
    /**
     * Wall-clock milliseconds from the first getSDKStartTime call; 0 means it has not been taken
     * yet.
     */
    private static long sSDKStartTime;
    private static volatile Runnable sOrderSelectCallback;
    private static volatile boolean sIsShowingHotSplash;
    private static volatile boolean sIsShowingColdSplash;
    private static volatile boolean sIsShowingInteractive;
    /**
     * Cached encrypted device data; null means the next getSplashEncryptData call rebuilds it.
     */
    private static volatile String splashEncryptData;
    private static volatile String sSelectId;

    /**
     * Filled either lazily by getLinkageBitmap or ahead of time by preloadLinkageBitmapResources
     * on an IO thread.
     */
    private static Bitmap sLinkageBitmap;

    //是否启用并行本地CPM选单（无网络时不启用）
    public static boolean enableParallelSelectLocalCPM() {
        // Without a network, parallel local CPM selection stays off whatever the config flag says.
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            return false;
        }

        return QAdSplashConfigInstance.enableParallelSelectLocalCPM();
    }

    /**
     * Returns the milliseconds left for order selection, never negative. Example for a cold start
     * with a 3000 ms budget, extraTime 500, 1000 ms elapsed and a 200 ms reserve: timeLeft = 3000
     * + 500 - 1000 = 2500, result 2300; once elapsed time uses up the budget the result is clamped
     * to 0.
     */
    public static long getDynamicTimeOut(int startType, long extraTime) {

        // If neither start mark was set the base is 0, timePass becomes the whole uptime, and the
        // result is normally driven to 0.
        long orderSelectStartTime = getOrderSelectStartTimeIfTimerStart();
        long timePass = SystemClock.elapsedRealtime() - orderSelectStartTime;
        // Any start type other than COLD_START takes the hot-launch budget and reserve.
        long totalTimeOut = (startType == QADSplashStartType.COLD_START)
                ? QAdSplashConfigInstance.getColdLaunchAdTotalTimeoutIntervalMS()
                : QAdSplashConfigInstance.getHotLaunchAdTotalTimeoutIntervalMS();
        long localLogicReserveTime = (startType == QADSplashStartType.COLD_START)
                ? QAdSplashConfig.sSplashLocalLogicColdReserveTime.get()
                : QAdSplashConfig.sSplashLocalLogicHotReserveTime.get();
        long timeLeft = totalTimeOut + extraTime - timePass;

        QAdLog.i(TAG, "getDynamicTimeOut, launchType:" + startType + ", orderSelectStartTime:" + orderSelectStartTime
                + ", timePass:" + timePass + ", allTime:" + totalTimeOut + ", extraTime:" + extraTime
                + ", localLogicReserveTime:" + localLogicReserveTime + ", timeLeft:" + timeLeft);

        return Math.max(timeLeft - localLogicReserveTime, 0);
    }

    public static boolean getIsShowingInteractive() {
        return sIsShowingInteractive;
    }

    //获取开屏联动图片bitmap
    public static Bitmap getLinkageBitmap() {
        // Stays null and is retried on the next call when there is no loader yet or the loader
        // yields no bitmap.
        if (null == sLinkageBitmap && null != getQAdSplashAdLoader()) {
            sLinkageBitmap = getQAdSplashAdLoader().getSplashLinkageBitmap();
        }
        return sLinkageBitmap;
    }

    /**
     * 通过listener通知用户开发者开屏数据已经加载完毕，可以准备开屏广告的动效了
     */
    public static OnQADLoadAnimationListener getOnQADLoadAnimationListener() {
        return mOnQADLoadAnimationListener;
    }

    public static long getOrderSelectExtraTime() {
        return sOrderSelectExtraTime;
    }

    public static long getOrderSelectStartTime() {
        return sOrderSelectStartTime;
    }

    /**
     * The timer start mark, once set (positive), takes precedence over the plain selection start
     * mark.
     */
    private static long getOrderSelectStartTimeIfTimerStart() {
        if (sOrderSelectTimerStartTime > 0) {
            return sOrderSelectTimerStartTime;
        }
        return sOrderSelectStartTime;
    }

    public static long getOrderSelectTimerStartTime() {
        return sOrderSelectTimerStartTime;
    }

    public static QADSplashAdLoader getQAdSplashAdLoader() {
        // Null until the manager has a select result, and every loader-based helper here depends
        // on this.
        QADSelectResult selectResult = QADSplashManager.getInstance().getSplashSelectResult();
        if (null != selectResult) {
            return selectResult.getAdLoader();
        }
        return null;
    }

    public static IQADSplashViewReportHandler getQAdSplashReportHandler() {
        return mQadSplashViewReportHandler;
    }

    public static IQADSplashViewEventHandler getQadSplashViewEventHandler() {
        return mQadSplashViewEventHandler;
    }

    /**
     * Synchronized so concurrent first callers all receive the same timestamp.
     */
    public static synchronized long getSDKStartTime() {
        if (sSDKStartTime == 0L) {
            sSDKStartTime = System.currentTimeMillis();
        }
        return sSDKStartTime;
    }

    /**
     * Synchronized so only one UUID is generated; the same id feeds getSplashEncryptData and the
     * wisdom reports.
     */
    public static synchronized String getSelectId() {
        if (sSelectId == null) {
            sSelectId = AdCoreUtils.getUUID();
        }
        return sSelectId;
    }

    public static String getSplashEncryptData() {
        if (splashEncryptData == null) {
            String requestId = QADSplashHelper.getSelectId();
            // Config chooses the ...FromSp encryption variant (called with a null second argument)
            // over encrypting directly with the request id.
            if (QAdSplashConfigInstance.enableSplashDeviceInfoCached()) {
                splashEncryptData = QADAdxEncryDataUtils.encryDataWithRequestIdFromSp(requestId, null);
            } else {
                splashEncryptData = QADAdxEncryDataUtils.encryDataWithRequestId(requestId);
            }
        }
        return splashEncryptData;
    }

    public static boolean isShowingColdSplash() {
        return sIsShowingColdSplash;
    }

    public static boolean isShowingHotSplash() {
        return sIsShowingHotSplash;
    }

    public static void makeThreadPriorityMoreFavorable() {
        // Raises the calling thread's priority only when the config flag is on; otherwise the
        // priority is left untouched.
        boolean upPow = QAdSplashConfig.sSplashOrderSelectThreadPriorityUp.get();
        if (upPow) {
            QAdThreadPriorityManager.setCurrentThreadPriority(Process.THREAD_PRIORITY_MORE_FAVORABLE);
        }
    }

    public static void notifySplashAdShow(@IQADSplashAdShowListener.SplashAdType int type) {
        QAdLog.i(TAG, "notifySplashAdShow, adType:" + type);
        // Reading the volatile field once keeps the null check and the call on the same listener,
        // even if another thread clears it in between.
        IQADSplashAdShowListener splashAdShowListener = mSplashAdShowListener;
        if (splashAdShowListener != null) {
            splashAdShowListener.onAdShow(type);
        }
    }

    public static void notifySplashOrderSelectCallback() {
        // Runs synchronously on the caller's thread; nothing happens if no callback has been
        // registered.
        if (sOrderSelectCallback != null) {
            sOrderSelectCallback.run();
        }
    }

    public static void onPause(Context activity) {
        QADAppSwitchObserver.onPause(activity);
    }

    /**
     * Resume is reported as a switch to front and stop as a switch to background; pause is passed
     * on as a pause.
     */
    public static void onResume(Context activity) {
        QADAppSwitchObserver.onSwitchFront(activity);
    }

    public static void onStop(Context activity) {
        QADAppSwitchObserver.onSwitchBackground(activity);
    }

    public static void preloadBitmapResources() {
        QAdLog.i(TAG, "begin preload resource!");
        // Runs on an IO thread, and the loader getters are called only for their side effects,
        // their return values being discarded.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            public void run() {
                try {
                    QADSplashAdLoader adLoader = getQAdSplashAdLoader();
                    if (adLoader != null) {
                        adLoader.getSplashImageBitmap();
                        adLoader.getFollowUIconBitmap();
                        adLoader.getFollowUPicBitmap();
                        adLoader.preloadOneShotPlusBitmaps();
                        adLoader.preloadMiniProgramPackageInfoIfNeed();
                    }
                } catch (Throwable e) {
                    QAdLog.e(TAG, e);
                }
            }
        });
    }

    public static void preloadLinkageBitmapResources() {
        QAdLog.i(TAG, "begin preload linkage bitmap resource!");
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            public void run() {
                try {
                    QADSplashAdLoader adLoader = getQAdSplashAdLoader();
                    if (adLoader != null) {
                        // Writes the shared field from the IO thread so a later getLinkageBitmap
                        // can return it without loading again.
                        sLinkageBitmap = adLoader.getSplashLinkageBitmap();
                    }
                } catch (Throwable e) {
                    QAdLog.e(TAG, e);
                }
            }
        });
    }

    /**
     * Clears the action handler state and the cached encrypted data; the select id and the timing
     * marks are kept.
     */
    public static void reset() {
        if (mActionHandler != null) {
            mActionHandler.reset();
        }
        splashEncryptData = null;
    }

    public static void resetOrderSelect() {
        SplashChainReportHelper.reset();
        SplashUtils.resetTodayDate();
    }

    public static void setIsShowingInteractive(boolean isShowingInteractive) {
        sIsShowingInteractive = isShowingInteractive;
    }

    /**
     * After any call at most one flag is true: HOT_START sets hot and clears cold, and every other
     * value is treated as cold. For example, (HOT_START, false) clears both.
     */
    public static void setIsShowingSplash(@QADSplashStartType int startType, boolean show) {
        if (startType == QADSplashStartType.HOT_START) {
            sIsShowingColdSplash = false;
            sIsShowingHotSplash = show;
        } else {
            sIsShowingColdSplash = show;
            sIsShowingHotSplash = false;
        }
        QAdLog.d(TAG, "sIsShowingColdSplash: " + sIsShowingColdSplash + ", sIsShowingHotSplash: " + sIsShowingHotSplash);
    }

    public static void setOnQADLoadAnimationListener(OnQADLoadAnimationListener onQADLoadAnimationListener) {
        mOnQADLoadAnimationListener = onQADLoadAnimationListener;
    }

    public static void setOrderSelectExtraTime(long extraTime) {
        sOrderSelectExtraTime = extraTime;
    }

    public static void setOrderSelectStartTime() {
        sOrderSelectStartTime = SystemClock.elapsedRealtime();
    }

    public static void setOrderSelectTimerStartTime() {
        sOrderSelectTimerStartTime = SystemClock.elapsedRealtime();
    }

    public static void setSplashAdShowListener(IQADSplashAdShowListener listener) {
        mSplashAdShowListener = listener;
    }

    public static void setSplashOrderSelectCallback(Runnable callback) {
        sOrderSelectCallback = callback;
    }

    /**
     * Decides whether enough time has passed since the last stored preload request. Example: a
     * configured 300000 ms is raised to 600000; with the last request at T and now at T + 700000,
     * duration 700000 > 600000 gives true. A missing timestamp (0) gives false, and a negative
     * duration from a clock moved backwards gives true.
     */
    public static boolean shouldPreloadRequest() {
        long interval = QAdSplashConfigInstance.getSplashPreloadInterval();
        if (interval < MINIMAL_PRELOAD_INTERVAL) {
            interval = MINIMAL_PRELOAD_INTERVAL;
        }

        long curTime = System.currentTimeMillis();
        long lastReqTime = SplashStorage.getLong("splash_last_preload_time", 0);
        if (0 == lastReqTime) {
            QAdLog.i(TAG, "shouldPreloadRequest, lastReqTime = 0, result = false");
            return false;
        }
        if (OVBQQSportsUtil.isHostAppQQSports()) {
            // When isHostAppQQSports() is true, this config value in seconds, times 1000, replaces
            // the interval after the floor was applied, so it can fall below ten minutes.
            interval = QAdSplashConfig.sSplashPreloadIntervalQQSport.get() * 1000;
        }
        long duration = curTime - lastReqTime;
        QAdLog.i(TAG, "shouldPreloadRequest --> curTime = " + curTime + " , "
                + "lastReqTime = " + lastReqTime + " , interval = " + interval + " , duration = " + duration);
        boolean result = duration < 0 || duration > interval;
        QAdLog.i(TAG, "shouldPreloadRequest, result = " + result);
        return result;
    }

    //是否使用H265开屏视频
    public static boolean useH265Video() {
        if (!QAdSplashConfigInstance.enableH265Video()) {
            return false;
        }

        //H265视频只支持API 21及以上版本
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }

        ArrayList<String> blackList = QAdAppConfig.sVideoH265DeviceBlacklist.get();
        // A null blacklist lets every device model through.
        if (blackList == null) {
            return true;
        }
        return !blackList.contains(QAdPrivacyFieldUtil.getModel());
    }

    // Splash统一选单开始时间
    private static volatile long sOrderSelectStartTime;
    // Splash统一选单补时时间
    private static volatile long sOrderSelectExtraTime;
    // Splash统一选单计时开始时间，已设置时优先于sOrderSelectStartTime用于计时
    private static volatile long sOrderSelectTimerStartTime;


    public static final int CLICK_FROM_ELSE = 2;
    public static final int CLICK_FROM_BANNER = 1;
    public static final int CLICK_FROM_FOLLOWU_ICON = 3;
    public static final int CLICK_FROM_HOTAREA = 4;

    /**
     * HOT_START maps to "2"; every other value, COLD_START included, maps to "1", matching the
     * constants' own numbers.
     */
    public static String getLaunchWay(@QADSplashStartType int startType) {
        String launchWay;
        switch (startType) {
            case QADSplashStartType.HOT_START:
                launchWay = "2";
                break;
            default:
                launchWay = "1";
                break;
        }

        return launchWay;
    }

}
