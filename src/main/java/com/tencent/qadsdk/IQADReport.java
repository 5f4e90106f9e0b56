/*
 * Reports ad events by string key; the constants are the keys for player error, completion, play
 * click and pause click.
 */
package com.tencent.qadsdk;

public interface IQADReport {
    String KEY_ADPLAYERDATA_PLAYER_ERROR = "play_error";
    String KEY_ADPLAYERDATA_PLAYER_COMPLETE = "play_complete";
    String KEY_ADPLAYERDATA_PLAYER_PLAY_CLICK = "play_click";
    String KEY_ADPLAYERDATA_PLAYER_PAUSE_CLICK = "pause_click";

    // 进行上报的处理
    void report(String key, Object... params);
}
