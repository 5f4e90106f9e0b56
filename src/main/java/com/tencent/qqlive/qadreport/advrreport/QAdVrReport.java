/*
 * Static entry point for the ad's VR reports. Views get an element id, params and a report policy
 * through QAdVideoReportUtils. Exposure and click reports start from the params stored on the
 * view, overlay page, report and element data, and send one event. Conversion funnel reports start
 * from a VideoReportInfo's click report info or a JSON string of it, add the step's fields and
 * send. The only shared state is the pending arrive-app-out listener, replaced and consumed under
 * the class lock.
 */
package com.tencent.qqlive.qadreport.advrreport;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.lifecycle.LifeCycleManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The ad side's VR (DT) reports: binds element ids and params to views, and reports exposures,
 * clicks and the conversion funnel events through {@link QAdVideoReportUtils}.
 */
public class QAdVrReport {

    private static final String TAG = "QAdVrReport";

    /**
     * In report maps, eid holds the element id, cur_pg the current page map with pgid inside it,
     * and ref_ele the referring element map.
     */
    public static final String KEY_EID = "eid";
    public static final String KEY_CUR_PG = "cur_pg";
    public static final String KEY_PGID = "pgid";
    public static final String KEY_REF_ELE = "ref_ele";
    /**
     * The event keys of the two exposure kinds that reportExposure sends.
     */
    public static final String EVENT_ORIGIN_EXPOSURE = "originalexposure";
    public static final String EVENT_EFFECT_EXPOSURE = "effectiveexposure";

