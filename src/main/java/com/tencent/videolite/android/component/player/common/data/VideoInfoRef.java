/*
 * Wraps one VideoInfo set at construction; getVideoInfo hands back the same reference, and there
 * is no setter.
 */
package com.tencent.videolite.android.component.player.common.data;

import com.tencent.videolite.android.component.player.meta.VideoInfo;

public class VideoInfoRef {

    private VideoInfo videoInfo;

    public VideoInfoRef(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }


}
