/*
 * Binds a feed ad player to its view controller. updateData stores the feed info, rebuilds the
 * video data from it plus the view controller's play config bundle, then re-binds the player to
 * the anchor view. Player callbacks and IQADReport reports are forwarded to the view controller as
 * numbered events through onNotifyEvent, which drops them while no view controller is set.
 * setViewController must come before updateData and attachPlayer, because both the video data
 * conversion and the binding skip their work without it.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.flow;

import android.os.Bundle;

import com.tencent.qadsdk.FeedAdPlayerHelper;
import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qadsdk.IQADReport;
import com.tencent.qadsdk.QADPlayerData;
import com.tencent.qadsdk.QADVideoData;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.QADFeedFlowController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.QADPlayerSubController;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadfeed.controller.QAdFeedBaseController;

public class QADFeedFlowPlayerSubController extends QADPlayerSubController<QADFeedFlowController> implements IQADReport {

    public QAdFeedBaseController mViewController;

    public AdFeedInfo mAdFeedInfo;

    public QADFeedFlowPlayerSubController(QADFeedFlowController adFeedController) {
        super(adFeedController);
    }

    @Override
    public void attachPlayer(IQADPlayer qadPlayer) {
        super.attachPlayer(qadPlayer);
        updatePlayer();
    }

    /**
     * Does nothing until both the player and the view controller exist; attachPlayer and
     * updateData both call it, so whichever comes last completes the binding. The data source is
     * whatever updateQADVideoData last produced, possibly null.
     */
    public void updatePlayer() {
        if (mIQADPlayer == null || mViewController == null) {
            return;
        }
        mAnchorView = mViewController.getAnchorView();
        mViewController.setPlayer(mIQADPlayer);
        mIQADPlayer.setDisplay(mAnchorView);
        mIQADPlayer.setDataSource(mQADVideoData);
        mIQADPlayer.registerListener(this);
    }

    public void updateData(AdFeedInfo info) {
        this.mAdFeedInfo = info;
        updateQADVideoData();
        updatePlayer();
    }

    @Override
    public boolean isPlayEnable() {
        return mViewController != null && mViewController.isPlayEnable();
    }

    @Override
    public void onPlayerProgress(QADVideoData videoData, AdPlayerData adPlayerData) {
        super.onPlayerProgress(videoData, adPlayerData);
        // Sends the inherited mAdPlayerData field, not the callback argument, after the parent
        // handler has run.
        onNotifyEvent(4, mAdPlayerData);
    }

    @Override
    public void onPlayerStart(QADVideoData videoData, boolean mIsPreload, AdPlayerData adPlayerData) {
        super.onPlayerStart(videoData, mIsPreload, adPlayerData);
        onNotifyEvent(1, mIsPreload, mAdPlayerData);
    }

    @Override
    public void onPlayerError(int errorCode, String msg) {
        super.onPlayerError(errorCode, msg);
        onNotifyEvent(3);
    }

    @Override
    public void onVideoPrepared(QADVideoData videoData) {
        super.onVideoPrepared(videoData);
        onNotifyEvent(2);
    }

    @Override
    public void onPlayerPause(QADVideoData videoData) {
        super.onPlayerPause(videoData);
        onNotifyEvent(5);
    }

    @Override
    public void onMuteStateChange(boolean isMute) {
        super.onMuteStateChange(isMute);
        if (mViewController != null) {
            mViewController.onMuteStateChange(isMute);
        }
        // The view controller gets the mute state twice, directly and as event 43.
        onNotifyEvent(43, isMute);
    }

    @Override
    public void onPlayerClick() {
        super.onPlayerClick();
        onNotifyEvent(9);
    }

    @Override
    public void updatePlayerStatus(int state) {
        super.updatePlayerStatus(state);
        if (mViewController != null) {
            mViewController.updateUI(state);
        }
    }


    @Override
    public void onPlayerCreated(QADPlayerData data) {
        super.onPlayerCreated(data);
        if (data != null) {
            // The event 22 payload is a two-element array: the root view (null when there is no
            // reference or it yields null) and the full-screen view ID.
            Object[] objects = new Object[2];
            objects[0] = data.mRootViewRef == null ? null : data.mRootViewRef.get();
            objects[1] = data.mFullScreenViewID;
            onNotifyEvent(22, objects);
        }
    }

    @Override
    public void report(String eventName, Object... params) {
        AdPlayerData adPlayerData = null;
        // Only the first parameter is read, and it is cast to AdPlayerData without a check, so any
        // other type there throws ClassCastException.
        if (params != null && params.length >= 1) {
            adPlayerData = (AdPlayerData) params[0];
        }
        // Unlisted names keep ID 0 and are still forwarded; for example "play_error" sends event
        // 7, while an unknown name sends event 0.
        int eventId = 0;
        if ("pause_click".equals(eventName)) {
            eventId = 5;
        } else if ("play_click".equals(eventName)) {
            eventId = 6;
        } else if ("play_error".equals(eventName)) {
            eventId = 7;
        } else if ("play_complete".equals(eventName)) {
            eventId = 8;
        }
        onNotifyEvent(eventId, adPlayerData);
    }

    private void onNotifyEvent(int eventID, Object... params) {
        if (mViewController == null) {
            return;
        }
        mViewController.notifyEvent(eventID, params);
    }

    public void setViewController(QAdFeedBaseController viewController) {
        this.mViewController = viewController;
    }

    public void updateQADVideoData() {
        // Clears the video data when either input is missing, so a later updatePlayer sets a null
        // data source rather than stale data.
        if (mAdFeedInfo == null || mViewController == null) {
            mQADVideoData = null;
            return;
        }
        Bundle config = mViewController.getPlayConfigBundle();
        mQADVideoData = new FeedAdPlayerHelper(mAdFeedInfo, config).convert();
    }
}
