/*
 * Sends splash ad reports: play-state events (start, pause, finish), animation events, click
 * bindings and chain reports. A play report merges player-data keys, parameters attached to the ad
 * view and the encode flag into the extra params of a UVPlayerEvent. VRPlayReportFactory combines
 * these with the order's play parameters, and the report is sent only when the factory returns
 * one. Chain reports are sent one at a time: doVRChainReport moves sending to the IO thread, and
 * doVRChainReportSync sends on the caller's thread.
 */
package com.tencent.qqlive.qadsplash.report.vr;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.advrreport.common.parser.VRParamParserFactory;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadreport.universal.report.vr.IVRPlayReport;
import com.tencent.qqlive.qadreport.universal.report.vr.VRPlayReportFactory;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.report.chaininfo.IChainReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;

public class SplashVrReportHandler {

    private static final String TAG = "SplashVrReportHandler";

    /**
     * CGI点击目标AdActionType参数。CGI需要一套点击类型，例如落地页跳转、浮层展现（这些activity的点击策略是相同的，打包在一起）
     */
    private static void addDefaultActionType(@Nullable Map<String, String> reportParams) {
        if (reportParams != null) {
            // Replaces any ad_action_type already in the map; a null map is left alone.
            reportParams.put("ad_action_type", "109");
        }
    }

    private static AdPlayerData parsePlayerData(SplashAdOrderInfo orderInfo) {
        // Every play report starts with full screen and content type 3, plus total time, vid and
        // mute from the order; callers then set the play position fields.
        AdPlayerData playerData = new AdPlayerData();
        playerData.mIsFullScreen = true;
        playerData.mContentTypeAd = 3;
        playerData.mTotalTime = OrderUtils.getSplashVideoTime(orderInfo);
        playerData.mAdVid = OrderUtils.getVid(orderInfo);
        playerData.mAutoMute = OrderUtils.isMute(orderInfo);
        return playerData;
    }

    private static void doVRPlayReport(SplashAdOrderInfo orderInfo, View adRootView,
            Map<String, Object> playReportParams, int playerEventId) {
        Map<String, Object> queryParams = QAdVideoReportUtils.paramsForView(adRootView);
        // View parameters are added after the order-level ones, so on a key clash the view's value
        // wins.
        if (queryParams != null && queryParams.size() > 0) {
            //从view上取的创意级别的 应该会覆盖订单级别的吧...
            playReportParams.putAll(queryParams);
        }

        QAdVrReportParams vrReportParams = new QAdVrReportParams.Builder()
                .addDefaultBusiness().
                addParams(playReportParams).
                addParams(SplashChainReportHelper.getAdFlagParams(orderInfo)).
                build();
        UVPlayerEvent playerEvent = new UVPlayerEvent();
        Map<String, String> orderReportInfo = VRParamParseUtils.getPlayReportParams(orderInfo);
        playerEvent.eventId = playerEventId;
        playerEvent.extraVRParams = vrReportParams.getReportParams();
        doVRPlayReportInner(playerEvent, orderReportInfo);
    }

    private static void doVRPlayReportInner(UVPlayerEvent playerEvent,
                                            Map<String, String> orderReportInfo) {
        IVRPlayReport vrPlayReport = VRPlayReportFactory.newVRPlayReport(playerEvent, orderReportInfo);
        // When the factory returns null, nothing is logged or sent.
        if (vrPlayReport != null) {
            QAdLog.d(TAG, "vrReportKey = " + vrPlayReport.getReportKey()
                    + ", vrReportParams"
                    + vrPlayReport.getReportParams().toString());
            QAdVideoReportUtils.reportEvent(vrPlayReport.getReportKey(),
                    vrPlayReport.getReportParams());
        }
    }

    public static void doVRStartPlayReport(SplashAdOrderInfo orderInfo, View adRootView) {
        AdPlayerData adPlayerData = parsePlayerData(orderInfo);
        // The start report uses event id 1, zero play time and an unfinished state.
        adPlayerData.mRealPlayTime = 0;
        adPlayerData.isVideoPlayFinish = false;
        Map<String, Object> vrUdfKv = adPlayerData.getVrUdfKv(1);
        doVRPlayReport(orderInfo, adRootView, vrUdfKv, 1);
    }

    public static void doVRFinishPlayReport(SplashAdOrderInfo orderInfo, View adRootView,
            long lastPlayPosition, int playerEventId) {
        AdPlayerData adPlayerData = parsePlayerData(orderInfo);
        // Real play time is capped at the total time, e.g. total 5000 and position 6200 give 5000,
        // while ad_exit_position still carries the raw 6200.
        adPlayerData.mRealPlayTime = Math.min(adPlayerData.mTotalTime, lastPlayPosition);
        Map<String, Object> vrUdfKv = adPlayerData.getVrUdfKv(playerEventId);
        vrUdfKv.put("ad_exit_position", String.valueOf(lastPlayPosition));
        doVRPlayReport(orderInfo, adRootView, vrUdfKv, playerEventId);
    }

    public static void doVRPausePlayReport(SplashAdOrderInfo orderInfo, View adRootView, long lastPlayPosition) {
        AdPlayerData adPlayerData = parsePlayerData(orderInfo);
        // The pause report uses event id 2 and sets both real and current time to the raw,
        // uncapped position.
        adPlayerData.mRealPlayTime = lastPlayPosition;
        adPlayerData.mCurrentTime = lastPlayPosition;
        Map<String, Object> vrUdfKv = adPlayerData.getVrUdfKv(2);
        doVRPlayReport(orderInfo, adRootView, vrUdfKv, 2);
    }


