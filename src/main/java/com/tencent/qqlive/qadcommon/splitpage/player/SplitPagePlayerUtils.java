package com.tencent.qqlive.qadcommon.splitpage.player;

import android.util.Pair;

/**
 * 动态卡片播放器相关辅助方法
 */
public final class SplitPagePlayerUtils {
    /**
     * 获取视频播放信息
     *
     * @param player 播放器对象
     * @return 始终返回 null
     */
    public static Pair<Long, Long> getPlaybackInfo(final ISplitPagePlayer player) {
        return null;
    }

    /**
     * 获取视频播放的位置
     *
     * @param player 播放器对象
     * @return 始终返回 0
     */
    public static long getPlaybackPosition(final ISplitPagePlayer player) {
        return 0L;
    }
}
