/*
 * Connects a feed ad player to the feed view controller. Player callbacks and report keys become
 * numbered events sent to the controller's notifyEvent, and player status values become UI
 * updates. Three nullable fields are set from outside, and setViewController should come before
 * updateData: updateData builds the video data from the controller's play config bundle and clears
 * it when there is no controller. Both setIQADPlayer and updateData then rebind the player by
 * re-registering this listener and, when a controller exists, setting the anchor view as the
 * display and passing the video data.
 */
package com.tencent.qqlive.modules.qadsdk.impl.feed.service;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qadsdk.FeedAdPlayerHelper;
import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qadsdk.IQADPlayerListener;
import com.tencent.qadsdk.IQADReport;
import com.tencent.qadsdk.QADPlayerData;
import com.tencent.qadsdk.QADVideoData;
import com.tencent.qqlive.modules.qadsdk.impl.QADPlayerSDKService;
import com.tencent.qqlive.modules.qadsdk.impl.feed.QADFeedController;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadfeed.controller.QAdFeedBaseController;

public class QADFeedPlayerSDKService extends QADPlayerSDKService<QADFeedController> implements IQADPlayerListener, IQADReport {
    @Nullable
    private AdFeedInfo mAdFeedInfo;

    @Nullable
    private IQADPlayer mIQADPlayer;
    @Nullable
    private QAdFeedBaseController mViewController;

    public QADFeedPlayerSDKService(@NonNull QADFeedController controller) {
        super(controller);
    }

    /**
     * Every event passes through here, and events are dropped without notice while no view
     * controller is set.
     */
    private void onNotifyEvent(int eventId, Object... args) {
        if (mViewController == null) {
            return;
        }
        mViewController.notifyEvent(eventId, args);
    }

    /**
     * Returns -1 on every call, whatever the state.
     */
    public int getAutoLoopPlaybackDelayTime() {
        return -1;
    }

    @Override
    public boolean isPlayEnable() {
        // Playback is allowed only when a controller is set and that controller allows it.
        return mViewController != null && mViewController.isPlayEnable();
    }

    @Override
    public void onMuteStateChange(boolean isMuteOpen) {

    }

    @Override
    public void onPlayerClick() {
        onNotifyEvent(9);
    }

    @Override
    public void onPlayerCompletion(@NonNull QADVideoData qadVideoData) {

    }

    @Override
    public void onPlayerCreated(QADPlayerData datas) {
        if (datas != null) {
            // Sends the root view, or null when the reference is missing or empty, together with
            // the full-screen view id; a null datas sends nothing.
            onNotifyEvent(22, datas.mRootViewRef != null ? datas.mRootViewRef.get() : null, datas.mFullScreenViewID);
        }
    }

    @Override
    public void onPlayerError(int errorCode, String msg) {
        onNotifyEvent(3);
    }

    @Override
    public void onPlayerInterrupt() {

    }

    @Override
    public void onPlayerPause(@NonNull QADVideoData qadVideoData) {
        onNotifyEvent(5);
    }

    @Override
    public void onPlayerProgress(@NonNull QADVideoData qadVideoData, AdPlayerData adPlayerData) {
        onNotifyEvent(4, adPlayerData);
    }

    @Override
    public void onPlayerReset() {

    }

    @Override
    public void onPlayerResume() {

    }

    @Override
    public void onPlayerStart(@NonNull QADVideoData qadVideoData, boolean isAutoVideoPlay, AdPlayerData adPlayerData) {
        onNotifyEvent(1, isAutoVideoPlay, adPlayerData);
    }

    @Override
    public void onVideoPrepared(@NonNull QADVideoData qadVideoData) {
        onNotifyEvent(2);
    }

    @Override
    public void reLoadPage() {
        if (mViewController != null) {
            mViewController.firstInitView();
        }
    }

    @Override
    public void report(String reportKey, Object... args) {
        // Takes the first argument, if there is one, as the player data; with no arguments it
        // stays null.
        AdPlayerData playerData = null;
        if (args != null && args.length >= 1) {
            playerData = (AdPlayerData) args[0];
        }
        // A key not listed here keeps event id 0 and is still forwarded. For example, "play_click"
        // sends 6 with the player data, while any other unmatched key sends 0.
        int eventId = 0;
        if ("pause_click".equals(reportKey)) {
            eventId = 5;
        } else if ("play_click".equals(reportKey)) {
            eventId = 6;
        } else if ("play_error".equals(reportKey)) {
            eventId = 7;
        } else if ("play_complete".equals(reportKey)) {
            eventId = 8;
        }
        onNotifyEvent(eventId, playerData);
    }

    /**
     * Binds a new player at once, using whatever video data is current at that moment.
     */
    public void setIQADPlayer(@Nullable IQADPlayer iqadPlayer) {
        mIQADPlayer = iqadPlayer;
        updatePlayer();
    }

    public void setViewController(@Nullable QAdFeedBaseController feedBaseController) {
        mViewController = feedBaseController;
    }

    public void updateData(AdFeedInfo adFeedInfo) {
        mAdFeedInfo = adFeedInfo;
        updateQADVideoData();
        updatePlayer();
    }

    private void updatePlayer() {
        if (mIQADPlayer == null) {
            return;
        }
        // Removing this listener before adding it again lets both setIQADPlayer and updateData
        // rebind without this class adding the listener a second time.
        mIQADPlayer.unregisterListener(this);
        mIQADPlayer.registerListener(this);
        // Display and data source are set only when a controller exists; without one the player
        // gets only the listener.
        if (mViewController != null) {
            View videoView = mViewController.getAnchorView();
            mIQADPlayer.setDisplay(videoView);
            mIQADPlayer.setDataSource(mQADVideoData);
        }
    }

    private void updateQADVideoData() {
        // Missing feed info or a missing controller clears the video data; with a controller but
        // no feed info, updatePlayer then passes null as the data source.
        if (mAdFeedInfo == null || mViewController == null) {
            mQADVideoData = null;
            return;
        }
        Bundle videoBundle = mViewController.getPlayConfigBundle();
        // Converts the feed info, together with the controller's play config, into the player's
        // video data.
        mQADVideoData = new FeedAdPlayerHelper(mAdFeedInfo, videoBundle).convert();
    }

    @Override
    public void updatePlayerStatus(int status) {
        if (mViewController != null) {
            mViewController.updateUI(status);
        }
    }
}