    /** Element ids of the ad views. */
    @StringDef({ElementID.WHOLE_AD, ElementID.POSTER, ElementID.AD_ACTION, ElementID.AD_HEAD, ElementID.AD_TITLE,
            ElementID.AD_NAME, ElementID.AD_SKIP, ElementID.AD_SOUND, ElementID.CLOSE, ElementID.FULLSCREEN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ElementID {
        String WHOLE_AD = "whole_ad";
        String POSTER = "poster";
        String AD_ACTION = "ad_action";
        String AD_HEAD = "ad_head";
        String AD_TITLE = "ad_title";
        String AD_NAME = "ad_name";
        String AD_SKIP = "ad_skip";
        String AD_SOUND = "ad_sound";
        String CLOSE = "close";
        String FULLSCREEN = "fullscreen";
    }

    /** Which events the VR SDK reports by itself for a bound element. */
    @IntDef({ReportPolicy.REPORT_NONE, ReportPolicy.REPORT_CLICK, ReportPolicy.REPORT_EXPOSURE, ReportPolicy.REPORT_ALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportPolicy {
        // REPORT_ALL equals REPORT_CLICK plus REPORT_EXPOSURE.
        int REPORT_NONE = 0;
        int REPORT_CLICK = 1;
        int REPORT_EXPOSURE = 2;
        int REPORT_ALL = 3;
    }

    /** The pending "arrive app out" report of the last app opened, held until the app goes to the background. */
    private static LifeCycleManager.LifeCycleListener sArriveAppOutListener;

    // ---------------------------------------------------------------- element binding

    /**
     * Binds an element id and its params to a view and sets which events the VR SDK reports for it.
     */
    public static void bindVrReport(@ReportPolicy int policy, View view, @ElementID String elementId,
                                    Map<String, ?> params) {
        // A null view is ignored; the element data is set before the policy.
        if (view == null) {
            return;
        }
        QAdVideoReportUtils.setElementData(view, elementId, params);
        QAdVideoReportUtils.setReportPolicy(view, policy);
    }

    public static Map<String, Object> getViewParams(View view) {
        // May return null, and each caller here checks for it.
        return QAdVideoReportUtils.paramsForView(view);
    }

    /**
     * True when the view params hold no current page params.
     */
    public static boolean isPageParamsEmpty(Map<String, ?> viewParams) {
        // Example: {cur_pg: {pgid: home}} is not empty, while a missing cur_pg, a non-map cur_pg
        // or an empty map all count as empty.
        if (viewParams == null || viewParams.isEmpty()) {
            return true;
        }
        Object curPg = viewParams.get(KEY_CUR_PG);
        return !(curPg instanceof Map) || ((Map<?, ?>) curPg).isEmpty();
    }

    /**
     * Default page params for a report sent outside any page: the page id and its channel.
     */
    public static Map<String, Object> generateDefaultPageParams(String pageId, String channelId) {
        // Produces {cur_pg: {pgid: pageId, PAGE_ID key: channelId}}.
        Map<String, Object> curPg = new HashMap<>();
        curPg.put(KEY_PGID, pageId);
        curPg.put(VRReportDefine.ReportParam.PAGE_ID, channelId);
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_CUR_PG, curPg);
        return params;
    }

    public static void setPageIdForActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // The page id is the activity's simple class name, so two instances of one activity class
        // share it.
        QAdVideoReportUtils.setVrPageId(activity, activity.getClass().getSimpleName());
    }

    // ---------------------------------------------------------------- order params

    public static Map<String, String> getCommonExposureClickParams(Object orderItem) {
        // These four getters only pass the raw order object on to VRParamParseUtils.
        return VRParamParseUtils.getCommonExposureClickParams(orderItem);
    }

    public static Map<String, String> getPosterClickParams(Object orderItem) {
        return VRParamParseUtils.getPosterClickParams(orderItem);
    }

    public static Map<String, String> getActionButtonClickParams(Object orderItem) {
        return VRParamParseUtils.getActionButtonClickParams(orderItem);
    }

    public static Map<String, String> getPlayReportParams(Object orderItem) {
        return VRParamParseUtils.getPlayReportParams(orderItem);
    }

    // ---------------------------------------------------------------- exposure and click

    public static void reportOriginExposure(View view, QAdVrReportParams params) {
        // The overloads differ only in the page params and element id they pass; each ...WithId
        // variant taking a String matches the overload taking a String elementId.
        reportExposure(EVENT_ORIGIN_EXPOSURE, view, params, null, null);
    }

    public static void reportOriginExposure(View view, QAdVrReportParams params, Map<String, ?> pageParams) {
        reportExposure(EVENT_ORIGIN_EXPOSURE, view, params, pageParams, null);
    }

    public static void reportOriginExposure(View view, QAdVrReportParams params, String elementId) {
        reportExposure(EVENT_ORIGIN_EXPOSURE, view, params, null, elementId);
    }

    public static void reportOriginExposureWithId(View view, QAdVrReportParams params, String elementId) {
        reportExposure(EVENT_ORIGIN_EXPOSURE, view, params, null, elementId);
    }

    public static void reportOriginExposureWithId(View view, QAdVrReportParams params, Map<String, ?> pageParams,
                                                  String elementId) {
        reportExposure(EVENT_ORIGIN_EXPOSURE, view, params, pageParams, elementId);
    }

    /**
     * The effective exposure overloads mirror the original ones, with EVENT_EFFECT_EXPOSURE as the
     * key.
     */
    public static void reportEffectExposure(View view, QAdVrReportParams params) {
        reportExposure(EVENT_EFFECT_EXPOSURE, view, params, null, null);
    }

    public static void reportEffectExposure(View view, QAdVrReportParams params, Map<String, ?> pageParams) {
        reportExposure(EVENT_EFFECT_EXPOSURE, view, params, pageParams, null);
    }

    public static void reportEffectExposure(View view, QAdVrReportParams params, String elementId) {
        reportExposure(EVENT_EFFECT_EXPOSURE, view, params, null, elementId);
    }

    public static void reportEffectExposureWithId(View view, QAdVrReportParams params, String elementId) {
        reportExposure(EVENT_EFFECT_EXPOSURE, view, params, null, elementId);
    }

    public static void reportEffectExposureWithId(View view, QAdVrReportParams params, Map<String, ?> pageParams,
                                                  String elementId) {
        reportExposure(EVENT_EFFECT_EXPOSURE, view, params, pageParams, elementId);
    }

    /**
     * Impression start and end build their params the same way under their own event keys.
     */
    public static void reportImp(View view, QAdVrReportParams params, String elementId) {
        reportExposure(VRReportDefine.ReportKey.AD_IMP, view, params, null, elementId);
    }

    public static void reportImpEnd(View view, QAdVrReportParams params, String elementId) {
        reportExposure(VRReportDefine.ReportKey.AD_IMP_END, view, params, null, elementId);
    }

    /**
     * Reports an exposure event with the view's page info and the given params.
     */
    public static void reportExposureWithPgInfo(View view, String eventKey, QAdVrReportParams params) {
        // The caller supplies the event key; no page params or element id are added.
        reportExposure(eventKey, view, params, null, null);
    }

    /**
     * The params of an exposure: the view's VR params, then the page params given (as the current
     * page when the view has none), the report params and the element id.
     */
    private static void reportExposure(String eventKey, View view, QAdVrReportParams params,
                                       Map<String, ?> pageParams, String elementId) {
        // Without a view, the event is only logged, never reported.
        if (view == null) {
            QAdLog.i(TAG, "reportExposure: no view, event=" + eventKey);
            return;
        }
        Map<String, Object> reportParams = new HashMap<>();
        Map<String, Object> viewParams = getViewParams(view);
        if (viewParams != null) {
            reportParams.putAll(viewParams);
        }
        // Page params are only a fallback: they go in as cur_pg when the view params lack a
        // non-empty cur_pg map, and empty page params are ignored.
        if (pageParams != null && !pageParams.isEmpty() && isPageParamsEmpty(reportParams)) {
            reportParams.put(KEY_CUR_PG, pageParams);
        }
        if (params != null) {
            // Report params come after, so they can replace view keys, cur_pg included.
            reportParams.putAll(params.getReportParams());
        }
        // An empty element id keeps any eid from the view params; a non-empty one replaces it.
        if (!TextUtils.isEmpty(elementId)) {
            reportParams.put(KEY_EID, elementId);
        }
        QAdVideoReportUtils.reportEvent(eventKey, reportParams);
    }

    /**
     * Reports a click of a view: its VR params overlaid with the given params.
     */
    public static void reportClickWithParams(View view, Map<String, ?> params) {
        // A null view still reports a click, carrying only the given params.
        Map<String, Object> reportParams = new HashMap<>();
        if (view != null) {
            Map<String, Object> viewParams = getViewParams(view);
            if (viewParams != null) {
                reportParams.putAll(viewParams);
            }
        }
        if (params != null) {
            // Given params override the view's params on a shared key.
            reportParams.putAll(params);
        }
        QAdVideoReportUtils.reportEvent(VRReportDefine.ReportKey.CLICK, reportParams);
    }

    public static void reportClick(View view) {
        reportClickWithParams(view, null);
    }

    /**
     * A click with the clicked button's type and the action type of the click.
     */
    public static void reportClick(View view, int buttonType, int clickActionType) {
        // These two keys override view params of the same name.
        Map<String, Object> params = new HashMap<>();
        params.put("button_type", buttonType);
        params.put(VRReportDefine.ReportParam.AD_ACTION_TYPE, clickActionType);
        reportClickWithParams(view, params);
    }

    // ---------------------------------------------------------------- conversion funnel

    /**
     * Sets a param of the referring element ("ref_ele") of a report, creating it when absent.
     */
    @SuppressWarnings("unchecked")
    public static void addRefEleParam(Map<String, Object> params, String key, Object value) {
        // A null map or key leaves the params unchanged.
        if (params == null || key == null) {
            return;
        }
        Object refEle = params.get(KEY_REF_ELE);
        Map<String, Object> refEleMap;
        if (refEle instanceof Map) {
            // The existing ref_ele map is copied, not changed, and the copy is put back; a non-map
            // ref_ele is dropped. Example: {ref_ele: {eid: poster}} with key pos and value 2
            // becomes {ref_ele: {eid: poster, pos: 2}} in a new inner map.
            refEleMap = new HashMap<>((Map<String, Object>) refEle);
        } else {
            refEleMap = new HashMap<>();
        }
        refEleMap.put(key, value);
        params.put(KEY_REF_ELE, refEleMap);
    }

    public static void reportOpenAppVrEvent(VideoReportInfo reportInfo, boolean isSuccess, String packageName,
                                            @VRReportDefine.SceneType int sceneType) {
        // All three public overloads reach the map version: toParams converts a report info and
        // jsonToMap a JSON string.
        reportOpenAppVrEvent(toParams(reportInfo), isSuccess, packageName, sceneType, null);
    }

    public static void reportOpenAppVrEvent(VideoReportInfo reportInfo, boolean isSuccess, String packageName,
                                            @VRReportDefine.SceneType int sceneType, QAdVrReportParams extraParams) {
        reportOpenAppVrEvent(toParams(reportInfo), isSuccess, packageName, sceneType,
                extraParams == null ? null : extraParams.getReportParams());
    }

    public static void reportOpenAppVrEvent(String reportInfoJson, boolean isSuccess, String packageName,
                                            @VRReportDefine.SceneType int sceneType) {
        reportOpenAppVrEvent(jsonToMap(reportInfoJson), isSuccess, packageName, sceneType, null);
    }

    private static void reportOpenAppVrEvent(Map<String, Object> params, boolean isSuccess, String packageName,
                                             int sceneType, Map<String, ?> extraParams) {
        // The result uses the OpenAppResult constants rather than 1 or 0; extra params go in last
        // and can override all three fixed keys.
        params.put(VRReportDefine.ReportParam.IS_SUCCESS,
                isSuccess ? VRReportDefine.OpenAppResult.SUCCESS : VRReportDefine.OpenAppResult.FAIL);
        params.put(VRReportDefine.ReportParam.PACKAGENAME, packageName == null ? "" : packageName);
        params.put(VRReportDefine.ReportParam.SCENE_TYPE, sceneType);
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        QAdVideoReportUtils.reportEvent(VRReportDefine.ReportKey.OPEN_APP, params);
    }

    public static void reportIsPreInstall(VideoReportInfo reportInfo, boolean isPreInstall) {
        Map<String, Object> params = toParams(reportInfo);
        // The flag is sent as 1 or 0.
        params.put(VRReportDefine.ReportParam.IS_PREINSTALL, isPreInstall ? 1 : 0);
        QAdVideoReportUtils.reportEvent(VRReportDefine.ReportKey.AD_CONVERSIONFUNNEL_IS_PREINSTALL, params);
    }

    public static void reportPopupJudge(VideoReportInfo reportInfo, String popupStatus, String arriveLinkType) {
        Map<String, Object> params = toParams(reportInfo);
        // Popup status and link type are sent as given, null included.
        params.put(VRReportDefine.ReportParam.AD_POPUP_STATU, popupStatus);
        params.put(VRReportDefine.ReportParam.ARRIVE_LINK_TYPE, arriveLinkType);
        QAdVideoReportUtils.reportEvent(VRReportDefine.ReportKey.AD_CONVERSIONFUNNEL_POPUP_JUDGE, params);
    }

    public static void reportIsInWhitelist(VideoReportInfo reportInfo, boolean isInWhitelist, String arriveLinkType) {
        Map<String, Object> params = toParams(reportInfo);
        params.put(VRReportDefine.ReportParam.ISIN_WHITELIST, isInWhitelist ? 1 : 0);
        params.put(VRReportDefine.ReportParam.ARRIVE_LINK_TYPE, arriveLinkType);
        QAdVideoReportUtils.reportEvent(VRReportDefine.ReportKey.AD_CONVERSIONFUNNEL_WHITELIST, params);
    }

    public static void reportArriveInterface(VideoReportInfo reportInfo, String popupStatus, String arriveLinkType,
                                             boolean isOpenSuccess, String hasReadyUrl) {
        reportArriveInterface(toParams(reportInfo), popupStatus, arriveLinkType, isOpenSuccess, hasReadyUrl);
    }

    public static void reportArriveInterface(String reportInfoJson, String popupStatus, String arriveLinkType,
                                             boolean isOpenSuccess, String hasReadyUrl) {
        reportArriveInterface(jsonToMap(reportInfoJson), popupStatus, arriveLinkType, isOpenSuccess, hasReadyUrl);
    }

    private static void reportArriveInterface(Map<String, Object> params, String popupStatus, String arriveLinkType,
                                              boolean isOpenSuccess, String hasReadyUrl) {
        // Here success is sent as 1 or 0, and has_ready_url is the caller's string as-is.
        params.put(VRReportDefine.ReportParam.AD_POPUP_STATU, popupStatus);
        params.put(VRReportDefine.ReportParam.ARRIVE_LINK_TYPE, arriveLinkType);
        params.put(VRReportDefine.ReportParam.IS_SUCCESS, isOpenSuccess ? 1 : 0);
        params.put("has_ready_url", hasReadyUrl);
        QAdVideoReportUtils.reportEvent(VRReportDefine.ReportKey.AD_CONVERSIONFUNNEL_ARRIVE_INTERFACE, params);
    }

    public static void registerArriveAppOutListener(VideoReportInfo reportInfo, String popupStatus, long startTime) {
        registerArriveAppOutListener(toParams(reportInfo), popupStatus, startTime);
    }

    public static void registerArriveAppOutListener(String reportInfoJson, String popupStatus, long startTime) {
        registerArriveAppOutListener(jsonToMap(reportInfoJson), popupStatus, startTime);
    }

    /**
     * When the app next goes to the background (the opened app came to the front), reports
     * "arrive app out" with the time since the open began; a later open replaces a pending one.
     */
    private static synchronized void registerArriveAppOutListener(final Map<String, Object> params,
                                                                  final String popupStatus, final long startTime) {
        // The manager holds its listeners weakly: the pending one is held here until it reports.
        sArriveAppOutListener = new LifeCycleManager.LifeCycleListener() {
            // Coming to the foreground needs no action.
            @Override
            public void onForeground() {
            }

            @Override
            public void onBackground() {
                synchronized (QAdVrReport.class) {
                    // Only the latest listener reports: one replaced by a later registration
                    // returns here. Clearing the field under the class lock lets each listener
                    // report at most once.
                    if (sArriveAppOutListener != this) {
                        return;
                    }
                    sArriveAppOutListener = null;
                }
                // The captured params get these fields only now. Example: a startTime of 1000 and
                // a background at 3500 milliseconds give TIME_CONSUMING 2500.
                params.put(VRReportDefine.ReportParam.AD_POPUP_STATU, popupStatus);
                params.put(VRReportDefine.ReportParam.TIME_CONSUMING, System.currentTimeMillis() - startTime);
                QAdVideoReportUtils.reportEvent(VRReportDefine.ReportKey.AD_CONVERSIONFUNNEL_ADR_ARRIVE_APPOUT, params);
            }
        };
        // Added while this synchronized method holds the lock, so an onBackground on another
        // thread waits until the field points to this listener.
        LifeCycleManager.getInstance().addListener(sArriveAppOutListener);
    }

    public static void reportOpenMiniVrEvent(VideoReportInfo reportInfo, int openMiniType, String appName,
                                             String miniProgramId, boolean isSuccess, boolean isInstallWx,
                                             @VRReportDefine.SceneType int sceneType, int errCode,
                                             boolean isPreloadPackage, boolean isPreloadEnv) {
        reportOpenMiniVrEvent(toParams(reportInfo), openMiniType, appName, miniProgramId, isSuccess, isInstallWx,
                sceneType, errCode, isPreloadPackage, isPreloadEnv);
    }

    public static void reportOpenMiniVrEvent(String reportInfoJson, int openMiniType, String appName,
                                             String miniProgramId, boolean isSuccess, boolean isInstallWx,
                                             @VRReportDefine.SceneType int sceneType, int errCode,
                                             boolean isPreloadPackage, boolean isPreloadEnv) {
        reportOpenMiniVrEvent(jsonToMap(reportInfoJson), openMiniType, appName, miniProgramId, isSuccess,
                isInstallWx, sceneType, errCode, isPreloadPackage, isPreloadEnv);
    }

    private static void reportOpenMiniVrEvent(Map<String, Object> params, int openMiniType, String appName,
                                              String miniProgramId, boolean isSuccess, boolean isInstallWx,
                                              int sceneType, int errCode, boolean isPreloadPackage,
                                              boolean isPreloadEnv) {
        // Null names and ids become empty strings and each boolean becomes 1 or 0; no extra params
        // are merged in this step.
        params.put(VRReportDefine.ReportParam.OPEN_MINI_TYPE, openMiniType);
        params.put(VRReportDefine.ReportParam.APP_NAME, appName == null ? "" : appName);
        params.put(VRReportDefine.ReportParam.MINI_ID, miniProgramId == null ? "" : miniProgramId);
        params.put(VRReportDefine.ReportParam.IS_SUCCESS, isSuccess ? 1 : 0);
        params.put("is_install_wx", isInstallWx ? 1 : 0);
        params.put(VRReportDefine.ReportParam.SCENE_TYPE, sceneType);
        params.put(VRReportDefine.ReportParam.ERROR_CODE, errCode);
        params.put(VRReportDefine.ReportParam.IS_PRELOAD_PACKAGE, isPreloadPackage ? 1 : 0);
        params.put(VRReportDefine.ReportParam.IS_PRELOAD_ENVIRONMENT, isPreloadEnv ? 1 : 0);
        QAdVideoReportUtils.reportEvent(VRReportDefine.ReportKey.OPEN_MINI, params);
    }

    /**
     * A landing page that leaves the web (a URL of another scheme, such as an app's deep link)
     * reaches the conversion funnel's "arrive interface" step, with the web view's VR params.
     */
    public static void reportConversionFunnelEvent(String url, View webView) {
        // A null or empty URL reports nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "about".equalsIgnoreCase(scheme) || "javascript".equalsIgnoreCase(scheme)
                || "file".equalsIgnoreCase(scheme) || "data".equalsIgnoreCase(scheme)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        if (webView != null) {
            Map<String, Object> viewParams = getViewParams(webView);
            if (viewParams != null) {
                params.putAll(viewParams);
            }
        }
        // The scheme, in its original case, is sent as the link type.
        params.put(VRReportDefine.ReportParam.ARRIVE_LINK_TYPE, scheme);
        QAdVideoReportUtils.reportEvent(VRReportDefine.ReportKey.AD_CONVERSIONFUNNEL_ARRIVE_INTERFACE, params);
    }

    // ---------------------------------------------------------------- report info

    /**
     * The params of a report info written by {@link VideoReportInfo#getAllReportInfoJsonStr()};
     * empty for empty or unreadable JSON.
     */
    public static Map<String, Object> videoReportInfoFromJson(String json) {
        return jsonToMap(json);
    }

    private static Map<String, Object> toParams(@Nullable VideoReportInfo reportInfo) {
        // A null report info gives a new empty map, so the callers can add their fields.
        return reportInfo == null ? new HashMap<String, Object>() : reportInfo.getClickReportInfo();
    }

    /**
     * A JSON object as a map, nested objects and arrays as maps and lists, JSON nulls of objects
     * left out; empty for empty or unreadable JSON.
     */
    private static Map<String, Object> jsonToMap(String json) {
        // Null or empty text gives an empty map without parsing.
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        try {
            return toMap(new JSONObject(json));
        } catch (Exception e) {
            QAdLog.e(TAG, "jsonToMap: " + e);
            return new HashMap<>();
        }
    }

    private static Map<String, Object> toMap(JSONObject object) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Each value is converted recursively before the null check.
            Object value = fromJson(object.opt(key));
            // a JSON null is left out, so a report never carries a null value
            if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    private static Object fromJson(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            // Elements are converted in order; a JSON null element becomes a null list entry,
            // since only toMap drops nulls.
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.opt(i)));
            }
            return list;
        }
        // Other values pass through unchanged, and JSONObject.NULL becomes Java null.
        return value == JSONObject.NULL ? null : value;
    }
}
