/*
 * Keeps the engine's settings in static volatile fields, so a value written on one thread is seen
 * by readers on any other. Several settings have no setter here and keep their initial values:
 * auto exception catching, statistics event report, batch report count, send pool size, both
 * cycles, report strategy and both URLs. Settings are written one by one, not as a group, so set
 * them before the engine starts reading them. getMid is the one getter that asks the engine
 * instead of reading a field.
 */
package com.tencent.odk;

import android.content.Context;

import com.tencent.odk.client.service.dispatch.StatService;

/**
 * Settings of the event statistics engine. The app sets them once at start-up
 * (StatManager); the engine reads them.
 */
public class StatConfig {
    private static volatile String appKey;
    private static volatile String appVersion;
    private static volatile String installChannel;
    private static volatile String customUserId;
    private static volatile boolean debugEnable = false;
    private static volatile boolean enableAutoStatActivity = true;
    private static volatile boolean autoExceptionCaught = true;
    private static volatile boolean enableStatisticsEventReport = true;
    /**
     * 30 * 1000 = 30 000 ms, half a minute.
     */
    private static volatile int sessionTimoutMillis = 30 * 1000;
    /**
     * 4 * 1024 = 4096, the length limit per event.
     */
    private static volatile int maxReportEventLength = 4 * 1024;
    private static volatile int maxStoreEventCount = 1024;
    private static volatile int maxBatchReportCount = 30;
    private static volatile int sendThreadPoolSize = 3;
    /**
     * 60 * 1000L = 60 000 ms, one minute; the L suffix makes the product a long.
     * ReportStrategyStore.getResendDelay returns this value.
     */
    private static volatile long batchSendCycle = 60 * 1000L;
    /**
     * 10 * 60 * 1000L = 600 000 ms, ten minutes.
     */
    private static volatile long statisticsCycle = 10 * 60 * 1000L;
    /**
     * ReportStrategyStore.getReportStrategy uses this only when the stored configuration has no
     * usable "rs" ordinal.
     */
    private static volatile OdkStatReportStrategy reportStrategy = OdkStatReportStrategy.APP_LAUNCH;
    /** Endpoints are not named in the tree; posts to an unset endpoint fail and are reported as failures. */
    private static volatile String statReportUrl;
    private static volatile String bossReportUrl;

    /** Device id (MID) the engine has fetched; empty until the fetch has finished. */
    public static String getMid(Context context) {
        // Unlike the other getters, this one goes through the engine instance for the given
        // context.
        return StatService.getInstance(context).getDeviceId();
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    /**
     * The context is not read; the result is whatever setAppKey stored last, and null before any
     * call.
     */
    public static String getAppKey(Context context) {
        return appKey;
    }

    public static void setAppVersion(String version) {
        appVersion = version;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static void setInstallChannel(String channel) {
        installChannel = channel;
    }

    /**
     * The context is not read; the result is null until setInstallChannel is called.
     */
    public static String getInstallchannel(Context context) {
        return installChannel;
    }

    /**
     * The context is not read; only the id is stored.
     */
    public static void setCustomUserId(Context context, String userId) {
        customUserId = userId;
    }

    public static String getCustomUserId(Context context) {
        return customUserId;
    }

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static boolean isDebugEnable() {
        return debugEnable;
    }

    public static void setEnableAutoStatActivity(boolean enable) {
        enableAutoStatActivity = enable;
    }

    public static boolean isEnableAutoStatActivity() {
        return enableAutoStatActivity;
    }

    public static boolean isAutoExceptionCaught() {
        return autoExceptionCaught;
    }

    public static boolean isEnableStatisticsEventReport() {
        return enableStatisticsEventReport;
    }

    public static void setSessionTimoutMillis(int millis) {
        sessionTimoutMillis = millis;
    }

    public static int getSessionTimoutMillis() {
        return sessionTimoutMillis;
    }

    public static void setMaxReportEventLength(int length) {
        maxReportEventLength = length;
    }

    public static int getMaxReportEventLength() {
        return maxReportEventLength;
    }

    public static void setMaxStoreEventCount(int count) {
        maxStoreEventCount = count;
    }

    public static int getMaxStoreEventCount() {
        return maxStoreEventCount;
    }

    public static int getMaxBatchReportCount() {
        return maxBatchReportCount;
    }

    public static int getSendThreadPoolSize() {
        return sendThreadPoolSize;
    }

    public static long getBatchSendCycle() {
        return batchSendCycle;
    }

    public static long getStatisticsCycle() {
        return statisticsCycle;
    }

    /**
     * The context is not read; the result is the field's value, which starts as APP_LAUNCH.
     */
    public static OdkStatReportStrategy getReportStrategy(Context context) {
        return reportStrategy;
    }

    public static String getStatReportUrl() {
        return statReportUrl;
    }

    public static String getBossReportUrl() {
        return bossReportUrl;
    }
}
