/*
 * Builds a fresh AdPlayerData snapshot from the video's position, duration and vid plus an error
 * code taken from the optional error. The remaining fields get fixed defaults.
 */
package com.tencent.submarine.android.component.playerwithui.utils;

import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;

public class AdPlayerDataConverter {
    public static AdPlayerData convertAdPlayerData(final VideoInfo videoInfo, PlayerErrorInfo errorInfo) {
        final AdPlayerData playerData = new AdPlayerData();
        // A null error gives 0, an active network gives the player's code, and no network gives 1,
        // the same mapping as failReason in the report controller.
        if (errorInfo == null) {
            playerData.mErrorCode = 0;
        } else if (AppNetworkUtils.isNetworkActive()) {
            playerData.mErrorCode = errorInfo.getWhat();
        } else {
            playerData.mErrorCode = 1;
        }
        // videoInfo must be non-null. The current position fills both mCurrentTime and
        // mRealPlayTime.
        playerData.mCurrentTime = videoInfo.getCurrentPosition();
        playerData.mTotalTime = videoInfo.getDuration();
        playerData.mDisplayTime = 0;
        playerData.isVideoPlayFinish = false;
        playerData.mAdVid = videoInfo.getVid();
        playerData.mAutoMute = false;
        playerData.mIsFullScreen = false;
        playerData.mFlowId = "";
        playerData.mRealPlayTime = videoInfo.getCurrentPosition();
        return playerData;
    }
}
