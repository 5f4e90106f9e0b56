/*
 * Builds and sends the reports for an easter-egg ad, keyed by an order object of type T that each
 * subclass supplies. For playback, a player snapshot becomes an AdPlayerData, which the subclass
 * completes in parsePlayerData. doVRPlayReport then merges the view's page params, the given
 * key-values and the subclass extras from adExtraPlayInfo into a play report built by
 * VRPlayReportFactory. Exposure, poster, skip and mute reports go through QAdVrReport and
 * QAdVrReportHandler with the same order object. Each instance keeps the effect-exposure flag and
 * the VideoReportInfo that bindPage uses as ref_ele, so setVideoReportInfo must run before
 * bindPage for ref_ele to be sent.
 */
package com.tencent.qqlive.qadcommon.interactive.report;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadcommon.interactive.toolbox.EasterEggWebView;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportHandler;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadreport.universal.report.vr.IVRPlayReport;
import com.tencent.qqlive.qadreport.universal.report.vr.VRPlayReportFactory;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

public abstract class EasterEggReportHandler<T> {
    private static final String TAG = "EasterEggReportHandler";
    private T adOrderInfo;
    /**
     * Set by the first reportExposure and never cleared, so effect exposure goes out once per
     * instance while origin exposure goes out on every call.
     */
    private boolean hasEffectExposureReported;
    /**
     * Stays null until setVideoReportInfo is called; while it is null, bindPage sets only the page
     * id.
     */
    private VideoReportInfo videoReportInfo;

    public EasterEggReportHandler(T adOrderInfo) {
        this.adOrderInfo = adOrderInfo;
    }

    /**
     * Parameters are added in a fixed order: default business params, then the params bound to
     * reportView (skipped when there are none), then the caller's key-values. Order-level params
     * from VRParamParseUtils travel separately and are merged in doVRPlayReportInner.
     */
    private void doVRPlayReport(Object adOrderInfo, View reportView, Map<String, Object> param, int eventId) {
        // 这里的playerInfo取自{@link QAdVideoReportUtils.paramsForView} 方法。
        Map<String, Object> playerInfo = QAdVideoReportUtils.paramsForView(reportView);
        QAdVrReportParams.Builder builder = new QAdVrReportParams.Builder().addDefaultBusiness();
        if (playerInfo != null) {
            builder.addParams(playerInfo);
        }
        builder.addParams(param);
        QAdVrReportParams qAdVrReportParams = builder.build();
        UVPlayerEvent uvPlayerEvent = new UVPlayerEvent();
        Map<String, Object> extraParam = qAdVrReportParams.getReportParams();
        // The subclass hook runs on the built map, so anything it puts there goes into the event's
        // extra VR params.
        adExtraPlayInfo(extraParam);
        uvPlayerEvent.eventId = eventId;
        uvPlayerEvent.extraVRParams = extraParam;
        Map<String, String> playReportParams = VRParamParseUtils.getPlayReportParams(adOrderInfo);
        doVRPlayReportInner(uvPlayerEvent, playReportParams);
    }

    /**
     * Nothing is sent when the factory returns no report for the event. The report's own params
     * are copied over the order-level map, overwriting shared keys, only when both maps exist.
     */
    private void doVRPlayReportInner(UVPlayerEvent playEvent, Map<String, String> playReportParams) {
        IVRPlayReport vrPlayReport = VRPlayReportFactory.newVRPlayReport(playEvent, null);
        if (vrPlayReport != null) {
            Map otherParams = vrPlayReport.getReportParams();
            if (playReportParams != null && otherParams != null) {
                playReportParams.putAll(otherParams);
            }
            QAdVideoReportUtils.reportEvent(vrPlayReport.getReportKey(), playReportParams);
        }
    }

    /**
     * Copies duration, current position and mute state from the H5 snapshot; a null snapshot
     * leaves them at their defaults, and the subclass still gets a non-null AdPlayerData to fill.
     */
    private AdPlayerData parsePlayerData(EasterEggWebView.PlayerState h5PlayerData) {
        AdPlayerData adPlayerData = new AdPlayerData();
        if (h5PlayerData != null) {
            adPlayerData.mTotalTime = h5PlayerData.getDurationMills();
            adPlayerData.mRealPlayTime = h5PlayerData.getCurrentPlayTimeMills();
            adPlayerData.mAutoMute = h5PlayerData.isMuted();
        }
        parsePlayerData(adOrderInfo, adPlayerData);
        return adPlayerData;
    }

    /**
     * On the H5 path, actionType (1 start, 2 pause, 4 end from the public callers) only selects
     * the UDF key-values, while the event id is fixed at 4. Example: reportPausePlay sends
     * getVrUdfKv(2) under event id 4.
     */
    private void reportPlay(View reportView, EasterEggWebView.PlayerState h5PlayerData, int actionType) {
        AdPlayerData adPlayerData = parsePlayerData(h5PlayerData);
        doVRPlayReport(adOrderInfo, reportView, adPlayerData.getVrUdfKv(actionType), 4);
    }

