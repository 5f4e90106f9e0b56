/*
 * Turns the JCE ad order held by the instance into the protobuf report structures. reportDict
 * gathers up to six JCE AdReport objects (origin exposure, exposure, empty, playback, click and
 * effect) from the order's exposure and action items. It wraps each one through createAdReportList
 * into a one-entry AdReportList that carries a placeholder dictionary built from the position
 * item, then keys them by AdReportType value. vrReportDict does the same for VR items through
 * getAdVRReportList. The remaining public getters copy ids, keys, flags and experiment data, using
 * empty defaults where parts of the order are null. Nothing is cached, so every call reads the
 * order afresh.
 */
package com.tencent.qqlive.qadsplash.utils.linkage;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdVRReportItem;
import com.tencent.qqlive.protocol.pb.AdExtraReportItem;
import com.tencent.qqlive.protocol.pb.AdReportList;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.protocol.pb.AdVRReportList;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportParamsGetter {

    /**
     * The single source order that every getter reads; the shown code assigns it only in the
     * constructor.
     */
    @NonNull
    private AdFocusOrderInfo orderInfo;

    public ReportParamsGetter(@NonNull AdFocusOrderInfo adFocusOrderInfo) {
        orderInfo = adFocusOrderInfo;
    }

    /**
     * Returns null for a null input, which lets reportDict leave that report type out of its map.
     */
    private AdReportList createAdReportList(AdReport jceReport) {
        if (jceReport == null) {
            return null;
        }
        List<com.tencent.qqlive.protocol.pb.AdReport> report_list = new ArrayList<>();
        List<String> origin_url = new ArrayList<>();
        // One shared empty list serves as the fallback for both the api and the sdk URL lists.
        ArrayList adReportEmptyUrl = new ArrayList<>(0);
        // The JCE url is added without a check, so report_urls always holds exactly one entry,
        // even when that url is null or empty.
        origin_url.add(jceReport.url);
        // Lists that AdCoreUtils.isEmpty reports as empty are swapped for the empty fallback;
        // otherwise the JCE list object itself is handed to the builder.
        List<String> api_urls = !AdCoreUtils.isEmpty(jceReport.apiReportUrl) ? jceReport.apiReportUrl
                : adReportEmptyUrl;
        List<String> sdk_urls = !AdCoreUtils.isEmpty(jceReport.sdkReportUrl) ? jceReport.sdkReportUrl
                : adReportEmptyUrl;
        com.tencent.qqlive.protocol.pb.AdReport adReport = new com.tencent.qqlive.protocol.pb.AdReport.Builder()
                .report_urls(origin_url).api_urls(api_urls).sdk_urls(sdk_urls).build();
        report_list.add(adReport);
        // Every report list gets its own freshly built placeholder dictionary taken from the
        // current position item.
        AdReportList adReportList = new AdReportList.Builder().report_list(report_list)
                .reporter_dict(spaReporterDict())
                .build();
        return adReportList;
    }

    /**
     * The caller must pass a non-null item; a null or empty vrReportMap becomes a new empty map
     * before it is built.
     */
    private AdVRReportList getAdVRReportList(@NonNull AdVRReportItem adVRReportItem) {
        Map<String, String> vr_report_map = !AdCoreUtils.isEmpty(adVRReportItem.vrReportMap)
                ? adVRReportItem.vrReportMap
                : new HashMap<>(0);
        AdVRReportList adVRReportList
                = new AdVRReportList.Builder().report_dict(vr_report_map).build();
        return adVRReportList;
    }

    /**
     * Returns null when either the exposure item or its empty report is missing.
     */
    private AdReport getEmptyJCEReport() {
        AdInSideVideoExposureItem exposureItem = orderInfo.exposureItem;
        if (exposureItem != null) {
            AdReport emptyReport = exposureItem.emptyReport;
            if (emptyReport != null) {
                return emptyReport;
            }
        }

        return null;
    }

    private AdReport getPlayJCEReport() {
        AdInSideVideoExposureItem exposureItem = orderInfo.exposureItem;
        if (exposureItem != null) {
            AdReport playbackReport = exposureItem.playbackReport;
            if (playbackReport != null) {
                return playbackReport;
            }
        }

        return null;
    }

    /**
     * Returns null when actionInfo or actionReport is missing, and also when clickReport itself is
     * null.
     */
    private AdReport getClickJCEReport() {
        AdAction actionInfo = orderInfo.actionInfo;
        if (actionInfo != null) {
            AdActionReport actionReport = actionInfo.actionReport;
            if (actionReport != null) {
                return actionReport.clickReport;
            }
        }

        return null;
    }

    private AdReport getEffectJCEReport() {
        AdAction actionInfo = orderInfo.actionInfo;
        if (actionInfo != null) {
            AdActionReport actionReport = actionInfo.actionReport;
            if (actionReport != null) {
                return actionReport.effectReport;
            }
        }

        return null;
    }

    /**
     * Only index 0 of originExposureReportList is converted; with three reports in the list, the
     * other two are ignored.
     */
    private AdReport getOriginExposureJCEReport() {
        AdInSideVideoExposureItem exposureItem = orderInfo.exposureItem;
        if (exposureItem != null && !AdCoreUtils.isEmpty(exposureItem.originExposureReportList)) {
            return orderInfo.exposureItem.originExposureReportList.get(0);
        }
        return null;
    }



    /**
     * Like the origin exposure lookup, only the first entry of exposureReportList is used.
     */
    private AdReport getExposureJCEReport() {
        AdInSideVideoExposureItem exposureItem = orderInfo.exposureItem;
        if (exposureItem != null && !AdCoreUtils.isEmpty(exposureItem.exposureReportList)) {
            return orderInfo.exposureItem.exposureReportList.get(0);
        }
        return null;
    }

    /**
     * Entries with a null key or a null item are skipped. A null or empty source map gives back a
     * new, empty, mutable map.
     */
    public Map<Integer, AdVRReportList> vrReportDict() {
        Map<Integer, AdVRReportList> vrMap = new HashMap<>();
        Map<Integer, AdVRReportItem> jceVrMap = orderInfo.vrReportMap;
        if (jceVrMap != null && jceVrMap.size() != 0) {
            for (Map.Entry<Integer, AdVRReportItem> entry : jceVrMap.entrySet()) {
                AdVRReportItem jceVR = entry.getValue();
                Integer key = entry.getKey();
                if (key != null && jceVR != null) {
                    AdVRReportList adVRReportList = getAdVRReportList(jceVR);
                    vrMap.put(key, adVRReportList);
                }
            }
        }
        return vrMap;
    }

    /**
     * Builds the three position placeholders. For example, position 2 and absPosition 7 give
     * "__SEQ__" as "2" and "__ABS_SEQ__" as "7". channelId is stored as is. Without a position
     * item the map stays empty.
     */
    private Map<String, String> spaReporterDict() {
        final Map<String, String> dict = new HashMap<>(3);
        final AdPositionItem adPositionItem = orderInfo.positionItem;
        if (adPositionItem == null) {
            return dict;
        }
        dict.put("__CHANNEL_ID__", adPositionItem.channelId);
        dict.put("__SEQ__", String.valueOf(adPositionItem.position));
        dict.put("__ABS_SEQ__", String.valueOf(adPositionItem.absPosition));

        return dict;
    }

    public String orderId() {
        return orderInfo.adId;
    }

    /**
     * Each report type gets a key only when its JCE report exists. For example, an order whose
     * exposure item holds only a playbackReport and that has no actionInfo gives a map with the
     * single key AD_REPORT_TYPE_PLAY_BACK.
     */
    public Map<Integer, AdReportList> reportDict() {
        Map<Integer, AdReportList> adReportDict = new HashMap<>();

        AdReport originExposureJCEReport = getOriginExposureJCEReport();
        AdReportList originExposureProtoReport = createAdReportList(originExposureJCEReport);

        AdReport exposureJCEReport = getExposureJCEReport();
        AdReportList exposureProtoReport = createAdReportList(exposureJCEReport);

        AdReport emptyJCEReport = getEmptyJCEReport();
        AdReportList emptyProtoReport = createAdReportList(emptyJCEReport);

        AdReport playJCEReport = getPlayJCEReport();
        AdReportList playProtoReport = createAdReportList(playJCEReport);

        AdReport clickJCEReport = getClickJCEReport();
        AdReportList clickProtoReport = createAdReportList(clickJCEReport);

        AdReport effectJCEReport = getEffectJCEReport();
        AdReportList effectProtoReport = createAdReportList(effectJCEReport);

        if (originExposureProtoReport != null) {
            adReportDict.put(AdReportType.AD_REPORT_TYPE_ORIGIN_EXPOSURE.getValue(), originExposureProtoReport);
        }
        if (exposureProtoReport != null) {
            adReportDict.put(AdReportType.AD_REPORT_TYPE_EXPOSURE.getValue(), exposureProtoReport);
        }
        if (emptyProtoReport != null) {
            adReportDict.put(AdReportType.AD_REPORT_TYPE_EMPTY.getValue(), emptyProtoReport);
        }
        if (playProtoReport != null) {
            adReportDict.put(AdReportType.AD_REPORT_TYPE_PLAY_BACK.getValue(), playProtoReport);
        }
        if (clickProtoReport != null) {
            adReportDict.put(AdReportType.AD_REPORT_TYPE_CLICK.getValue(), clickProtoReport);
        }
        if (effectProtoReport != null) {
            adReportDict.put(AdReportType.AD_REPORT_TYPE_EFFECT.getValue(), effectProtoReport);
        }

        return adReportDict;
    }

    /**
     * Gives "" only when the exposure item is missing; otherwise returns the item's adReportKey
     * field unchanged.
     */
    public String adReportKey() {
        AdInSideVideoExposureItem jceExposureItem = orderInfo.exposureItem;
        return jceExposureItem != null ? jceExposureItem.adReportKey : "";
    }

    /**
     * Follows the same fallback rule as adReportKey.
     */
    public String adReportParams() {
        AdInSideVideoExposureItem jceExposureItem = orderInfo.exposureItem;
        return jceExposureItem != null ? jceExposureItem.adReportParams : "";
    }

    /**
     * Each flag is false when extraReportItem is null; otherwise the item's own flag is copied.
     * Each call builds a new protobuf item.
     */
    public AdExtraReportItem adExtraReportItem() {
        final AdInSideExtraReportItem extraReportItem
                = orderInfo.extraReportItem;
        boolean needFunnelReport
                = (extraReportItem != null && extraReportItem.needFunnelReport);
        boolean needRetryReport
                = (extraReportItem != null && extraReportItem.needRetryReport);
        boolean needWisdomReport
                = (extraReportItem != null && extraReportItem.needWisdomReport);
        boolean needOperationReport
                = (extraReportItem != null && extraReportItem.needOperationReport);

        final AdExtraReportItem adExtraReportItem = new AdExtraReportItem.Builder()
                .need_funnel_report(needFunnelReport)
                .need_operation_report(needOperationReport)
                .need_retry_report(needRetryReport)
                .need_wisdom_report(needWisdomReport)
                .build();
        return adExtraReportItem;
    }

    /**
     * A non-empty map is returned by reference, so changes made by the caller also change the
     * order's map; an empty or null one gives a fresh empty map.
     */
    public Map<String, String> adExperiment() {
        return AdCoreUtils.isEmpty(orderInfo.adExperiment)
                ? new HashMap<>(0) : orderInfo.adExperiment;
    }
}
