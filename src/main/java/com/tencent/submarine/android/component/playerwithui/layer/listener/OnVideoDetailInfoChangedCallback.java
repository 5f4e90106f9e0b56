/*
 * Delivers the new, non-null VideoInfo through one method each time the video details change.
 */
package com.tencent.submarine.android.component.playerwithui.layer.listener;

import androidx.annotation.NonNull;

import com.tencent.submarine.android.component.player.api.VideoInfo;

/**
 * 当VideoInfo发生变化后通知到panel层
 */
public interface OnVideoDetailInfoChangedCallback {
    void videoDetailInfoChangedCallback(@NonNull VideoInfo videoInfo);
}
