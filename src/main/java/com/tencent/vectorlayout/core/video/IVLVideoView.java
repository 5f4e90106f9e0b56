package com.tencent.vectorlayout.core.video;

import android.view.View;

/**
 * VNVideoView的接口，实现了该接口的View可以为
 * {@link IVLVideoPlayerManager#bindVideoMediaPlayer}所用
 */
public interface IVLVideoView {

    /**
     * 由业务提供 VideoView所承载VideoPayerView，用于呈现播放。
     */
    View getPlayerView();

    /**
     * 当视频播放器绑定到IVNVideoView时，调用此方法。
     */
    void onBindMediaPlayer();

    /**
     * 当视频播放器与IVNVideoView解绑时，调用此方法。
     */
    void onUnbindMediaPlayer();
}
