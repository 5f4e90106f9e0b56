/*
 * Turns split-page player events into ad play reports, VR play reports and effect (click and
 * app-launch) reports. onEvent sends each event by its eventId to a handler. Each handler reads
 * the ad fields that onGetSplitData stored from AdSplitPageParams, and the click id stored by
 * onGetClickData. Start, complete, error, pause and resume events are held in a wait list until
 * notifyVrPageParamsDone runs, and are then replayed in arrival order. Progress events go to a
 * QAdFeedPlayerEventReport, which fires range exposure and range play reports.
 */
package com.tencent.qqlive.qadcommon.splitpage.report;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageVrReportHandler;
import com.tencent.qqlive.qadcommon.splitpage.SpaEffectReportActionUtils;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadreport.adplay.QAdPlayReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PlayerReportController implements PlayerEventListener {
    /**
     * Play type codes passed to reportPlay. They are not the eventId values that onEvent switches
     * on: for example eventId 5 leads to PLAY_TYPE_ERROR and eventId 18 leads to
     * PLAY_TYPE_RESTART.
     */
    public static final int PLAY_TYPE_START = 1;    // 开始播放
    public static final int PLAY_TYPE_PAUSE = 2;    // 暂停播放
    public static final int PLAY_TYPE_RESUME = 3;   // 继续播放
    public static final int PLAY_TYPE_COMPLETE = 4; // 播放完成
    public static final int PLAY_TYPE_RESTART = 5;    // 重新播放
    public static final int PLAY_TYPE_ERROR = 6;    // 播放广告错误

    public static final int PLAY_TYPE_INTERRUPT = 10;   // 播放中断

    /**
     * onStart uses this instead of PLAY_TYPE_START when mOpenFrom is 1.
     */
    private static final int PLAY_TYPE_FULL_VIDEO = 11; // 点开全屏 视频播放

    /**
     * onComplete sets this and onStart, onResume and onRestart clear it, even when the event
     * itself is buffered. onInterrupt reads it so that no interrupt is reported after playback has
     * completed.
     */
    private volatile boolean hasPlayComplete;

    private String mAdId;
    private String mAdPos;
    private AdOrderItem mAdOrderItem;
    private AdReport mAdPlayReport;
    private AdReport mAdEffectReport;
    private String mAdReportKey;
    private String mAdReportParams;
    private String mClickId; // 点击数据上报ID
    private int mOpenFrom; // 打开页面来源
    private Map<String, Object> mExtraVrParam;

    private IVrProvider mVrProvider;
    /**
     * Holds the player data from the last start, complete, error or resume event. onInterrupt
     * reports with this stored value, not with its own event's data.
     */
    private AdPlayerData mAdPlayerData; // VR上报需要

    private QAdFeedPlayerEventReport mQAdFeedPlayerEventReport; // 视频播放进度上报

    private volatile boolean hasVrPageParamsDone = false;
    /**
     * Holds start, complete, error, pause and resume events that arrived before
     * hasVrPageParamsDone became true, in arrival order.
     */
    private volatile ArrayList<PlayerEvent> mWaitReportEventList = new ArrayList<>();

    /**
     * Synchronized on the same lock as notifyVrPageParamsDone, so the flag check and the add
     * happen together. An event cannot be added after the list has been drained and then never be
     * reported.
     */
    private synchronized boolean needAddToWaitList(PlayerEvent event) {
        if (hasVrPageParamsDone) {
            return false;
        }

        mWaitReportEventList.add(event);
        return true;
    }

    @Override
    public void onEvent(PlayerEvent event) {
        // Only the handlers that call needAddToWaitList are held back. Events 9 through 17 and
        // event 18 are handled at once, even before the VR page params are done.
        switch (event.eventId) {
            case 10:
                onGetSplitData(event);
                break;
            case 1:
                onStart(event);
                break;
            case 4:
                onComplete(event);
                // Integer.MAX_VALUE makes every range report whose begin lies after the last
                // progress time fire at completion. This call runs even when onComplete is
                // buffered, and runs again when that event is replayed.
                onPlayEffectExposureReport(Integer.MAX_VALUE);
                break;
            case 5:
                onError(event);
                break;
            case 2:
                onPause(event);
                break;
            case 3:
                onResume(event);
                break;
            case 9:
                onTitleViewClick(event);
                break;
            case 11:
                onGetClickData(event);
                break;
            case 12:
                onEndMaskLeftBtnClick();
                break;
            case 13:
                onEndMaskRightBtnClick(event);
                break;
            case 14:
                onPlayEffectExposureReport(event.timeOffset);
                break;
            case 15:
                onAppOpenTry();
                break;
            case 16:
                onAppOpen(true);
                break;
            case 17:
                onAppOpen(false);
                break;
            case 6:
                onInterrupt(event);
                break;
            case 18:
                onRestart(event);
                break;
        }
    }

    public void setVrProvider(IVrProvider provider) {
        this.mVrProvider = provider;
    }

    /**
     * Overwrites every ad field on each call. Until the first call these fields are null, so
     * reports sent earlier carry nulls. Progress reporting stays off until split data with a
     * non-null order item arrives.
     */
    public void onGetSplitData(PlayerEvent event) {
        Object data = event.extraData;
        if (!(data instanceof AdSplitPageParams)) {
            return;
        }
        AdSplitPageParams params = (AdSplitPageParams) data;
        mAdEffectReport = params.getAdEffectReport();
        mAdPlayReport = params.getAdPlayReport();
        mAdReportParams = params.getAdReportParams();
        mAdReportKey = params.getAdReportKey();
        mAdPos = params.getAdPos();
        mAdId = params.getAdId();
        mOpenFrom = params.getOpenFrom();
        mExtraVrParam = params.getExtraVrParam();
        mAdOrderItem = params.getAdOrderItem();
        if (mAdOrderItem != null) {
            mQAdFeedPlayerEventReport = new QAdFeedPlayerEventReport(mAdOrderItem);
        }
    }

    private void onGetClickData(PlayerEvent event) {
        Object data = event.extraData;
        if (data instanceof String) {
            mClickId = (String) data;
        }
    }

    public void onStart(PlayerEvent event) {
        hasPlayComplete = false;
        if (needAddToWaitList(event)) {
            return;
        }
        // Worked example: with mOpenFrom 0 and timeOffset 5000, the type is PLAY_TYPE_RESUME. With
        // timeOffset 0 it stays PLAY_TYPE_START. With mOpenFrom 1 it is PLAY_TYPE_FULL_VIDEO
        // whatever the offset.
        int playType = PLAY_TYPE_START;
        if (mOpenFrom == 1) {
            playType = PLAY_TYPE_FULL_VIDEO;
        } else if(event.timeOffset > 0) {
            playType = PLAY_TYPE_RESUME;
        }
        reportPlay(playType, event.timeOffset, event.failReason);
        // Stored only after reportPlay runs. onInterrupt later reuses this value.
        mAdPlayerData = event.adPlayerData;
        AdSplitPageVrReportHandler.reportVrPlayReport(mAdPlayerData, 1, getVrPlayerSceneInfo());
    }

    public void onComplete(PlayerEvent event) {
        hasPlayComplete = true;
        if (needAddToWaitList(event)) {
            return;
        }
        reportPlay(PLAY_TYPE_COMPLETE, event.timeOffset, event.failReason);
        mAdPlayerData = event.adPlayerData;
        AdSplitPageVrReportHandler.reportVrPlayReport(mAdPlayerData, 4, getVrPlayerSceneInfo());
    }

    public void onError(PlayerEvent event) {
        if (needAddToWaitList(event)) {
            return;
        }
        reportPlay(PLAY_TYPE_ERROR, event.timeOffset, event.failReason);
        mAdPlayerData = event.adPlayerData;
        AdSplitPageVrReportHandler.reportVrPlayReport(mAdPlayerData, 5, getVrPlayerSceneInfo());
    }

    public void onPause(PlayerEvent event) {
        if (needAddToWaitList(event)) {
            return;
        }
        reportPlay(PLAY_TYPE_PAUSE, event.timeOffset, event.failReason);
        // Pause reports with the event's own player data and leaves mAdPlayerData unchanged.
        AdSplitPageVrReportHandler.reportVrPlayReport(event.adPlayerData, 2,
                getVrPlayerSceneInfo());
    }

    public void onResume(PlayerEvent event) {
        hasPlayComplete = false;
        if (needAddToWaitList(event)) {
            return;
        }
        reportPlay(PLAY_TYPE_RESUME, event.timeOffset, event.failReason);
        mAdPlayerData = event.adPlayerData;
        AdSplitPageVrReportHandler.reportVrPlayReport(mAdPlayerData, 3, getVrPlayerSceneInfo());
    }

    /**
     * Sends the same play type as a restart, but sends no VR report and does not clear
     * hasPlayComplete.
     */
    private void onTitleViewClick(PlayerEvent event) {
        reportPlay(PLAY_TYPE_RESTART, event.timeOffset, event.failReason);
    }

    private void onPlayEffectExposureReport(int timeOffset) {
        if (mQAdFeedPlayerEventReport != null) {
            mQAdFeedPlayerEventReport.reportPlayProgress(timeOffset);
        }
    }

    private void onEndMaskLeftBtnClick() {
        // The effect report carries mClickId, which stays null until an eventId 11 event delivers
        // a String.
        String actionId = SpaEffectReportActionUtils.actionKeyToId("id_go_detail_from_ad_replay");
        EffectReporter.reportEffect(mAdId, mAdEffectReport, mAdPos,
                actionId, mClickId, mAdReportKey, mAdReportParams);
    }

    private void onEndMaskRightBtnClick(PlayerEvent event) {
        String actionId = SpaEffectReportActionUtils.actionKeyToId("id_go_detail_from_ad_detail");
        EffectReporter.reportEffectAndThirdParty(mAdId, mAdEffectReport, mAdPos,
                actionId, mClickId, mAdReportKey, mAdReportParams);
    }

    /**
     * Restart is never buffered, and it clears the completion flag so a later interrupt can be
     * reported.
     */
    public void onRestart(PlayerEvent event) {
        hasPlayComplete = false;
        reportPlay(PLAY_TYPE_RESTART, event.timeOffset, event.failReason);
        AdSplitPageVrReportHandler.reportVrPlayReport(event.adPlayerData, 8,
                getVrPlayerSceneInfo());
    }

    private void onAppOpenTry() {
        String actionId = SpaEffectReportActionUtils
                .actionKeyToId("id_launch_from_app_direct_try_xs");
        EffectReporter.reportEffect(mAdId, mAdEffectReport, mAdPos,
                actionId, mClickId, mAdReportKey, mAdReportParams);
    }

    private void onAppOpen(boolean success) {
        // The action key is chosen from the success flag: eventId 16 passes true and eventId 17
        // passes false.
        String actionName = success ? "id_launch_from_app_direct_succ_xs" : "id_launch_from_app_direct_fail_xs";
        String actionId = SpaEffectReportActionUtils
                .actionKeyToId(actionName);
        EffectReporter.reportEffect(mAdId, mAdEffectReport, mAdPos,
                actionId, mClickId, mAdReportKey, mAdReportParams);
    }

    /**
     * Interrupt is never buffered. After a completion it is dropped until a start, resume or
     * restart clears the flag.
     */
    private void onInterrupt(PlayerEvent event) {
        if (hasPlayComplete) {
            return;
        }

        reportPlay(PLAY_TYPE_INTERRUPT, event.timeOffset, event.failReason);
        AdSplitPageVrReportHandler.reportVrPlayReport(mAdPlayerData, 9,
                getVrPlayerSceneInfo());
    }

    /**
     * Builds the play report from the stored split-page fields plus the given type, offset and
     * fail reason. The report is sent only when createPlayInfo returns non-null.
     */
    public void reportPlay(int playType, int timeOffset, int failReason) {
        PlayReportParams params = new PlayReportParams.Builder()
                .setAdPlayReport(mAdPlayReport)
                .setAdReportParams(mAdReportParams)
                .setAdReportKey(mAdReportKey)
                .setAdId(mAdId)
                .setAdPos(mAdPos)
                .setPlayType(playType)
                .setTimeOffset(timeOffset)
                .setFailReason(failReason)
                .build();
        QAdPlayReportInfo reportInfo = QAdPlayReportInfo.createPlayInfo(params);
        if (reportInfo != null) {
            reportInfo.sendReport(null);
        }
    }

    /**
     * Merges the maps in a fixed order: the provider's page info, then QAdVrReport params for the
     * order item, then mExtraVrParam. On a shared key the later map wins, so extra params override
     * both. A new map is built on every call.
     */
    public Map<String, Object> getVrPlayerSceneInfo() {
        Map<String, Object> resultMap = new HashMap<>();
        Map<String, Object> vrPageInfo = null;
        if (mVrProvider != null) {
            vrPageInfo = mVrProvider.getVrPlayerSceneInfo();
        }
        if (vrPageInfo != null) {
            resultMap.putAll(vrPageInfo);
        }

        Map<String, String> vrReportParams = QAdVrReport.getPlayReportParams(mAdOrderItem);
        if (vrReportParams != null) {
            resultMap.putAll(vrReportParams);
        }

        if (mExtraVrParam != null) {
            resultMap.putAll(mExtraVrParam);
        }

        return resultMap;
    }

    public synchronized void notifyVrPageParamsDone() {
        if (hasVrPageParamsDone) {
            return;
        }
        // The flag is set before the replay loop. Replayed handlers then get false from
        // needAddToWaitList and report directly, instead of appending to the list being iterated,
        // which would throw ConcurrentModificationException.
        hasVrPageParamsDone = true;
        // 补报等待期间缓存的事件
        for (PlayerEvent reportEvent : mWaitReportEventList) {
            // Replay goes back through onEvent, so a buffered complete event also triggers its
            // progress report again.
            onEvent(reportEvent);
        }

        mWaitReportEventList.clear();
    }

    /**
     * Supplies page-level VR info, which is merged first in getVrPlayerSceneInfo, so its keys can
     * be overridden.
     */
    public interface IVrProvider {
        Map<String, Object> getVrPlayerSceneInfo();
    }
}
