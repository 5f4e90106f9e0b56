// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.ad.api;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.tools.log.TVKLogContext;

/** The player's side of the in-player ads: what the player asks of its ad manager. */
public interface AdPlayerApi {
    void release();

    long getAdCurrentPosition();

    int getAdState();

    Object getAdStatus();

    int getAdType();

    boolean isAdCompleted();

    boolean isAdRunning();

    boolean skipAd();

    void reset();

    boolean pauseAd();

    long getAdRemainTime(int type);

    void setOutputMute(boolean muted);

    void setAudioGainRatio(float ratio);

    void closeAd(int type);

    void onRealTimeInfoChange(int type, Object value);

    void setUserInfo(TVKUserInfo info);

    void setDefinition(String format);

    boolean onTouchEvent(View targetView, MotionEvent motionEvent);

    boolean onKeyEvent(KeyEvent keyEvent);

    void onPlayerEvent(int code, int intArg, int width, String stringArg, Object object);

    void setLogger(TVKLogContext logContext);

    void updateView(ITVKVideoViewBase videoView);

    AdReportData.AdStartResult startAd();
}
