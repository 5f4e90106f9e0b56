/*
 * Maps the protobuf splash preload response onto the JCE SplashAdPreloadResponse, one target field
 * at a time. The public convert entry calls one private getter per field. Each getter reads the
 * optional info block, and orders_info or preloadToRealtimeInfo beneath it, and falls back to
 * null, 0, false or an empty holder object when a level is absent. Property conversion is shared:
 * the long-term list and the per-date index builder both go through getJcePropertyList and
 * getJceProperty. Full orders are delegated to OVBSplashOrderConvert. The class keeps no state
 * beyond its log tag.
 */
package com.tencent.qqlive.ovbsplash.convert;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdResponseCommonInfo;
import com.tencent.qqlive.ona.protocol.jce.AdSdkResponseInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadAdProperty;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadIndex;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadResponse;
import com.tencent.qqlive.ona.protocol.jce.SplashAdUID;
import com.tencent.qqlive.ovbsplash.util.OVBDataTypeUtil;
import com.tencent.qqlive.protocol.pb.SplashAdIndexInfo;
import com.tencent.qqlive.protocol.pb.SplashAdOrder;
import com.tencent.qqlive.protocol.pb.SplashAdProperty;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class OVBSplashPreloadConvert {

    private static final String TAG = "OVBSplashPreloadConvert";

    /**
     * Returns null only for a null input; otherwise it returns a new object even when info is
     * absent. In that case sdkResponseInfo and commonInfo are empty holders, timestamp is 0,
     * isResetPlayround is false, and the lists, preRequestId and vrReportMap are null.
     */
    public static SplashAdPreloadResponse convert(com.tencent.qqlive.protocol.pb.SplashAdPreloadResponse pbResponse) {
        if (pbResponse == null) {
            return null;
        }

        SplashAdPreloadResponse jceResponse = new SplashAdPreloadResponse();
        jceResponse.errCode = OVBDataTypeUtil.getFromInteger(pbResponse.error_code, 0);
        jceResponse.sdkResponseInfo = getAdSdkResponseInfo(pbResponse);
        jceResponse.splashAdPreloadIndices = getSplashAdPreloadIndices(pbResponse);
        jceResponse.splashAdPreloadOrderInfo = getJceSplashAdPreloadOrderInfo(pbResponse);
        jceResponse.longTermOrders = getJceLongTermOrders(pbResponse);
        jceResponse.timestamp = getTimestamp(pbResponse);
        jceResponse.preRequestId = getPreRequestId(pbResponse);
        // The short-circuit yields false for a missing info block without dereferencing it;
        // reset_bid_play_round itself is read with false as the fallback argument.
        jceResponse.isResetPlayround = pbResponse.info != null && OVBDataTypeUtil.getFromBoolean(pbResponse.info.reset_bid_play_round, false);
        // The dictionary is copied into a new ConcurrentHashMap rather than shared, so later
        // changes to the JCE map do not touch the protobuf message.
        jceResponse.vrReportMap = pbResponse.info != null ? new ConcurrentHashMap<>(pbResponse.info.vr_report_dict) : null;
        jceResponse.commonInfo = getAdResponseCommonInfo(pbResponse);

        return jceResponse;
    }

    /**
     * Always returns a non-null holder; ipServerUrl keeps its default unless both info and
     * common_info are present.
     */
    private static AdResponseCommonInfo getAdResponseCommonInfo(@NonNull final com.tencent.qqlive.protocol.pb.SplashAdPreloadResponse pbResponse) {
        AdResponseCommonInfo commonInfo = new AdResponseCommonInfo();
        if (pbResponse.info != null && pbResponse.info.common_info != null) {
            commonInfo.ipServerUrl = pbResponse.info.common_info.ip_server_url;
        }

        return commonInfo;
    }

    /**
     * Always non-null; only the response cookie is carried over, and only when info exists.
     */
    private static AdSdkResponseInfo getAdSdkResponseInfo(@NonNull final com.tencent.qqlive.protocol.pb.SplashAdPreloadResponse pbResponse) {
        AdSdkResponseInfo sdkResponseInfo = new AdSdkResponseInfo();
        if (pbResponse.info != null) {
            sdkResponseInfo.responseCookie = pbResponse.info.cookie;
        }
        return sdkResponseInfo;
    }

    /**
     * Null when info or orders_info is missing; otherwise the result follows getJcePropertyList,
     * so an empty long-term list also becomes null.
     */
    private static ArrayList<SplashAdPreloadAdProperty> getJceLongTermOrders(@NonNull final com.tencent.qqlive.protocol.pb.SplashAdPreloadResponse pbResponse) {
        if (pbResponse.info != null && pbResponse.info.orders_info != null) {
            return getJcePropertyList(pbResponse.info.orders_info.long_term_properties);
        }

        return null;
    }

    /**
     * Unlike the property lists, an index_infos list that is present but empty yields an empty
     * list here, not null.
     */
    private static ArrayList<SplashAdPreloadIndex> getSplashAdPreloadIndices(@NonNull final com.tencent.qqlive.protocol.pb.SplashAdPreloadResponse pbResponse) {
        if (pbResponse.info == null || pbResponse.info.orders_info == null || pbResponse.info.orders_info.index_infos == null) {
            return null;
        }

        ArrayList<SplashAdPreloadIndex> jceIndices = new ArrayList<>();
        // Null entries are skipped; each remaining date entry gets its cold and hot first-brush
        // property plus its cold and hot property lists.
        for (SplashAdIndexInfo pbIndexInfo : pbResponse.info.orders_info.index_infos) {
            if (pbIndexInfo == null) {
                continue;
            }

            SplashAdPreloadIndex jceIndex = new SplashAdPreloadIndex();
            jceIndex.dateKey = pbIndexInfo.date_key;
            jceIndex.firstPlayOrder = getJceProperty(pbIndexInfo.cold_launch_first_brush_property);
            jceIndex.hotLaunchFirstPlayOrder = getJceProperty(pbIndexInfo.hot_launch_first_brush_property);
            jceIndex.splashProperties = getJcePropertyList(pbIndexInfo.cold_launch_properties);
            jceIndex.hotLaunchOrders = getJcePropertyList(pbIndexInfo.hot_launch_properties);
            jceIndices.add(jceIndex);
        }

        return jceIndices;
    }

    private static ArrayList<SplashAdPreloadAdProperty> getJcePropertyList(List<SplashAdProperty> pbProperties) {
        // Null and empty inputs both map to null, so callers cannot tell them apart; for example,
        // an empty hot_launch_properties list leaves hotLaunchOrders null.
        if (pbProperties == null || pbProperties.size() <= 0) {
            return null;
        }

        ArrayList<SplashAdPreloadAdProperty> jceProperties = new ArrayList<>();
        for (SplashAdProperty property : pbProperties) {
            SplashAdPreloadAdProperty jceProperty = getJceProperty(property);
            // getJceProperty returns null only for null elements, so a list of three with one null
            // entry yields two properties.
            if (jceProperty != null) {
                jceProperties.add(jceProperty);
            }
        }

        return jceProperties;
    }

    /**
     * Each order goes through OVBSplashOrderConvert.getJceOrderInfo with null as its second
     * argument. Orders for which it returns null are dropped, so the result can be shorter than
     * orders, or empty.
     */
    private static ArrayList<SplashAdOrderInfo> getJceSplashAdPreloadOrderInfo(@NonNull final com.tencent.qqlive.protocol.pb.SplashAdPreloadResponse pbResponse) {
        if (pbResponse.info == null || pbResponse.info.orders_info == null || pbResponse.info.orders_info.orders == null) {
            return null;
        }

        ArrayList<SplashAdOrderInfo> jceOrders = new ArrayList<>();
        for (SplashAdOrder pbOrder : pbResponse.info.orders_info.orders) {
            SplashAdOrderInfo jceOrder = OVBSplashOrderConvert.getJceOrderInfo(pbOrder, null);
            if (jceOrder != null) {
                jceOrders.add(jceOrder);
            }
        }

        return jceOrders;
    }

    /**
     * A missing info or preloadToRealtimeInfo block gives 0, the same value used as the fallback
     * for the timestamp field itself, so 0 covers both cases.
     */
    private static Long getTimestamp(@NonNull final com.tencent.qqlive.protocol.pb.SplashAdPreloadResponse pbResponse) {
        if (pbResponse.info != null && pbResponse.info.preloadToRealtimeInfo != null) {
            return OVBDataTypeUtil.getFromLong(pbResponse.info.preloadToRealtimeInfo.timestamp, 0L);
        }

        return 0L;
    }

    /**
     * Reads the same preloadToRealtimeInfo block as getTimestamp, returning null where that method
     * returns 0.
     */
    private static String getPreRequestId(@NonNull final com.tencent.qqlive.protocol.pb.SplashAdPreloadResponse pbResponse) {
        if (pbResponse.info != null && pbResponse.info.preloadToRealtimeInfo != null) {
            return pbResponse.info.preloadToRealtimeInfo.request_id;
        }

        return null;
    }

    /**
     * The uo_id is wrapped in a new SplashAdUID and logged once per converted property.
     */
    private static SplashAdPreloadAdProperty getJceProperty(SplashAdProperty pbProperty) {
        if (pbProperty == null) {
            return null;
        }

        SplashAdPreloadAdProperty jceProperty = new SplashAdPreloadAdProperty();
        SplashAdUID splashUID = new SplashAdUID();
        splashUID.uoid = pbProperty.uo_id;
        QAdLog.i(TAG, "getJceProperty() pbProperty.uo_id: " + pbProperty.uo_id);
        jceProperty.splashUID = splashUID;
        jceProperty.effectiveTime = pbProperty.effective_time;
        jceProperty.serverData = pbProperty.server_data;
        // Boolean flags become ints for the JCE fields: true gives 1, and false or the false
        // fallback gives 0; isSuperPreview below follows the same rule.
        jceProperty.isIntraAd = OVBDataTypeUtil.getFromBoolean(pbProperty.intra_ad, false) ? 1 : 0;
        jceProperty.adContext = pbProperty.ad_context;
        jceProperty.isSuperPreview = OVBDataTypeUtil.getFromBoolean(pbProperty.is_super_preview, false) ? 1 : 0;
        return jceProperty;
    }

}
