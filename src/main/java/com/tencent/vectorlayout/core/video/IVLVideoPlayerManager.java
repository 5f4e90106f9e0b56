package com.tencent.vectorlayout.core.video;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * 统一管理 {@link IVLVideoView} 和 {@link VLVideoMediaPlayer} 的绑定关系。
 * <p>
 * 业务通过此类接口完成播放器与VideoView的绑定。
 */
public interface IVLVideoPlayerManager {
    /**
     * 绑定一个视频播放器到现在页面上。
     *
     * @param context   上下文
     * @param videoView 绑定到的view
     * @param msgInfo   前端获取Video采用的标记
     */
    VLVideoMediaPlayer bindVideoMediaPlayer(Context context, IVLVideoView videoView, String msgInfo);

    /**
     * 将View和视频播放器绑定到一起
     *
     * @param videoView 需要绑定的view
     * @param msgInfo   前端获取Video采用的标记
     */
    void attachVideoView(IVLVideoView videoView, String msgInfo);

    /**
     * detach view与视频播放器
     *
     * @param videoView 需要解绑的view
     * @param msgInfo   前端获取Video采用的标记
     */
    void detachVideoView(IVLVideoView videoView, String msgInfo);

    /**
     * 获取绑定的VideoView
     */
    @Nullable
    IVLVideoView getBoundVNVideoView();

    /**
     * 获取Media Player播放器
     */
    @Nullable
    VLVideoMediaPlayer getVideoMediaPlayer();

}
