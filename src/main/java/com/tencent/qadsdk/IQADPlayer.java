/*
 * Contract for the ad video player. QADVideoData comes in through setDataSource, and views are
 * bound with setDisplay or setHorizontalDisplayView. start, pause, replay and stop drive playback,
 * alongside mute and volume controls. Listeners register separately for the normal and the
 * horizontal view. getState reports one of the STATE_ constants.
 */
package com.tencent.qadsdk;

import android.view.View;

public interface IQADPlayer {

    /**
     * getState returns one of these plain ints; any new state needs a number distinct from zero
     * through eight.
     */
    int STATE_NONE = 0;         // 初始状态
    int STATE_LOADING = 1;      // 加载中
    int STATE_PREPARED = 2;     // 初始化completed
    int STATE_PLAYING = 3;      // 正在播放
    int STATE_COMPLETION = 4;   // 播放完成
    int STATE_STOPED = 5;       // 停止
    int STATE_PAUSED = 6;       // 暂停播放
    int STATE_ERROR = 7;        // 播放错误
    int STATE_LOOP_START = 8;   // 循环播放开始

    /***开始播放***/
    void start();

    /***重新播放***/
    void replay();

    /***停止播放***/
    void stop();

    /***暂停播放***/
    void pause();

    /***设置播放源***/
    void setDataSource(QADVideoData data);

    /***播放控件和播放器绑定***/
    void setDisplay(View displayView);

    /***横版播放控件和播放器绑定***/
    void setHorizontalDisplayView(View displayView);

    // 获取静音状态
    boolean isMute();
    // 设定静音状态
    void    mute(boolean isMute);

    // 获取音量
    float getVolume();

    // 设置音量
    void  setVolume(float volume);

    // 获取当前的状态
    int getState();

    // 获取播放器数据的状态
    QADPlayerData getPlayerData();

    // 注册播放状态
    boolean registerListener(IQADPlayerListener playerListener);
    void unregisterListener(IQADPlayerListener playerListener);

    // 注册横版播放状态
    boolean registerHorizontalListener(IQADPlayerListener playerListener);
    void unRegisterHorizontalListener(IQADPlayerListener playerListener);
}
