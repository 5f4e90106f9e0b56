/*
 * Declares the control surface of a player: lifecycle calls, position and duration queries, audio,
 * view and key handling, full-screen switching, state checks such as live or completed, and a
 * generic onEvent entry. Every method is abstract, so the order between prepare, play, start and
 * release is left to implementations.
 */
package com.tencent.qqlive.multimedia.tvkplayer.ad;

import android.view.KeyEvent;

import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;

import java.util.Map;

public interface PlayerControl {

    /**
     * 播放开始
     */
    void start();

    /**
     * 播放暂停
     */
    void pause();

    void reset();

    void prepare();

    /**
     * 重新播放
     */
    void retry();

    void play();

    /**
     * 当前播放位置
     */
    long getCurrentPosition();

    void setData(Object object);

    void setParams(Map<String, Object> params);

    void setUserInfo(TVKUserInfo tvkUserInfo);

    /**
     * 设置当前的View
     * @param view View
     */
    void attachView(ITVKVideoViewBase view);

    /**
     * 设置是否静音
     */
    void setMute(boolean isMute);

    /**
     * 设置音量
     */
    void setVolume(float volume);

    /**
     * 按键事件
     * @param keyEvent
     */
    boolean dispatchKeyEvent(KeyEvent keyEvent);

    /**
     * 设置监听
     * @param playControlListener
     */
    void setListener(ControlListener playControlListener);

    /**
     * 全屏切换
     * @param isFullScreen
     */
    boolean toggleFullScreen(boolean isFullScreen);

    /**
     * 是否可 seek
     */
    boolean isSeekable();

    /**
     * Same int signature as calcOffset in AdPlayer and ViewControl, though the parameters here are
     * named offset and position.
     */
    int calcOffset(int offset, int position);

    /**
     * 是否播放中
     */
    boolean isPlaying();

    /**
     * 缓冲中
     */
    boolean isBuffering();

    /**
     * 释放播放相关的全部资源
     */
    void release();

    void stop();

    void recycle();

    /**
     * 是否视频准备好
     */
    boolean isPrepared();

    /**
     * 是否直播
     */
    boolean isLive();

    /**
     * 是否播放完成
     */
    boolean isCompleted();

    /**
     * Bundles an event id with the video info, string and user info triple that notifyVideoInfo
     * takes elsewhere, plus one untyped object the implementation must cast.
     */
    void onEvent(int eventId, TVKPlayerVideoInfo tvkPlayerVideoInfo, String param , TVKUserInfo tvkUserInfo, Object params);

    /**
     * 播放时长
     */
    long getDuration();

    /**
     * Declares no methods, so setListener accepts any implementation and the control has nothing
     * to call on it.
     */
    interface ControlListener {


    }
}
