/*
 * Sends funnel reports for dynamic ads: bundle config requests, bundle downloads, engine start-up,
 * and per-ad data, engine-ready and view events. Per-ad events take their parameters from the
 * feed's common exposure params, the module id with its bundle version, and the client experiment
 * ids. Bundle and engine events instead go through reportAdEvent, which tags them with
 * business=ad. Two static maps hold state across calls. One records which ad unique ids were
 * already reported for each event type, so the four synchronized per-ad reporters fire once per
 * id. The other keeps the data-received time, which the view events later turn into time_cost, so
 * reportDynamicDataReceived must run first for that cost to be nonzero.
 */
package com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.report;

import com.tencent.ams.dsdk.cache.ModuleConfigCache;
import com.tencent.ams.dsdk.data.ModuleInfo;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadtab.manager.QAdTabExperimentManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class QAdDynamicReportHelper {

    private static final String TAG = "DynamicReportHelper";
    private static final String KEY_EXPERIMENT_ID = "lm_experiment_id";

    /**
     * Keys into sReportCache. Each per-ad event kind has its own set of reported ids, so one id is
     * reported at most once per kind.
     */
    private static final int TYPE_DATA_RECEIVED = 1;
    private static final int TYPE_VIEW_SCREEN = 2;
    private static final int TYPE_VIEW_SHOW = 3;
    private static final int TYPE_ENGINE_READY = 4;

    /**
     * Maps an event type to the unique ids already reported for it. saveCache fills it and
     * checkReported reads it.
     */
    private static final ConcurrentHashMap<Integer, CopyOnWriteArraySet<String>> sReportCache = new ConcurrentHashMap<>();
    /**
     * Maps a unique id to the wall-clock millis when its data-received event was reported.
     * getTimeCost reads it for the view events.
     */
    private static final ConcurrentHashMap<String, Long> sReceivedDataTime = new ConcurrentHashMap<>();

    /**
     * Returns the common exposure and click params for the feed's order item. It gives an empty
     * map when the feed is null or the lookup returns null, so callers can always putAll the
     * result.
     */
    private static Map<String, String> buildCommonReportMap(AdFeedInfo adFeedInfo) {
        Map<String, String> reportMap = new HashMap<>();
        if (adFeedInfo != null) {
            reportMap = QAdVrReport.getCommonExposureClickParams(adFeedInfo.order_item);
        }
        return reportMap == null ? new HashMap<>() : reportMap;
    }

    /**
     * Returns false while no id has been saved for this type. Every caller is synchronized, which
     * keeps this check atomic with the saveCache that follows.
     */
    private static boolean checkReported(String uniqueId, int type) {
        CopyOnWriteArraySet<String> cacheUniqueIds = sReportCache.get(type);
        if (cacheUniqueIds != null) {
            return cacheUniqueIds.contains(uniqueId);
        }
        return false;
    }

    /**
     * Builds the module id and bundle version pair. The version falls back to an empty string when
     * no cached module info exists for the id.
     */
    private static Map<String, String> getModuleInfo(String moduleId) {
        ModuleInfo moduleInfo = ModuleConfigCache.getModuleInfo(moduleId);
        Map<String, String> moduleInfoMap = new HashMap<>();
        moduleInfoMap.put(ParamsKey.BUNDLE_MODULE_ID, moduleId);
        moduleInfoMap.put(ParamsKey.BUNDLE_VERSION, moduleInfo == null ? "" : moduleInfo.getVersion());
        return moduleInfoMap;
    }

    /**
     * Returns the milliseconds since this id's data-received report, or 0 if that report never
     * happened. Example: received at 1000 and called at 1750 gives 750.
     */
    private static long getTimeCost(String unique) {
        Long receivedTime = sReceivedDataTime.get(unique);
        long timeCost = 0;
        if (receivedTime == null) {
            return timeCost;
        }
        timeCost = System.currentTimeMillis() - receivedTime;
        return timeCost;
    }

    /**
     * Falls back to an empty string when the feed, its order item or its id is null. All such
     * feeds therefore share one dedupe slot and one received time.
     */
    private static String getUniqueId(AdFeedInfo adFeedInfo) {
        String unique = adFeedInfo != null && adFeedInfo.order_item != null ? adFeedInfo.order_item.unique_id : null;
        return unique == null ? "" : unique;
    }

    /**
     * Adds business=ad into the given map itself, then reports it. The per-ad feed events skip
     * this method and are sent without that key.
     */
    private static void reportAdEvent(@EventId String eventId, Map paramsMap) {
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        paramsMap.put("business", "ad");
        QAdVideoReportUtils.reportEvent(eventId, paramsMap);
    }

    /**
     * A result code of 0 counts as success. Any other code is sent as fail_reason.
     */
    public static void reportBundleDownloadFinish(String moduleId, int resultCode, long timeCost) {
        QAdLog.i(TAG, "reportBundleDownloadFinish, moduleId: " + moduleId + ", errorCode: " + resultCode + ", timeCost: " + timeCost);
        reportFinishEventWithBundle(EventId.BUNDLE_DOWNLOAD_FINISH, moduleId, resultCode == 0, resultCode, timeCost);
    }

    public static void reportBundleDownloadStart(String moduleId) {
        QAdLog.i(TAG, "reportBundleDownloadStart, moduleId: " + moduleId);
        reportStartEventWithBundle(EventId.BUNDLE_DOWNLOAD_START, moduleId);
    }

    /**
     * Unlike the later per-ad events, this one is neither deduplicated nor synchronized, so every
     * call reports.
     */
    public static void reportDynamicDataBegin(AdFeedInfo adFeedInfo, String moduleId) {
        QAdLog.i(TAG, "reportDynamicDataBegin, moduleId: " + moduleId);
        QAdVideoReportUtils.reportEvent(EventId.DYNAMIC_DATA_BEGIN, buildReportParams(adFeedInfo, moduleId));
    }

    /**
     * Stores the received time before reporting so the view events can measure from it. Saving the
     * id after the report makes repeat calls for the same id return early.
     */
    public static synchronized void reportDynamicDataReceived(AdFeedInfo adFeedInfo, String moduleId) {
        String uniqueId = getUniqueId(adFeedInfo);
        QAdLog.i(TAG, "reportDynamicDataReceived, moduleId: " + moduleId + ", uniqueId: " + uniqueId);
        boolean checkReported = checkReported(uniqueId, TYPE_DATA_RECEIVED);
        if (checkReported) {
            QAdLog.i(TAG, "reportDynamicDataReceived reported.");
            return;
        }
        sReceivedDataTime.put(uniqueId, System.currentTimeMillis());
        QAdVideoReportUtils.reportEvent(EventId.DYNAMIC_ENGINE_DATA_RECEIVED, buildReportParams(adFeedInfo, moduleId));
        saveCache(uniqueId, TYPE_DATA_RECEIVED);
    }

    public static synchronized void reportDynamicEngineReady(AdFeedInfo adFeedInfo, String moduleId, int engineStatus) {
        String uniqueId = getUniqueId(adFeedInfo);
        QAdLog.i(TAG, "reportDynamicEngineReady, moduleId: " + moduleId + ", status: " + engineStatus + ", uniqueId: " + uniqueId);
        boolean checkReported = checkReported(uniqueId, TYPE_ENGINE_READY);
        if (checkReported) {
            QAdLog.i(TAG, "reportDynamicEngineReady reported.");
            return;
        }
        // Status 0 means success and adds no fail_reason. Other statuses map to reason codes: for
        // example, status 3 gives 3, and status 9 falls to ENGINE_STATUS_OTHER, which is 6.
        int isSuccess = (engineStatus == 0) ? 1 : 0;
        Map<String, Object> paramsMap = buildReportParams(adFeedInfo, moduleId);
        paramsMap.put("is_success", isSuccess);
        if (isSuccess == 0) {
            int reportReason;
            switch (engineStatus) {
                case 1:
                    reportReason = NOT_SUPPRORT;
                    break;
                case 2:
                    reportReason = VENDOR_NOT_EXITS;
                    break;
                case 3:
                    reportReason = BUNDLE_NOT_EXITS;
                    break;
                case 4:
                    reportReason = BUNDLE_ERROR;
                    break;
                case 5:
                    reportReason = INIT_RUNNING;
                    break;
                default:
                    reportReason = ENGINE_STATUS_OTHER;
                    break;
            }
            paramsMap.put("fail_reason", reportReason);
        }
        QAdVideoReportUtils.reportEvent(EventId.DYNAMIC_ENGINE_READY, paramsMap);
        saveCache(uniqueId, TYPE_ENGINE_READY);
    }

    public static synchronized void reportDynamicViewScreen(AdFeedInfo adFeedInfo, String moduleId) {
        String uniqueId = getUniqueId(adFeedInfo);
        // The time cost is read before the dedupe check, so it is computed and logged even on a
        // repeat call that then returns.
        long timeCost = getTimeCost(uniqueId);
        QAdLog.i(TAG, "reportDynamicViewScreen, moduleId: " + moduleId + ", timeCost: " + timeCost + ", uniqueId: " + uniqueId);
        boolean checkReported = checkReported(uniqueId, TYPE_VIEW_SCREEN);
        if (checkReported) {
            QAdLog.i(TAG, "reportDynamicViewScreen reported.");
            return;
        }
        Map<String, Object> paramsMap = buildReportParams(adFeedInfo, moduleId);
        paramsMap.put("time_cost", timeCost);
        QAdVideoReportUtils.reportEvent(EventId.DYNAMIC_VIEW_SCREEN, paramsMap);
        saveCache(uniqueId, TYPE_VIEW_SCREEN);
    }

    /**
     * Follows the same flow as reportDynamicViewScreen but is deduplicated under its own type, so
     * screen and show are each reported once per id.
     */
    public static synchronized void reportDynamicViewShow(AdFeedInfo adFeedInfo, String moduleId) {
        String uniqueId = getUniqueId(adFeedInfo);
        long timeCost = getTimeCost(uniqueId);
        QAdLog.i(TAG, "reportDynamicViewShow, moduleId: " + moduleId + ", timeCost: " + timeCost + ", uniqueId: " + getUniqueId(adFeedInfo));
        boolean checkReported = checkReported(uniqueId, TYPE_VIEW_SHOW);
        if (checkReported) {
            QAdLog.i(TAG, "reportDynamicViewShow reported.");
            return;
        }
        Map<String, Object> paramsMap = buildReportParams(adFeedInfo, moduleId);
        paramsMap.put("time_cost", timeCost);
        QAdVideoReportUtils.reportEvent(EventId.DYNAMIC_VIEW_SHOW, paramsMap);
        saveCache(uniqueId, TYPE_VIEW_SHOW);
    }

    /**
     * Shared by the bundle download and engine init finish events. fail_reason is added only on
     * failure, and module info is merged last, so its keys win over any of the same name.
     */
    private static void reportFinishEventWithBundle(@EventId String eventId, String moduleId, boolean success, int reason, long timeCost) {
        QAdLog.i(TAG, "reportFinishEventWithBundle, eventId: " + eventId + ", moduleId: " + moduleId + ", result: " + success + ", reason: " + reason + ", timeCost: " + timeCost);
        Map<String, Object> paramsMap = new HashMap<>();
        int isSuccess = success ? 1 : 0;
        paramsMap.put("is_success", isSuccess);
        if (!success) {
            paramsMap.put("fail_reason", reason);
        }
        paramsMap.put("time_cost", timeCost);
        paramsMap.putAll(getModuleInfo(moduleId));
        reportAdEvent(eventId, paramsMap);
    }

    /**
     * Error code 0 means success. Any other code goes out unchanged as fail_reason, and the cost
     * is always sent as time_cost.
     */
    public static void reportRequestBundleConfigFinish(int errorCode, long cost) {
        QAdLog.i(TAG, "reportRequestBundleConfigFinish, statusCode: " + errorCode + ", timeCost: " + cost);
        Map<String, Object> paramsMap = new HashMap<>();
        int isSuccess = (errorCode == 0) ? 1 : 0;
        paramsMap.put("is_success", isSuccess);
        paramsMap.put("time_cost", cost);
        if (isSuccess == 0) {
            paramsMap.put("fail_reason", errorCode);
        }
        reportAdEvent(EventId.REQUEST_BUNDLE_CONFIG_FINISH, paramsMap);
    }

    public static void reportRequestBundleConfigStart() {
        QAdLog.i(TAG, "reportRequestBundleConfigStart");
        reportAdEvent(EventId.REQUEST_BUNDLE_CONFIG_START, new HashMap<>());
    }

    private static void reportStartEventWithBundle(@EventId String eventId, String moduleId) {
        QAdLog.i(TAG, "reportStartEventWithBundle, eventId: " + eventId + ", moduleId: " + moduleId);
        reportAdEvent(eventId, getModuleInfo(moduleId));
    }

    public static void reportWormholeEngineInitFinish(String moduleId, int errorCode, long timeCost) {
        QAdLog.i(TAG, "reportWormholeEngineInitFinish, moduleId: " + moduleId + ", errorCode: " + errorCode + ", timeCost: " + timeCost);
        boolean success = errorCode == 0;
        int reason;
        // Codes 0 to 4 keep their value as the reason, and any other code becomes
        // ENGINE_INIT_OTHER, which is 5. Example: code 7 gives success false and reason 5. Success
        // comes from the raw code, so code 0 never sends a reason.
        switch (errorCode) {
            case OK:
                reason = 0;
                break;
            case 1:
                reason = 1;
                break;
            case VENDOR_NOT_EXITS:
                reason = 2;
                break;
            case BUNDLE_NOT_EXITS:
                reason = 3;
                break;
            case BUNDLE_ERROR:
                reason = 4;
                break;
            default:
                reason = ENGINE_INIT_OTHER;
                break;
        }
        reportFinishEventWithBundle(EventId.WORMHOLE_ENGINE_INIT_FINISH, moduleId, success, reason, timeCost);
    }

    public static void reportWormholeEngineInitStart(String moduleId) {
        QAdLog.i(TAG, "reportWormholeEngineInitStart, moduleId: " + moduleId);
        reportStartEventWithBundle(EventId.WORMHOLE_ENGINE_INIT_START, moduleId);
    }

    /**
     * Creates the set for a type on first use. It is only called from the synchronized reporters,
     * which keeps this get-then-put from racing.
     */
    private static void saveCache(String uniqueId, int type) {
        CopyOnWriteArraySet<String> cacheUniqueIds = sReportCache.get(type);
        if (cacheUniqueIds == null) {
            cacheUniqueIds = new CopyOnWriteArraySet<>();
            sReportCache.put(type, cacheUniqueIds);
        }
        cacheUniqueIds.add(uniqueId);
    }

    /**
     * Annotation type that holds the event id strings and marks String parameters that take one.
     */
    public @interface EventId {
        String BUNDLE_DOWNLOAD_FINISH = "ad_conversionfunnel_dynamic_bundle_download_success";
        String BUNDLE_DOWNLOAD_START = "ad_conversionfunnel_dynamic_bundle_download_begin";

        String DYNAMIC_DATA_BEGIN = "ad_conversionfunnel_dynamic_data_begin";
        String DYNAMIC_ENGINE_DATA_RECEIVED = "ad_conversionfunnel_dynamic_engine_data_received";
        String DYNAMIC_ENGINE_READY = "ad_conversionfunnel_dynamic_engine_ready";
        String DYNAMIC_VIEW_SHOW = "ad_conversionfunnel_dynamic_view_show";
        String DYNAMIC_VIEW_SCREEN = "ad_conversionfunnel_dynamic_view_screen";

        String WORMHOLE_ENGINE_INIT_FINISH = "ad_conversionfunnel_dynamic_engine_success";
        String WORMHOLE_ENGINE_INIT_START = "ad_conversionfunnel_dynamic_engine_begin";

        String REQUEST_BUNDLE_CONFIG_FINISH = "ad_conversionfunnel_dynamic_bundle_success";
        String REQUEST_BUNDLE_CONFIG_START = "ad_conversionfunnel_dynamic_bundle_begin";
    }

    /**
     * Report map keys for the bundle's module id and version.
     */
    public @interface ParamsKey {
        String BUNDLE_MODULE_ID = "bundle_mod_id";
        String BUNDLE_VERSION = "bundle_version";
    }

    /**
     * Merge order matters on a key clash: module info goes in after the common params, and the
     * experiment ids go in last. Returns a fresh map that callers add their own keys to.
     */
    private static Map<String, Object> buildReportParams(AdFeedInfo adFeedInfo, String moduleId) {
        Map<String, Object> reportParams = new HashMap<>();
        reportParams.putAll(buildCommonReportMap(adFeedInfo));
        reportParams.putAll(getModuleInfo(moduleId));
        reportParams.put(KEY_EXPERIMENT_ID, QAdTabExperimentManager.getInstance().getClientExperiments());
        return reportParams;
    }

    /**
     * Reason and status codes used by the engine-ready and engine-init reporters.
     */
    private static final int OK = 0;
    private static final int NOT_SUPPRORT = 1;
    private static final int VENDOR_NOT_EXITS = 2;
    private static final int BUNDLE_NOT_EXITS = 3;
    private static final int BUNDLE_ERROR = 4;
    private static final int INIT_RUNNING = 5;
    private static final int ENGINE_INIT_OTHER = 5;
    private static final int ENGINE_STATUS_OTHER = 6;
}
