/*
 * Receives player callbacks across one playback: creation, preparation, start, progress, pause,
 * resume, interruption, error, reset and completion. It also gets status updates, clicks and mute
 * changes. Through isPlayEnable the player asks the listener whether playback is allowed.
 */
package com.tencent.qadsdk;

import com.tencent.qqlive.qadcore.data.AdPlayerData;

public interface IQADPlayerListener {
    // android 播放状态回调

    /*创建Player*/
    void onPlayerCreated(QADPlayerData data);

    /*播放准备*/
    void onVideoPrepared(QADVideoData videoData);

    /*播放开始*/
    void onPlayerStart(QADVideoData videoData, boolean isShow, AdPlayerData adPlayerData);

    /*播放中断*/
    void onPlayerInterrupt();

    /*播放器进度更新*/
    void onPlayerProgress(QADVideoData ad, AdPlayerData adPlayerData);

    /*播放暂停*/
    void onPlayerPause(QADVideoData ad);
    
    /**恢复播放*/
    void onPlayerResume();

    /*播放错误*/
    void onPlayerError(int errorCode, String errorMsg);

    /*播放被重置*/
    void onPlayerReset();

    /*播放完成*/
    void onPlayerCompletion(QADVideoData videoData);

    /*播放器状态更新通知*/
    void updatePlayerStatus(int playerStatus);

    /*播放器是否可播放*/
    boolean isPlayEnable();

    /*播放器点击*/
    void onPlayerClick();

    //播放器静音状态改变
    void onMuteStateChange(boolean mute);
}
