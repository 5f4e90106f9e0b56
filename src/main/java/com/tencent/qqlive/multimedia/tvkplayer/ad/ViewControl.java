/*
 * Declares a view-level player control that largely mirrors PlayerControl: it adds
 * notifyVideoInfo, isMuted, isPaused, resume, seekToStart and switchDefinition, and has no
 * isPlaying or onEvent. Every method is abstract, and the nested ViewListener declares none, so
 * the object given to setListener exposes nothing for the control to call.
 */
package com.tencent.qqlive.multimedia.tvkplayer.ad;

import android.view.KeyEvent;

import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;

import java.util.Map;

public interface ViewControl {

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

    void play();

    void retry();

    /**
     * Parameters are named offset and position as in PlayerControl, while AdPlayer names the same
     * int, int slots duration and adDuration.
     */
    int calcOffset(int offset, int position);

    /**
     * 当前播放位置
     */
    long getCurrentPosition();

    void setData(Object object);

    /**
     * Same parameters as notifyVideoInfo in AdPlayer and PlayerCallback, so one method in a class
     * can satisfy all three interfaces.
     */
    void notifyVideoInfo(TVKPlayerVideoInfo videoInfo, String streamId, TVKUserInfo tvkUserInfo);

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
     * 是否静音
     */
    boolean isMuted();

    /**
     * 按键事件
     * @param keyEvent
     */
    boolean dispatchKeyEvent(KeyEvent keyEvent);

    /**
     * 设置监听
     * @param playControlListener
     */
    void setListener(ViewListener playControlListener);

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
     * 是否暂停
     */
    boolean isPaused();

    /**
     * 缓冲中
     */
    boolean isBuffering();

    /**
     * 回收资源
     */
    void recycle();

    /**
     * 释放播放相关的全部资源
     */
    void release();

    void stop();

    void resume();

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
     * 播放时长
     */
    long getDuration();

    /**
     * 回到起点位置
     */
    void seekToStart();

    /**
     * 切换清晰度
     */
    void switchDefinition();


    interface ViewListener {


    }
}