    /**
     * 获取普通下载参数
     */
    public static Map<String, String> getCommonDownloadParams(Object adItem) {
        // The parser is chosen from the runtime type of the item, and it is always called with the
        // fixed argument 6.
        return VRParamParserFactory.createParser(adItem).
                parseVRReportParams(6);
    }


    /**
     * 从广告位返回对象中获取 vr点击参数
     *
     * @param orderInfo  广告请求对象 返回参数
     * @param actionTag 事件
     * @return 可直接使用的上报参数
     */
    @NonNull
    public static QAdVrReportParams getClickVrReportParams(SplashAdOrderInfo orderInfo, String actionTag) {
        QAdVrReportParams.Builder builder = new QAdVrReportParams.Builder();
        // Only poster clicks add action type 1014 and ad_action_type 109; ad_banner and ad_slide
        // share the action-button params, and an unknown tag gives params with nothing added.
        if ("poster".equals(actionTag)) {
            Map<String, String> posterClickParams = VRParamParseUtils.getPosterClickParams(orderInfo);
            builder.addAdActionType(1014);
            addDefaultActionType(posterClickParams);
            builder.addParams(posterClickParams);
        } else if ("ad_skip".equals(actionTag)) {
            builder.addParams(VRParamParseUtils.getSkipClickParams(orderInfo));
        } else if ("ad_banner".equals(actionTag)) {
            builder.addParams(VRParamParseUtils.getActionButtonClickParams(orderInfo));
        } else if ("ad_icon".equals(actionTag)) {
            builder.addParams(VRParamParseUtils.getAdIconClickParams(orderInfo));
        } else if ("close".equals(actionTag)) {
            builder.addParams(VRParamParseUtils.getCloseClickParams(orderInfo));
        } else if ("ad_slide".equals(actionTag)) {
            builder.addParams(VRParamParseUtils.getActionButtonClickParams(orderInfo));
        }
        return builder.build();
    }

    public static void registerClickVrReport(View clickView, SplashAdOrderInfo orderInfo, String actionTag) {
        // Binding is skipped without a view or an order; registerNonePolicyVrReport has no such
        // check and passes 0 instead of 1 as the first argument.
        if (clickView == null || orderInfo == null) { // 没有能力注册的时候直接返回
            return ;
        }
        QAdVrReportParams reportParams = getClickVrReportParams(orderInfo, actionTag);
        QAdLog.i(TAG,"registerClickVrReport, view=" + clickView);
        QAdVrReport.bindVrReport(1,clickView,actionTag,reportParams.getReportParams());
    }

    public static void registerNonePolicyVrReport(View clickView, SplashAdOrderInfo orderInfo, String actionTag) {
        QAdVrReportParams reportParams = getClickVrReportParams(orderInfo, actionTag);
        QAdVrReport.bindVrReport(0,clickView,actionTag,reportParams.getReportParams());
    }

    /**
     * 动画的vr上报
     *
     * @param orderInfo 订单
     * @param animationView 动画view，用于解析view上面的参数
     */
    public static void doVRAnimationReport(SplashAdOrderInfo orderInfo, View animationView, int reportKey) {
        Map<String, Object> adUdsKv = QAdVideoReportUtils.paramsForView(animationView);
        // When the view carries no parameter map, none of the fixed keys are added and the builder
        // gets null.
        if (adUdsKv != null) {
            adUdsKv.put("eid", "ad_cartoon");
            adUdsKv.put("playtime", "0"); // 目前动画这个播放参数都给默认值...
            adUdsKv.put("ad_playtime", "0");
            adUdsKv.put("ad_exit_position", "0");

            // Stored as the integer 5, unlike play reports, which send content type 3 through the
            // player data.
            adUdsKv.put("content_type_ad", 5);
        }

        QAdVrReportParams vrReportParams = new QAdVrReportParams.Builder()
                .addDefaultBusiness()
                .addParams(adUdsKv)
                .build();

        UVPlayerEvent playerEvent = new UVPlayerEvent();
        Map<String, String> orderReportInfo = VRParamParseUtils.getPlayReportParams(orderInfo);
        playerEvent.eventId = reportKey;
        playerEvent.extraVRParams = vrReportParams.getReportParams();
        doVRPlayReportInner(playerEvent, orderReportInfo);
    }

    public static void doVRChainReport(IChainReportInfo... reportInfoList) {
        // An empty call returns before any IO task is queued.
        if (reportInfoList == null || reportInfoList.length == 0) {
            return;
        }
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                doVRChainReportSync(reportInfoList);
            }
        });
    }

    public static void doVRChainReportSync(IChainReportInfo... reportInfoList) {
        if (reportInfoList == null || reportInfoList.length == 0) {
            return;
        }
        for (IChainReportInfo reportInfo : reportInfoList) {
            // Null entries are skipped; each of the others is logged and sent on its own, in array
            // order.
            if (reportInfo != null) {
                String vrReportKey = reportInfo.getReportKey();
                Map<String, Object> vrReportParams = reportInfo.getReportParams();
                QAdLog.d(TAG, "realVrReport, vrReportKey = " + vrReportKey + ", vrReportParams = " + vrReportParams);
                QAdVideoReportUtils.reportEvent(vrReportKey, vrReportParams);
            }
        }
    }

}
