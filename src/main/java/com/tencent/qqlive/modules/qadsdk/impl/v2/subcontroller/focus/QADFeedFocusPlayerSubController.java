/*
 * Translates player callbacks for a focus feed ad into updates on the feed focus controller, the
 * optional node UI controller, and one reporting event per callback. attachPlayer registers this
 * object as the player's listener. After that, each start, progress, pause, resume, completion and
 * error callback first calls the superclass handler, then adjusts controller state such as played
 * time, gesture and animation flags, and finally calls doReport. doReport wraps the event id, the
 * feed info from setData and the VR parameters into a UVFocusPlayerEvent and hands it to the
 * shared listener manager. The VR parameters come from the inherited mAdPlayerData merged with the
 * anchor view's parameters, so reports carry none while that data is null.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.focus;

import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qadsdk.QADVideoData;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.focus.QADFeedFocusController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.QADPlayerSubController;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadfocus.universal.UVFocusNodeUIController;
import com.tencent.qqlive.qadfocus.universal.UVFocusPlayerEvent;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.universal.UVPlayerEventListenerMgr;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;

import java.util.Map;

public class QADFeedFocusPlayerSubController extends QADPlayerSubController<QADFeedFocusController> {
    private static final String TAG = "QADFeedFocusPlayerService";
    /**
     * Set through setData and attached to every report, both as extra data and as the first
     * argument to notifyEvent; it stays null until setData is called.
     */
    private AdFeedInfo mAdFeedInfo;
    /**
     * Optional: every use is null-checked, so without setUIController only controller state and
     * reports are updated.
     */
    private UVFocusNodeUIController mUIController;

    public QADFeedFocusPlayerSubController(QADFeedFocusController iController) {
        super(iController);
    }

    /**
     * Reports with a fail reason of 0; only onPlayerError passes a real code.
     */
    private void doReport(int type) {
        doReport(type, 0);
    }

    private Map<String, Object> getAnchorViewVRParams() {
        return QAdVideoReportUtils.paramsForView(getAnchorView());
    }

    /**
     * Returns null when there is no player data, which leaves the whole VR parameter map null.
     * Otherwise it writes content type 4 onto the shared AdPlayerData, asks it for the key-values
     * of this event's id, and wraps them with the default business parameters.
     */
    private Map<String, Object> getVRReportMap(AdPlayerData adPlayerData, UVFocusPlayerEvent focusPlayerEvent) {
        if (adPlayerData == null) {
            return null;
        }
        adPlayerData.mContentTypeAd = 4;
        Map<String, Object> vrUdfKv = adPlayerData.getVrUdfKv(focusPlayerEvent.eventId);
        return new QAdVrReportParams.Builder().addDefaultBusiness().addParams(vrUdfKv).build().getReportParams();
    }

    private Map<String, Object> getVrParams(AdPlayerData adPlayerData, UVFocusPlayerEvent focusPlayerEvent) {
        Map<String, Object> vrReportMap = getVRReportMap(adPlayerData, focusPlayerEvent);
        Map<String, Object> anchorViewVRParams = getAnchorViewVRParams();
        // Anchor view parameters are merged only into an existing report map and only when
        // non-empty, and putAll lets them replace report keys of the same name.
        if (vrReportMap != null && anchorViewVRParams != null && anchorViewVRParams.size() > 0) {
            vrReportMap.putAll(anchorViewVRParams);
        }
        return vrReportMap;
    }

    @Override
    public void attachPlayer(IQADPlayer player) {
        super.attachPlayer(player);
        // Registers this object as listener only if the superclass left a player attached, so a
        // null player is simply ignored.
        if (this.mIQADPlayer == null) {
            return;
        }
        this.mIQADPlayer.registerListener(this);
    }

    @Override
    public void onPlayerCompletion(QADVideoData videoData) {
        super.onPlayerCompletion(videoData);
        if (this.mUIController != null) {
            this.mUIController.showMaskEndView();
            this.mUIController.handPlayComplete();
        }
        this.mController.hideGesture();
        this.mController.setPlayedTime(0L);
        this.mController.setHasShowAnim(false);
        // The open-url check runs only when player data exists, and it receives true when the ad
        // is not full screen.
        if (this.mAdPlayerData != null) {
            this.mController.checkPlayerCompletionOpenUrl(!this.mAdPlayerData.mIsFullScreen);
        }
        doReport(4);
    }

    @Override
    public void onPlayerError(int errorCode, String errorMsg) {
        super.onPlayerError(errorCode, errorMsg);
        this.mController.setPlayError(true);
        this.mController.cancelAnimation();
        this.mController.hideGesture();
        if (this.mUIController != null) {
            this.mUIController.handlePlayError();
        }
        // The error code travels as the failReason of event 5, while every other callback reports
        // 0.
        doReport(5, errorCode);
    }

    @Override
    public void onPlayerPause(QADVideoData videoData) {
        super.onPlayerPause(videoData);
        doReport(2);
    }

    @Override
    public void onPlayerProgress(QADVideoData videoData, AdPlayerData adPlayerData) {
        super.onPlayerProgress(videoData, adPlayerData);
        // The time comes from the inherited mAdPlayerData rather than the adPlayerData argument,
        // and it stays 0 when that field is null. The controller calls get it narrowed to int,
        // while the UI controller gets the long.
        long currentTime = 0;
        if (this.mAdPlayerData != null) {
            currentTime = this.mAdPlayerData.mCurrentTime;
        }
        this.mController.setPlayedTime(currentTime);
        this.mController.handleProgressUpdate((int) currentTime);
        this.mController.checkShowGesture((int) currentTime);
        if (this.mUIController != null) {
            this.mUIController.handleProgressUpdate(currentTime);
        }
        this.mController.checkAniAndUpdateAction(6);
        doReport(6);
    }

    @Override
    public void onPlayerResume() {
        super.onPlayerResume();
        doReport(3);
        if (this.mUIController != null) {
            this.mUIController.handlePlayResume();
        }
    }

    @Override
    public void onPlayerStart(QADVideoData videoData, boolean isShow, AdPlayerData adPlayerData) {
        super.onPlayerStart(videoData, isShow, adPlayerData);
        this.mController.setPlayError(false);
        this.mController.setHasShowGesture(false);
        this.mController.setHasShowAnim(false);
        // Total and current time are seeded only when both the UI controller and the player data
        // exist, and the end mask is hidden only in that case too.
        if (this.mUIController != null && this.mAdPlayerData != null) {
            this.mUIController.handlePlayStart(this.mAdPlayerData.mTotalTime, this.mAdPlayerData.mCurrentTime);
            this.mUIController.hideEndMaskView();
        }
        // isShow selects 8 instead of 1; the same id drives both the animation check and the report.
        int eventId = isShow ? 8 : 1;
        this.mController.checkAniAndUpdateAction(eventId);
        doReport(eventId);
    }

    public void setData(AdFeedInfo adFeedInfo) {
        this.mAdFeedInfo = adFeedInfo;
    }

    public void setUIController(UVFocusNodeUIController uiController) {
        this.mUIController = uiController;
    }

    /**
     * eventId is set before getVrParams because getVRReportMap reads it from this event to pick
     * its key-values.
     */
    private void doReport(int eventId, int failReason) {
        UVFocusPlayerEvent focusPlayerEvent = new UVFocusPlayerEvent();
        focusPlayerEvent.eventId = eventId;
        focusPlayerEvent.extraData = this.mAdFeedInfo;
        focusPlayerEvent.failReason = failReason;
        focusPlayerEvent.extraVRParams = getVrParams(this.mAdPlayerData, focusPlayerEvent);
        UVPlayerEventListenerMgr.get().notifyEvent(this.mAdFeedInfo, focusPlayerEvent);
    }
}
