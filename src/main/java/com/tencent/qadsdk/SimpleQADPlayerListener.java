/*
 * Adapter that implements every IQADPlayerListener callback as a no-op, so subclasses override
 * only the events they handle. isPlayEnable returns false, so a subclass that does not override it
 * reports playback as not enabled. Progress, start, pause, completion, error and status calls all
 * return without effect.
 */
package com.tencent.qadsdk;

import com.tencent.qqlive.qadcore.data.AdPlayerData;

public class SimpleQADPlayerListener implements IQADPlayerListener {

    @Override
    public boolean isPlayEnable() {
        return false;
    }

    @Override
    public void onPlayerProgress(QADVideoData videoData, AdPlayerData adPlayerData) {

    }

    @Override
    public void onPlayerCreated(QADPlayerData iStartParam) {

    }

    @Override
    public void onPlayerStart(QADVideoData videoData, boolean useCache, AdPlayerData adPlayerData) {

    }

    @Override
    public void onPlayerError(int errCode, String errMsg) {

    }

    @Override
    public void onVideoPrepared(QADVideoData videoData) {

    }

    @Override
    public void onPlayerClick() {

    }

    @Override
    public void onPlayerPause(QADVideoData adVideoData) {

    }

    @Override
    public void onPlayerCompletion(QADVideoData adVideoData) {

    }

    @Override
    public void updatePlayerStatus(int status) {

    }

    @Override
    public void onPlayerReset() {

    }

    @Override
    public void onMuteStateChange(boolean isMute) {

    }

    @Override
    public void onPlayerResume() {

    }

    @Override
    public void onPlayerInterrupt() {

    }
}
