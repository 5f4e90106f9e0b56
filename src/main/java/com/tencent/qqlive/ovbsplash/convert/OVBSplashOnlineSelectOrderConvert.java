/*
 * Converts the realtime splash-ad poll between two protocol forms: a JCE request becomes a
 * protobuf request parameter, and the protobuf response becomes the JCE response object. Requests
 * go through convertPBRequestParam, which uses helpers for the preload info, the launch type and
 * each order list. Responses go through convertJCEResponse, which works out the realtime pull
 * timing first and then passes it into the best-order conversion. Every method is static and keeps
 * no state besides the log tag, so calls need no set order. Converting orders and report info is
 * left to OVBSplashOrderConvert and OVBAdReportConvert.
 */
package com.tencent.qqlive.ovbsplash.convert;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdResponseCommonInfo;
import com.tencent.qqlive.ona.protocol.jce.AdSdkResponseInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadAdProperty;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRealtimePollRequest;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRealtimePollResponse;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRealtimePullInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdUID;
import com.tencent.qqlive.ovbsplash.util.OVBDataTypeUtil;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.SplashAdBestOrder;
import com.tencent.qqlive.protocol.pb.SplashAdLaunchType;
import com.tencent.qqlive.protocol.pb.SplashAdOrder;
import com.tencent.qqlive.protocol.pb.SplashAdPreloadToRealtimeInfo;
import com.tencent.qqlive.protocol.pb.SplashAdProperty;
import com.tencent.qqlive.protocol.pb.SplashAdRealtimePollRequestParam;
import com.tencent.qqlive.protocol.pb.SplashAdRealtimePollResponseInfo;
import com.tencent.qqlive.protocol.pb.SplashAdRealtimeProperty;
import com.tencent.qqlive.protocol.pb.SplashAdRealtimeUpdateInfo;
import com.tencent.qqlive.qadreport.adaction.jceconverter.converter.AdActionConverter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OVBSplashOnlineSelectOrderConvert {
    private static final String TAG = "OVBSplashOnlineSelectOrderConvert";

    /**
     * Scalar fields are copied straight across. Each order list is assigned only when its helper
     * returns non-null, so a null or empty source list leaves that builder field at its default.
     */
    public static SplashAdRealtimePollRequestParam convertPBRequestParam(@NonNull SplashAdRealtimePollRequest request) {
        SplashAdRealtimePollRequestParam.Builder requestBuilder = new SplashAdRealtimePollRequestParam.Builder();

        requestBuilder.preloadToRealtimeInfo = getSplashAdPreloadToRealtimeInfo(request);
        requestBuilder.date_key = request.dateKey;
        requestBuilder.play_round = request.playround;
        requestBuilder.launch_type = getSplashAdLaunchType(request.launchType);
        // The flag is inverted: localNoCache true (nothing cached on the device) sends
        // has_cache_order false.
        requestBuilder.has_cache_order = !request.localNoCache;

        List<SplashAdRealtimeProperty> pbOrderSet = getRealtimePropertyList(request.orderSet);
        if (pbOrderSet != null) {
            requestBuilder.cold_launch_orders = pbOrderSet;
        }

        List<SplashAdRealtimeProperty> pbHotLaunchSet = getRealtimePropertyList(request.hotLaunchOrderSet);
        if (pbHotLaunchSet != null) {
            requestBuilder.hot_launch_orders = pbHotLaunchSet;
        }

        List<SplashAdRealtimeProperty> pbLongTermOrderSet = getRealtimePropertyList(request.longTermOrderSet);
        if (pbLongTermOrderSet != null) {
            requestBuilder.long_term_orders = pbLongTermOrderSet;
        }

        return requestBuilder.build();
    }

    /**
     * Returns null when sdkRequestInfo is missing, so the request id and the timestamp are both
     * left out. The timestamp goes through getFromLong with 0 as the fallback.
     */
    private static SplashAdPreloadToRealtimeInfo getSplashAdPreloadToRealtimeInfo(@NonNull SplashAdRealtimePollRequest request) {
        if (request.sdkRequestInfo == null) {
            return null;
        }
        return new SplashAdPreloadToRealtimeInfo.Builder().request_id(request.sdkRequestInfo.requestid)
                .timestamp(OVBDataTypeUtil.getFromLong(request.timestamp, 0L)).build();
    }

    /**
     * Null and empty input both return null, which tells the caller to skip the field. Null
     * elements are dropped, so a list of three entries with one null gives two properties. A list
     * holding only nulls gives an empty list, and the caller does assign that.
     */
    private static List<SplashAdRealtimeProperty> getRealtimePropertyList(ArrayList<SplashAdPreloadAdProperty> list) {
        if (list == null || list.size() == 0) {
            return null;
        }

        List<SplashAdRealtimeProperty> result = new ArrayList<>();
        for (SplashAdPreloadAdProperty splashAdPreloadAdProperty : list) {
            SplashAdRealtimeProperty realtimeProperty = getRealtimeProperty(splashAdPreloadAdProperty);
            if (realtimeProperty != null) {
                result.add(realtimeProperty);
            }
        }
        return result;
    }

    /**
     * Cached status, intra-ad and super-preview flags count as true only when they equal 1; 0, 2
     * or any other value becomes false. uo_id is left unset when splashUID is null.
     */
    private static SplashAdRealtimeProperty getRealtimeProperty(SplashAdPreloadAdProperty property) {
        if (property == null) {
            return null;
        }

        SplashAdRealtimeProperty.Builder adPropertyBuilder = new SplashAdRealtimeProperty.Builder();
        adPropertyBuilder.image_cached = property.imageCachedStatus == 1;
        adPropertyBuilder.video_cached = property.videoCachedStatus == 1;

        SplashAdProperty.Builder builder = new SplashAdProperty.Builder();
        SplashAdUID splashAdUID = property.splashUID;

        if (splashAdUID != null) {
            builder.uo_id = splashAdUID.uoid;
        }

        builder.effective_time = property.effectiveTime;
        builder.server_data = property.serverData;
        builder.intra_ad = property.isIntraAd == 1;
        builder.ad_context = property.adContext;
        builder.is_super_preview = property.isSuperPreview == 1;
        adPropertyBuilder.property = builder.build();

        return adPropertyBuilder.build();
    }

    /**
     * 1 maps to cold launch and 2 to hot launch. Any other value, such as 0 or 3, maps to UNKNOWN
     * rather than failing.
     */
    private static SplashAdLaunchType getSplashAdLaunchType(int inType) {
        if (inType == 1) {
            return SplashAdLaunchType.SPLASH_AD_LAUNCH_TYPE_COLD;
        } else if (inType == 2) {
            return SplashAdLaunchType.SPLASH_AD_LAUNCH_TYPE_HOT;
        }
        return SplashAdLaunchType.SPLASH_AD_LAUNCH_TYPE_UNKNOWN;
    }

    /**
     * A null response returns null. When info is absent, the result carries only errCode, which
     * falls back to 0 if error_code is missing.
     */
    public static SplashAdRealtimePollResponse convertJCEResponse(com.tencent.qqlive.protocol.pb.SplashAdRealtimePollResponse response) {
        if (response == null) {
            return null;
        }

        SplashAdRealtimePollResponse splashAdRealtimePollResponse = new SplashAdRealtimePollResponse();
        SplashAdRealtimePollResponseInfo info = response.info;

        splashAdRealtimePollResponse.errCode = OVBDataTypeUtil.getFromInteger(response.error_code, 0);
        if (info != null) {
            AdSdkResponseInfo sdkResponseInfo = new AdSdkResponseInfo();
            sdkResponseInfo.responseCookie = response.info.cookie;
            splashAdRealtimePollResponse.sdkResponseInfo = sdkResponseInfo;
            QAdLog.i(TAG, "convertJCEResponse() uo_id: " + info.uo_id);
            // uoidSet is replaced with a one-element list only when uo_id is non-empty. Otherwise
            // the field keeps the JCE object's default.
            if (!TextUtils.isEmpty(info.uo_id)) {
                ArrayList<SplashAdUID> SplashAdUIDs = new ArrayList<>();
                SplashAdUID splashAdUID = new SplashAdUID();
                splashAdUID.uoid = info.uo_id;
                SplashAdUIDs.add(splashAdUID);
                splashAdRealtimePollResponse.uoidSet = SplashAdUIDs;
            }
            // When the server leaves empty_order_select_index out, selectedIndex falls back to 0.
            splashAdRealtimePollResponse.selectedIndex = OVBDataTypeUtil.getFromInteger(info.empty_order_select_index, 0);
            SplashAdRealtimeUpdateInfo updateInfo = info.update_info;
            if (updateInfo != null) {
                // needUpdateReportInfo is stored as an int flag (1 or 0), while
                // needUpdateOrderInfo below stays a boolean.
                splashAdRealtimePollResponse.needUpdateReportInfo = OVBDataTypeUtil.getFromBoolean(updateInfo
                        .need_update_report_info, false) ? 1 : 0;
                splashAdRealtimePollResponse.updateReportInfo = OVBAdReportConvert.getJceAdCoreReportInfo(info
                        .update_info.report_dict);

                splashAdRealtimePollResponse.needUpdateOrderInfo = OVBDataTypeUtil.getFromBoolean(info.update_info
                        .need_update_order, false);
                // Unlike the best order, the update order is converted with null passed as the
                // pull info.
                splashAdRealtimePollResponse.updateOrderInfo = OVBSplashOrderConvert.getJceOrderInfo(info.update_info
                        .update_order, null);
            }

            // 实验信息
            splashAdRealtimePollResponse.adExperiment = info.experiment_dict;
            // 实时下发时间信息
            SplashAdRealtimePullInfo realtimePullInfo = getSplashAdRealtimePullInfo(info.best_order);
            // The pull info has to be built before the best order, because getSplashAdOrderInfo
            // takes it as an argument. It is also stored on the response by itself.
            splashAdRealtimePollResponse.realtimePullInfo = realtimePullInfo;
            // 最优广告
            splashAdRealtimePollResponse.bestOrderInfo = getSplashAdOrderInfo(info.best_order, realtimePullInfo);

            // 动作信息
            SplashAdRealtimeUpdateInfo pbUpdateInfo = info.update_info;
            // Action info is filled only when update_info exists. Only the button entry, keyed by
            // the integer value of AD_ACTION_FIELD_ACTION_BTN, is converted; other map entries are
            // ignored.
            if (pbUpdateInfo != null) {
                splashAdRealtimePollResponse.needUpdateActionInfo = OVBDataTypeUtil.getFromBoolean(pbUpdateInfo.need_update_action_info, false);
                Map<Integer, AdAction> pbAdAction = info.update_info.action_dict;
                if (pbAdAction != null) {
                    AdAction btnAction = pbAdAction.get(AdActionField.AD_ACTION_FIELD_ACTION_BTN.getValue());
                    if (btnAction != null) {
                        AdActionItem actionItem = new AdActionItem();
                        // parseType is set first, then convertAdActionItem fills the rest of the
                        // same item according to the action type.
                        actionItem.parseType = AdActionConverter.convertParseType(btnAction.parse_type);
                        AdActionConverter.convertAdActionItem(actionItem, btnAction.action_type, btnAction, false);
                        splashAdRealtimePollResponse.updateActionInfo = actionItem;
                    }
                }
            }
            // 公参信息
            if (info.common_info != null) {
                // Only ip_server_url is copied from the common info.
                AdResponseCommonInfo jceResponseCommonInfo = new AdResponseCommonInfo();
                jceResponseCommonInfo.ipServerUrl = info.common_info.ip_server_url;
                splashAdRealtimePollResponse.commonInfo = jceResponseCommonInfo;
            }
        }
        return splashAdRealtimePollResponse;
    }

    /**
     * Returns null when the best order or its realtime download info is missing. In that case the
     * best order is later converted with no pull info.
     */
    private static SplashAdRealtimePullInfo getSplashAdRealtimePullInfo(SplashAdBestOrder inInfo) {
        if (inInfo == null || inInfo.realtime_download_info == null) {
            return null;
        }

        SplashAdRealtimePullInfo realtimePullInfo = new SplashAdRealtimePullInfo();
        // The pull type is always set to 2 for info built from the realtime download info.
        realtimePullInfo.realtimePullType = 2;
        // Each millisecond value is read as a long with 0 as the fallback and then cast to int. A
        // missing remaining_timeout_ms gives a threshold of 0, and values above Integer.MAX_VALUE
        // wrap around under the cast.
        realtimePullInfo.realtimePullThreshhold = (int) OVBDataTypeUtil.getFromLong(inInfo.realtime_download_info.remaining_timeout_ms, 0L);
        realtimePullInfo.realtimePullTimeOut = (int) OVBDataTypeUtil.getFromLong(inInfo.realtime_download_info.request_timeout_ms, 0L);
        realtimePullInfo.realtimePullLinkTimeOut = (int) OVBDataTypeUtil.getFromLong(inInfo.realtime_download_info.connect_timeout_ms, 0L);
        realtimePullInfo.realtimeExtraTimeOut = (int) OVBDataTypeUtil.getFromLong(inInfo.realtime_download_info.extra_timeout_ms, 0L);
        return realtimePullInfo;
    }

    /**
     * Returns null unless both bestOrder and its order are present. realtimePullInfo is passed on
     * as it is, and may itself be null.
     */
    private static SplashAdOrderInfo getSplashAdOrderInfo(SplashAdBestOrder bestOrder, SplashAdRealtimePullInfo realtimePullInfo) {
        if (bestOrder != null) {
            SplashAdOrder orderInfo = bestOrder.order;
            if (orderInfo != null) {
                return OVBSplashOrderConvert.getJceOrderInfo(orderInfo, realtimePullInfo);
            }
        }
        return null;
    }
}
