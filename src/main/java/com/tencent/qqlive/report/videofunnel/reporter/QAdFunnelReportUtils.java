/*
 * Builds and sends ad funnel report events. reportQAdFunnelInfo takes the caller's params, or an
 * empty set, and on the UI thread adds common type params and the funnel's common params before
 * passing the map to reportEvent. The common params combine a report key pair chosen by ad type,
 * fixed and per-request fields, extra params, video info params and view params. View params are
 * cached back onto the funnel info. Small helpers map connection state and error codes to report
 * values.
 */
package com.tencent.qqlive.report.videofunnel.reporter;

import android.annotation.SuppressLint;
import android.view.View;

import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.report.videofunnel.QAdVideoFunnelUtil;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class QAdFunnelReportUtils {

    @SuppressLint("ThreadSafeCheck")
    private static void addAdVrReportType(Map<String, Object> params, VideoFunnelInfo funnelInfo) {
        if (params == null) {
            return;
        }
        // funnelInfo must be non-null. Ad types 1 to 4 get fixed key pairs, and any other type
        // adds neither key.
        switch (funnelInfo.getAdType()) {
            case 1: {
                params.put("ad_reportkey_fst", 3);
                params.put("ad_reportkey_scd", 10);
                break;
            }
            case 2: {
                params.put("ad_reportkey_fst", 7);
                params.put("ad_reportkey_scd", 14);
                break;
            }
            case 3: {
                params.put("ad_reportkey_fst", 5);
                params.put("ad_reportkey_scd", 12);
                break;
            }
            case 4: {
                params.put("ad_reportkey_fst", 6);
                params.put("ad_reportkey_scd", 13);
                break;
            }
        }
    }

    private static void addViewParams(VideoFunnelInfo funnelInfo, Map<String, Object> params) {
        // 获取View相关参数
        Map<String, Object> viewParams = QAdVideoFunnelUtil.getFunnelViewParams(funnelInfo.getView());
        // Prefers the view params read now and caches them on the funnel info. When none are read,
        // the params cached by an earlier call are used instead.
        if (Utils.isEmpty(viewParams)) {
            viewParams = funnelInfo.getViewParams();
        } else {
            funnelInfo.setViewParams(viewParams);
        }

        com.tencent.qqlive.qadutils.Utils.checkToPutReportParams(params, viewParams);
    }

    /**
     * 初始化点位的信息
     */
    public static VideoFunnelInfo generateFunnelInfo(View playerIcon,
            String reqId, QAdVideoInfo videoInfo) {
        // Only the view, request id and video info are set; other fields keep their defaults.
        VideoFunnelInfo videoFunnelInfo = new VideoFunnelInfo();
        videoFunnelInfo.setView(playerIcon);
        videoFunnelInfo.setRequestId(reqId);
        videoFunnelInfo.setQAdVideoInfo(videoInfo);
        return videoFunnelInfo;
    }

    @SuppressLint("ThreadSafeCheck")
    private static Map<String, Object> getFunnelCommonParams(VideoFunnelInfo videoFunnelInfo) {
        // Returns null for null funnel info. Otherwise, a new map is filled in the order shown.
        Map<String, Object> params = null;
        if (videoFunnelInfo != null) {
            params = new HashMap<>();
            // 频道广告Vr上报给的两个字段
            addAdVrReportType(params, videoFunnelInfo);
            // business字段为"ad"
            params.put("business", "ad");
            params.put("ad_request_id", videoFunnelInfo.getRequestId());
            params.put("is_first_call_page_detail", videoFunnelInfo.getLaunchStatus());
            params.put("ad_post_source", videoFunnelInfo.getPostSourceStatus());
            params.put("if_pre_load", videoFunnelInfo.getPreLoadAdStatus());

            com.tencent.qqlive.qadutils.Utils.checkToPutReportParams(params, videoFunnelInfo.getExtraCommonParams());

            com.tencent.qqlive.qadutils.Utils.checkToPutReportParams(params,
                    QAdVideoFunnelUtil.getFunnelVideoInfoParams(videoFunnelInfo.getQAdVideoInfo()));

            addViewParams(videoFunnelInfo, params);
        }
        return params;
    }

    public static void reportQAdFunnelInfo(
            String key,
            QAdFunnelParams params,
            Object destroyObject,
            VideoFunnelInfo videoFunnelInfo
    ) {
        // A null params argument is replaced with an empty QAdFunnelParams built through its
        // builder.
        QAdFunnelParams reportParams = params == null ? new QAdFunnelParams().newBuilder().build() : params;
        // 切到UI线程上报
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            // Common params are added only when funnel info is given, and the caller's params
            // object itself receives them. They are read when the UI-thread task runs, not when
            // this method is called.
            if (videoFunnelInfo != null) { // 添加广告通用参数
               reportParams.addParams(VRParamParseUtils.getCommonTypeParams(destroyObject));
               reportParams.addParams(QAdFunnelReportUtils.getFunnelCommonParams(videoFunnelInfo));
            }
            QAdVideoReportUtils.reportEvent(key, reportParams.getParams());
        });
    }

    /**
     * Returns 1 when connected and 2 otherwise.
     */
    public static int getNetLineStatus(boolean isConnect) {
        // 网络线路使用状态：为true时为1，否则为2
        return isConnect ? 1 : 2;
    }

    /**
     * An SDK code of 0 with a nonzero polaris code gives 2, and -822 or -823 gives 3. Everything
     * else, including both codes 0, gives 1. For example, (0, 5) gives 2, (-823, 0) gives 3 and
     * (-1, 7) gives 1.
     */
    public static int getRepFailReason(int sdkErrorCode, int polarisErrorCode) {
        int failReason;
        switch (sdkErrorCode) {
            case 0: {
                // SDK错误码为0时，根据北极星错误码区分
                if (polarisErrorCode != 0) {
                    // 北极星错误码非0
                    failReason = 2;
                } else {
                    // 两者均为0
                    failReason = 1;
                }
                break;
            }
            case -822:
            case -823: {
                // SDK错误码为-822或-823
                failReason = 3;
                break;
            }
            default:
                // 其它SDK错误码
                failReason = 1;
                break;
        }
        return failReason;
    }

    /**
     * For example, (-822, 9) gives -822 and (0, 9) gives 9.
     */
    public static int getResErrorCode(int sdkErrorCode, int polarisErrorCode) {
        // SDK错误码非0时返回SDK错误码，否则返回北极星错误码
        return sdkErrorCode != 0 ? sdkErrorCode : polarisErrorCode;
    }
}
