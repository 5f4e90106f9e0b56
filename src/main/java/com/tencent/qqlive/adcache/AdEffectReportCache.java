/*
 * Keeps download effect-report parameters in an in-memory map by key and copies them to
 * ApkAdDownloadDb on request. cacheParams builds and stores the map, and persist reads that entry
 * and saves it on an IO thread. cacheParams must therefore run first for a key, or persist hands
 * null to saveParams, which rejects it. remove deletes both copies, while loadParams reads only
 * the database.
 */
package com.tencent.qqlive.adcache;

import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 按Key缓存广告下载的效果上报参数，并通过数据库持久化
 */
public class AdEffectReportCache {
    private static volatile AdEffectReportCache instance = new AdEffectReportCache();

    public static AdEffectReportCache getInstance() {
        return instance;
    }

    /**
     * 按Key保存的上报参数，存内存
     */
    private final Map<String, ReportParams> cache = new HashMap<>();

    public void cacheParams(String key, String clickId, String originUrl, String orderId, String adPos,
                            AdReport adReport, String adReportKey, String adReportParams) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Fixed key names; null arguments become null values, except a null adReport, which stores
        // an empty effectReportUrl.
        Map<String, String> reportParams = new HashMap<>();
        reportParams.put("clickId", clickId);
        reportParams.put("from", originUrl);
        reportParams.put("effectReportUrl", adReport != null ? adReport.url : "");
        reportParams.put("adPos", adPos);
        reportParams.put("orderId", orderId);
        reportParams.put("adReportKey", adReportKey);
        reportParams.put("adReportParams", adReportParams);
        ReportParams params = new ReportParams(reportParams);
        // HashMap is not thread-safe, so every map access here, in persist and in remove locks on
        // the class object.
        synchronized (AdEffectReportCache.class) {
            cache.put(key, params);
        }
    }

    /**
     * 将Key对应的内存参数持久化到数据库
     */
    public void persist(final String key) {
        if (TextUtils.isEmpty(key) || AdUtil.isEmpty(cache)) {
            return;
        }
        final ReportParams params;
        synchronized (AdEffectReportCache.class) {
            params = cache.get(key);
        }
        // The write runs later on an IO thread with the entry read now, so a later cacheParams for
        // the same key does not change what is saved.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                ApkAdDownloadDb.getInstance().saveParams(key, params);
            }
        });
    }

    public void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The database delete is only queued, so it may finish after the memory entry below is
        // gone.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                ApkAdDownloadDb.getInstance().deleteParams(key);
            }
        });
        synchronized (AdEffectReportCache.class) {
            cache.remove(key);
        }
    }

    public void release(String key) {
    }

    /**
     * Reads the database, not the memory map; returns null for an empty key, a missing row or a
     * failed open.
     */
    public synchronized ReportParams loadParams(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return ApkAdDownloadDb.getInstance().queryParams(key);
    }
}