    /**
     * 绑定对应的page
     */
    public void bindPage(View view) {
        // The page id always comes from the subclass. ref_ele is attached only when a
        // VideoReportInfo is set and its info without the current page is non-empty.
        QAdVideoReportUtils.setVrPageId(view, getVrPageId());
        if (videoReportInfo != null && videoReportInfo.getReportInfoWithoutCurPg().size() > 0) {
            HashMap<String, Object> params = new HashMap<>(1);
            params.put("ref_ele", videoReportInfo.getReportInfoWithoutCurPg());
            QAdVideoReportUtils.setVrPageParams(view, params);
        }
    }

    /**
     * Called on every play report with the assembled param map, before that map is attached to the
     * event.
     */
    public abstract void adExtraPlayInfo(Map<String, Object> param);

    /**
     * Builds the poster click info but does not send it: default business, is_fullscreen 1 and
     * action type 1014, then the order's poster params and eid poster, plus the view's page params
     * as they are at call time. Pass the result to reportPosterViewClick.
     */
    public VideoReportInfo getPosterViewClickReportInfo(View view) {
        Map<String, String> params = VRParamParseUtils.getPosterClickParams(adOrderInfo);
        QAdVrReportParams qAdVrReportParams = new QAdVrReportParams.Builder()
                .addDefaultBusiness()
                .addParam("is_fullscreen", "1")
                .addAdActionType(1014)
                .build();
        qAdVrReportParams.addReportParams(params);
        qAdVrReportParams.addParam("eid", "poster");
        VideoReportInfo videoReportInfo = new VideoReportInfo();
        videoReportInfo.setClickReportParams(qAdVrReportParams.getReportParams());
        videoReportInfo.setPageReportParams(QAdVideoReportUtils.paramsForView(view));
        return videoReportInfo;
    }

    /**
     * 注册跳过的按钮的上报。
     */
    public void registerSkipBtnReport(View skipBtn) {
        Map<String, Object> btnParams = new HashMap<>();
        btnParams.put("is_fullscreen", "1");
        QAdVideoReportUtils.setElementData(skipBtn, "ad_skip", btnParams);
        // Element data is bound before the click report is registered for the same ad_skip id;
        // later clicks then report without further calls here.
        QAdVrReportHandler.registerClickVrReport(skipBtn, adOrderInfo, "ad_skip", 1);
    }

    public void reportEndPlay(View reportView, EasterEggWebView.PlayerState h5PlayerData) {
        reportPlay(reportView, h5PlayerData, 4);
    }

    /**
     * 彩蛋的曝光上报，有效曝光只上报一次。
     */
    public void reportExposure(View reportView) {
        Map<String, String> param = VRParamParseUtils.getCommonExposureClickParams(adOrderInfo);
        QAdVrReportParams qAdVrReportParams = new QAdVrReportParams.Builder()
                .addDefaultBusiness()
                .addParam("is_fullscreen", "1")
                .addAdActionType(1014)
                .build();
        qAdVrReportParams.addReportParams(param);
        QAdVrReport.reportOriginExposure(reportView, qAdVrReportParams, "ad_cartoon");
        if(!hasEffectExposureReported){
            QAdVrReport.reportEffectExposure(reportView, qAdVrReportParams, "ad_cartoon");
            hasEffectExposureReported = true;
        }
    }

    /**
     * 静音按钮的点击
     *
     * @param isMute 是否静音，上报为status 1/0
     */
    public void reportMuteButtonClicked(View view, boolean isMute) {
        QAdLog.d(TAG, "isMute: " + isMute);
        Map<String, Object> mutedParam = new HashMap<>();
        mutedParam.put("status", isMute ? 1 : 0);
        // Registers ad_sound click data on the view on every click, then sends the click with the
        // mute status as extra params.
        QAdVrReportHandler.registerClickVrReport(view, adOrderInfo, "ad_sound", 0);
        QAdVrReport.reportClickWithParams(view, mutedParam);
    }

    /**
     * 彩蛋的暂停
     */
    public void reportPausePlay(View reportView, EasterEggWebView.PlayerState h5PlayerData) {
        reportPlay(reportView, h5PlayerData, 2);
    }

    /**
     * poster的点击
     */
    public void reportPosterViewClick(View posterView, VideoReportInfo videoReportInfo) {
        // A null info skips the click report without any log.
        if (videoReportInfo == null) {
            return;
        }
        QAdVrReport.reportClickWithParams(posterView, videoReportInfo.getClickReportInfo());
    }

    /**
     * 彩蛋播放开始
     */
    public void reportStartPlay(View reportView, EasterEggWebView.PlayerState h5PlayerData) {
        reportPlay(reportView, h5PlayerData, 1);
    }

    public abstract String getVrPageId();

    /**
     * 设置页面上报时作为ref_ele的信息
     */
    public void setVideoReportInfo(VideoReportInfo videoReportInfo) {
        this.videoReportInfo = videoReportInfo;
    }

    /**
     * Called after the H5 player fields are copied, with the order object given to the
     * constructor; it fills the order-specific fields of adPlayerData in place.
     */
    public abstract void parsePlayerData(T t, @NonNull AdPlayerData adPlayerData);

    /**
     * 用于非html的播放
     */
    public void reportPlay(View reportView, AdPlayerData adPlayerData, int eventId) {
        // On the non-H5 path, eventId both selects the UDF key-values and is the event id; null
        // player data sends nothing.
        if (adPlayerData == null) {
            return;
        }
        doVRPlayReport(adOrderInfo, reportView, adPlayerData.getVrUdfKv(eventId), eventId);
    }
}
