/*
 * Keeps a video's carrier-free marker in step with the carrier state reported by
 * FreeCarrierManager. applyFreeCarrierOnLoad marks the current video when the carrier is free,
 * while switchStreamByCarrier compares marker and state and, on a mismatch, rewrites the marker
 * and restarts play. Both share the PlayerConfigMgr toast switch, which each clears right after
 * showing the toast, so later calls skip it.
 */
package com.tencent.videolite.android.component.player.common.freecarrier;

import com.tencent.submarine.android.component.player.api.meta.PlayType;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.component.player.PlayerConfigMgr;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.util.AppGlobals;

public class FreeCarrierHelper {

    /**
     * 处理当切换视频时的视频流
     *
     * @param playerContext
     * @return 是否处理了该逻辑
     */
    public static boolean applyFreeCarrierOnLoad(PlayerContext playerContext) {
        boolean isFreeCarrier = FreeCarrierManager.getInstance().isFreeCarrier();
        if (isFreeCarrier) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_FreeCarrier",
                    playerContext.getVideoId(),
                    "handleFreeCarrierWhenLoadVideo use free carrier");
            if (PlayerConfigMgr.INSTANCE.needShowFreeCarrierToast()) {
                ToastUtils.showShortRes(AppGlobals.getAppContext(), R.string.ej);
                PlayerConfigMgr.INSTANCE.setNeedShowFreeCarrierToast(false);
            }
            // The method still returns true when there is no current video; only the marking step
            // is skipped.
            VideoInfo videoInfo = playerContext.getCurrentVideo();
            if (videoInfo != null) {
                // 标记 2：视频已使用免流
                videoInfo.addFlag(2);
            }
            return true;
        }
        // A non-free carrier leaves any existing marker on the video untouched; clearing it is
        // left to switchStreamByCarrier.
        return false;
    }

    /**
     * 切换视频流
     *
     * @param playerContext
     * @return 是否处理了该逻辑
     */
    public static boolean switchStreamByCarrier(PlayerContext playerContext) {
        boolean isFreeCarrier = FreeCarrierManager.getInstance().isFreeCarrier();
        VideoInfo videoInfo = playerContext.getCurrentVideo();
        // Local videos take the same path as a null video: nothing is compared and false is
        // returned.
        if (videoInfo != null && !PlayType.isLocalVideo(videoInfo.getPlayType())) {
            // 标记 2：视频已使用免流
            boolean videoFreeCarrier = videoInfo.hasFlag(2);
            PlayerTracer.infoWithTag("PlayerTrace_Main_FreeCarrier",
                    playerContext.getVideoId(),
                    "handleSwitchVideoStreamByCarrier isFreeCarrier=" + isFreeCarrier
                            + ", hasUseFree=" + videoFreeCarrier);
            // XOR is true only on a mismatch: a video marked true with the carrier now false gives
            // true, so the marker is cleared and play restarts; true with true gives false and
            // nothing happens.
            if (videoFreeCarrier ^ isFreeCarrier) {
                // Status flag 8 gates the switch; without it the marker is left as is, yet true is
                // still returned, so a later call sees the same mismatch again.
                boolean isForeground = playerContext.getPlayerInfo().hasStatusFlag(8);
                PlayerTracer.infoWithTag("PlayerTrace_Main_FreeCarrier",
                        playerContext.getVideoId(),
                        "handleSwitchVideoStreamByCarrier video status not same with carrier"
                                + " status, isAppForeground=" + isForeground);
                if (isForeground) {
                    // The toast appears only when moving to the free state, never when leaving it.
                    if (isFreeCarrier && PlayerConfigMgr.INSTANCE.needShowFreeCarrierToast()) {
                        ToastUtils.showShortRes(AppGlobals.getAppContext(), R.string.ej);
                        PlayerConfigMgr.INSTANCE.setNeedShowFreeCarrierToast(false);
                    }
                    // Updating the marker first means a following call finds video and carrier in
                    // step and returns false.
                    if (isFreeCarrier) {
                        videoInfo.addFlag(2);
                    } else {
                        videoInfo.removeFlag(2);
                    }
                    PlayerTracer.infoWithTag("PlayerTrace_Main_FreeCarrier",
                            playerContext.getVideoId(),
                            "handleSwitchVideoStreamByCarrier switch video stream, restart");
                    playerContext.getPlayerFeatures().restartPlay();
                }
                return true;
            }
            return false;
        } else {
            PlayerTracer.infoWithTag("PlayerTrace_Main_FreeCarrier",
                    playerContext.getVideoId(),
                    "handleSwitchVideoStreamByCarrier videoInfo is null");
        }
        return false;
    }


}
