/*
 * Declares what an ad player must offer: a playback lifecycle from prepare through release and
 * destroy, ad-only queries such as skippability, ad duration, ad position and ad URL, audio and
 * view settings, and a nested listener set through setListener. Every method is abstract, so each
 * implementation decides the order of calls and the state behind the queries. Signatures such as
 * calcOffset(int, int), getCurrentPosition() and attachView match those in PlayerControl and
 * ViewControl, so one class can implement several of these interfaces without a clash.
 */
package com.tencent.qqlive.multimedia.tvkplayer.ad;

import android.view.KeyEvent;

import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放器播放广告的基础接口
 */

public interface AdPlayer {

    /**
     * 准备
     */
    void prepare();

    /**
     * 播放
     */
    void play();

    /**
     * 开始
     */
    void start();

    /**
     * 暂停
     */
    void pause();

    /**
     * 停止
     */
    void stop();

    void resume();

    /**
     * 重试
     */
    void retry();

    void reset();

    boolean isAdPlaying();

    boolean isPaused();

    /**
     * 当前广告是否可以跳过
     */
    boolean isSkippable();

    /**
     * 按键事件
     */
    boolean dispatchKeyEvent(KeyEvent keyEvent);

    /**
     * 跳过广告
     */
    void skipAd();

    /**
     * 广告时长
     */
    long getAdDuration();

    /**
     * @param videoInfo
     * @param streamId
     * @param tvkUserInfo
     */
    void notifyVideoInfo(TVKPlayerVideoInfo videoInfo, String streamId, TVKUserInfo tvkUserInfo);

    /**
     * @param videoInfo
     * @param streamId
     * @param tvkUserInfo
     */
    void notifyVideoChange(TVKPlayerVideoInfo videoInfo, String streamId, TVKUserInfo tvkUserInfo);

    long getAdPosition();

    /**
     * 静音
     */
    boolean isMuted();

    /**
     * 设置静音
     * @param isMute
     */
    void setMute(boolean isMute);

    /**
     * 获取全屏
     */
    boolean isFullScreen();

    /**
     * Differs from setMute by returning a boolean, while isMuted is the separate read of the
     * current state; what the returned value reports is up to the implementation.
     */
    boolean toggleMute(boolean isMute);

    /**
     * @param tvkUserInfo
     */
    void setUserInfo(TVKUserInfo tvkUserInfo);

    /**
     * 设置监听
     */
    void setListener(AdPlayerListener adPlayerListener);

    /**
     * 广告Url
     */
    String getAdUrl();

    /**
     * 设置音量
     */
    void setVolume(float volume);

    /**
     * 广告View
     * @param view
     */
    void attachView(ITVKVideoViewBase view);

    /**
     * Takes and returns int, unlike the long values of getAdDuration and getAdPosition, so callers
     * holding those values must narrow them before passing them in.
     */
    int calcOffset(int duration, int adDuration);

    /**
     * 广告是否就绪
     */
    boolean isPrepared();

    /**
     * 缓冲
     */
    boolean isBuffering();

    /**
     * 释放资源
     */
    void release();

    /**
     * 释放View
     */
    void recycle();

    void destroy();

    /**
     * Accepts any Object, and setParams accepts a string-keyed map of untyped values, so each
     * implementation must check and cast what it reads.
     */
    void setData(Object object);

    void setParams(Map<String, Object> params );

    /**
     * 游标
     */
    public long getCurrentPosition();

    /**
     * Listener handed over through setListener; it declares twenty abstract methods and no
     * defaults, so every listener must implement all of them, and setProperties requires a HashMap
     * rather than any Map.
     */
    interface AdPlayerListener {

        void load();

        void setStatus(int status);

        void setProperties(HashMap<Integer, Object> properties);

        void notifyEvent(int ev, Object obj1, Object obj2);

        void setTime(long time);

        Object getExtra(String key, Object obj);

        void setFlags(int paramInt, boolean bol1, boolean bol2);

        void open();

        void flush();

        void close();

        void begin();

        void end();

        void setMode(int mode);

        void setIndex(int index);

        void setSize(int width, int height);

        void setDuration(long duration);

        void setRange(int start, int end);

        void setOptions(int paramInt, boolean bol1, boolean bol2);

        void clear();

        boolean isValid();
    }
}
