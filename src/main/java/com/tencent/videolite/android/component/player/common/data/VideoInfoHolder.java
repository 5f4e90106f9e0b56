/*
 * Stores a VideoInfo reference passed to the constructor in a private field.
 */
package com.tencent.videolite.android.component.player.common.data;

import com.tencent.videolite.android.component.player.meta.VideoInfo;

public class VideoInfoHolder {


    public VideoInfoHolder(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    private VideoInfo videoInfo;

}
