/*
 * Connects a text-slide ad's feed data to a player and relays player callbacks to a feed view
 * controller. updateData converts the ad feed info, together with the controller's play config
 * bundle, into video data. updatePlayer then binds the controller's anchor view, that data and
 * this listener to the attached player; attachPlayer and updateData both rebind, so whichever runs
 * last decides the binding. Player and report callbacks become numbered notifyEvent calls on the
 * view controller, and start and progress also cache the latest AdPlayerData.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.literature;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qadsdk.FeedAdPlayerHelper;
import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qadsdk.IQADPlayerListener;
import com.tencent.qadsdk.IQADReport;
import com.tencent.qadsdk.QADPlayerData;
import com.tencent.qadsdk.QADVideoData;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.IQADPlayerSubController;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadfeed.controller.QAdFeedBaseController;

/**
 * 文字滑动广告播放器相关的SubController
 */
public class QADLiteraturePlayerSubController implements IQADReport, IQADPlayerSubController, IQADPlayerListener {

    /**
     * Set this through setViewController before attachPlayer or updateData, since both skip
     * building data and binding the player while it is null.
     */
    private QAdFeedBaseController mViewController;

    public IQADPlayer mIQADPlayer;
    public QADVideoData mQADVideoData;
    public AdPlayerData mAdPlayerData;
    private AdFeedInfo mAdFeedInfo;
    public View mAnchorView;

    private void onNotifyEvent(int event, Object... args) {
        // Events are dropped silently while no view controller is set.
        if (null == mViewController) {
            return;
        }
        mViewController.notifyEvent(event, args);
    }

    // binds the anchor view, the data source and this listener to the player
    private void updatePlayer() {
        // Binding needs both a player and a view controller; if either is missing nothing is bound
        // and mAnchorView keeps its previous value.
        if (mIQADPlayer != null && mViewController != null) {
            mAnchorView = mViewController.getAnchorView();
            mIQADPlayer.setDisplay(mAnchorView);
            mIQADPlayer.setDataSource(mQADVideoData);
            mIQADPlayer.registerListener(this);
        }
    }

    private void updateQADVideoData() {
        // Video data is rebuilt from scratch on each call; missing feed info or a missing view
        // controller clears it to null, and a following updatePlayer then hands the player a null
        // data source.
        if (mAdFeedInfo != null && mViewController != null) {
            Bundle bundle = mViewController.getPlayConfigBundle();
            mQADVideoData = new FeedAdPlayerHelper(mAdFeedInfo, bundle).convert();
        } else {
            mQADVideoData = null;
        }
    }

    @Override
    public void attachPlayer(IQADPlayer player) {
        mIQADPlayer = player;
        updatePlayer();
    }

    @Override
    public IQADPlayerListener getQADPlayerListener() {
        return this;
    }

    @Override
    public View getAnchorView() {
        return mAnchorView;
    }

    public long getCurPlayTime() {
        // Returns 0 until onPlayerStart or onPlayerProgress has stored player data, and that
        // data's display time after.
        return (null == mAdPlayerData ? 0 : mAdPlayerData.mDisplayTime);
    }

    @Override
    public IQADPlayer getPlayer() {
        return mIQADPlayer;
    }

    @Override
    public QADVideoData getQADVideoData() {
        return mQADVideoData;
    }

    @Override
    public boolean isPlayEnable() {
        return null != mViewController && mViewController.isPlayEnable();
    }

    @Override
    public boolean isFloatMode() {
        return false;
    }

    @Override
    public void onPlayerClick() {
        onNotifyEvent(9);
    }

    @Override
    public void onPlayerCreated(QADPlayerData playerData) {
        if (playerData == null) {
            return;
        }

        // Passes the root view taken from the player data's reference, or null when there is no
        // reference, followed by the full-screen view id.
        onNotifyEvent(22,
                playerData.mRootViewRef != null ? playerData.mRootViewRef.get() : null, playerData.mFullScreenViewID);
    }

    @Override
    public void onPlayerError(int initCode, String errorMsg) {
        onNotifyEvent(3);
    }

    @Override
    public void onPlayerPause(QADVideoData videodata) {
        onNotifyEvent(5);
    }

    @Override
    public void onPlayerResume() {
        // empty
    }

    @Override
    public void onVideoPrepared(QADVideoData videodata) {
        onNotifyEvent(2);
    }

    @Override
    public void onPlayerProgress(QADVideoData videodata, AdPlayerData playerData) {
        // Caching here keeps getCurPlayTime current as progress arrives.
        mAdPlayerData = playerData;
        onNotifyEvent(4, mAdPlayerData);
    }

    @Override
    public void onPlayerStart(QADVideoData videodata, boolean isAutoPlay, AdPlayerData playerData) {
        mAdPlayerData = playerData;
        onNotifyEvent(1, isAutoPlay, mAdPlayerData);
    }

    @Override
    public void onPlayerCompletion(QADVideoData videodata) {
        // empty
    }

    @Override
    public void onPlayerInterrupt() {
        // empty
    }

    @Override
    public void onPlayerReset() {
        // empty
    }

    @Override
    public void onMuteStateChange(boolean isMute) {
        // empty
    }

    @Override
    public void report(String reportKey, Object... args) {
        // The first argument must be an AdPlayerData or null; a null or empty argument list yields
        // null player data.
        AdPlayerData playerData = args == null || args.length < 1 ? null : (AdPlayerData) args[0];
        // Keys other than the four below leave actionId at 0, so play_complete notifies 8 while an
        // unknown key notifies 0.
        int actionId = 0;
        if ("pause_click".equals(reportKey)) {
            actionId = 5;
        } else if ("play_click".equals(reportKey)) {
            actionId = 6;
        } else if ("play_error".equals(reportKey)) {
            actionId = 7;
        } else if ("play_complete".equals(reportKey)) {
            actionId = 8;
        }
        onNotifyEvent(actionId, playerData);
    }

    @Override
    public void setAnchorView(@NonNull View view) {
        mAnchorView = view;
    }

    @Override
    public void updatePlayerStatus(int playStatus) {
        if (null == mViewController) {
            return;
        }
        mViewController.updateUI(playStatus);
    }

    public void setViewController(QAdFeedBaseController controller) {
        mViewController = controller;
    }

    public void updateData(AdFeedInfo adFeedInfo) {
        // Data is converted before rebinding so the player receives the new video data rather than
        // the old.
        mAdFeedInfo = adFeedInfo;
        updateQADVideoData();
        updatePlayer();
    }
}
