/*
 * Lists the kinds of playback, each tagged with a fixed int code from 1 to 8, and tells which
 * kinds play from local storage.
 */
package com.tencent.submarine.android.component.player.api.meta;

public enum PlayType {

    /**
     * 在线直播
     */
    ONLINE_LIVE(1),

    /**
     * 在线视频
     */
    ONLINE_VOD(2),

    /**
     * 离线播放
     */
    OFFLINE(3),

    /**
     * 本地文件
     */
    LOCAL_FILE(4),


    /**
     * 外链在线播放
     */
    EXTERNAL_URL(5),

    /**
     * 投屏在线直播
     */
    DLNA_LIVE(6),

    /**
     * 投屏在线视频
     */
    DLNA_VOD(7),


    /**
     * 在线循环播放
     */
    LOOP_VOD(8),

    ;

    PlayType(int value) {
        this.value = value;
    }

    /**
     * Returns the explicit code rather than ordinal(), so reordering the constants leaves the
     * codes unchanged.
     */
    public int getValue() {
        return value;
    }

    private int value;

    /**
     * True only for LOCAL_FILE and OFFLINE; a null argument or any other kind gives false.
     */
    public static boolean isLocalVideo(PlayType playType) {
        if (playType == PlayType.LOCAL_FILE || playType == PlayType.OFFLINE) {
            return true;
        }
        return false;
    }
}
