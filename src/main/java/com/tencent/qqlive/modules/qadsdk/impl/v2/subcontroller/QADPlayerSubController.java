/*
 * Default player sub controller that keeps the player state of a feed controller and also listens
 * to that player's events. attachPlayer, setAnchorView, setQADVideoData and setFloatMode store
 * values that the matching getters return. As the listener returned by getQADPlayerListener, it
 * updates video data on start and player data on start and progress, and getCurPlayTime reads the
 * player data. The other callbacks have empty bodies here, so subclasses add behavior by
 * overriding them.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qadsdk.IQADPlayerListener;
import com.tencent.qadsdk.QADPlayerData;
import com.tencent.qadsdk.QADVideoData;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.QADFeedBaseController;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 播放器相关组件的子控制器
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class QADPlayerSubController<Controller extends QADFeedBaseController>
        extends QADFeedBaseSubController<Controller>
        implements IQADPlayerSubController, IQADPlayerListener {

    public IQADPlayer mIQADPlayer;

    // Latest player data from onPlayerStart or onPlayerProgress; it is null until one of them
    // runs.
    public AdPlayerData mAdPlayerData;

    public View mAnchorView;

    // Written both by setQADVideoData and by onPlayerStart, so whichever ran last decides what
    // getQADVideoData returns.
    public QADVideoData mQADVideoData;

    // Changed only through setFloatMode; no player callback here touches it.
    public boolean mIsFloatMode; // 当前使用的播放器是否 小窗播放模式

    public QADPlayerSubController(Controller controller) {
        super(controller);
    }


    @Override
    public void attachPlayer(IQADPlayer iqadPlayer) {
        mIQADPlayer = iqadPlayer;
    }

    @Override
    public void setAnchorView(@NonNull View anchorView) {
        mAnchorView = anchorView;
    }

    @Override
    public View getAnchorView() {
        return mAnchorView;
    }

    public void setQADVideoData(@NonNull QADVideoData qadVideoData) {
        mQADVideoData = qadVideoData;
    }

    @Override
    public QADVideoData getQADVideoData() {
        return mQADVideoData;
    }

    public void setFloatMode(boolean isFloatMode) {
        mIsFloatMode = isFloatMode;
    }

    @Override
    public boolean isFloatMode() {
        return mIsFloatMode;
    }

    public IQADPlayer getPlayer() {
        return mIQADPlayer;
    }

    @Override
    public IQADPlayerListener getQADPlayerListener() {
        // The sub controller is its own listener, so callbacks delivered to the returned object
        // update this instance's fields.
        return this;
    }

    /*****************IQADPlayerListener实现*******************/

    @Override
    public void onMuteStateChange(boolean isMute) {
        // Only logs the new state; the mute state is not stored anywhere.
        QAdLog.i("QADPlayerSubController", "onMuteStateChange:" + isMute);
    }

    @Override
    public void onPlayerCreated(QADPlayerData qadPlayerData) {

    }

    @Override
    public void onPlayerError(int errorCode, String errorMsg) {

    }

    @Override
    public void onPlayerStart(QADVideoData qadVideoData, boolean isShow, AdPlayerData adPlayerData) {
        // Both fields are replaced on start, so getQADVideoData and getCurPlayTime follow the
        // newly started video.
        mAdPlayerData = adPlayerData;
        mQADVideoData = qadVideoData;
    }

    @Override
    public void onPlayerPause(QADVideoData qadVideoData) {

    }

    @Override
    public void onPlayerResume() {

    }

    @Override
    public void onPlayerReset() {

    }

    @Override
    public void onPlayerCompletion(QADVideoData qadVideoData) {

    }

    @Override
    public void onVideoPrepared(QADVideoData qadVideoData) {

    }

    @Override
    public void onPlayerClick() {

    }

    @Override
    public void onPlayerInterrupt() {

    }

    @Override
    public void onPlayerProgress(QADVideoData qadVideoData, AdPlayerData adPlayerData) {
        // Progress refreshes only the player data, and the video data stays as set at start.
        mAdPlayerData = adPlayerData;
    }

    @Override
    public void updatePlayerStatus(int playerStatus) {

    }

    @Override
    public boolean isPlayEnable() {
        return false;
    }

    public long getCurPlayTime() {
        // Returns 0 before any start or progress callback, or when the last callback passed null.
        // Otherwise it returns that data's mDisplayTime, so after progress delivers display time
        // 5000 the result is 5000.
        if (mAdPlayerData == null) {
            return 0L;
        }
        return mAdPlayerData.mDisplayTime;
    }
}
