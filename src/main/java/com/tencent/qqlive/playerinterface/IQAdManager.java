package com.tencent.qqlive.playerinterface;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * The in-player ad manager as the player sees it: it is handed the player's events, video, user and
 * view, and starts, pauses, skips and closes the pre-, mid- and post-roll and frame ads.
 */
public interface IQAdManager {

    void closeAd(int completeReason);

    void closeAllDynamicMidAd();

    long getAdCurrentPosition();

    QAdStatus getAdStatus();

    long getRemainTime();

    boolean isContinuePlaying();

    boolean onKeyEvent(KeyEvent event);

    void onPlayerEvent(int eventId, int arg1, int arg2, String info, Object obj);

    boolean onTouchEvent(View adContainer, MotionEvent event);

    boolean pauseAd();

    void releaseAd();

    void setAudioGainRatio(float linearRatio);

    void setConfigInfo(QAdCommonInfo info);

    void setEnableClick(boolean enableClick);

    boolean setOutputMute(boolean isMute);

    void setQAdMgrListener(IQAdMgrListener listener);

    void setRealTimeStrategy(Map<String, Object> realTimeStrategy);

    void setRealTimeStrategySync(Map<String, Object> realTimeStrategy);

    boolean skipAd(int completeReason);

    boolean startAd();

    void updateDefinition(String definition);

    void updateFrameAdViewGroup(ViewGroup viewGroup);

    void updateHLSAdList(List<QAdHLSItem> itemList);

    void updatePlayerView(ViewGroup viewGroup);

    void updateUserInfo(QAdUserInfo userInfo);

    void updateVideoInfo(QAdVideoInfo videoInfo);
}
