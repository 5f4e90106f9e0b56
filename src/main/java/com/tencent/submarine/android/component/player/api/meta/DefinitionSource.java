/*
 * Holds the int codes that tag which situation chose the current definition, plus one string key.
 * The codes fall into three groups: playback (1 to 4 and 7, plus 99 and 100), casting (5 and 6)
 * and downloading (8 and 9). Zero means unknown.
 */
package com.tencent.submarine.android.component.player.api.meta;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 该类描述着当前正在播放的清晰度是使用场景是什么
 */
public class DefinitionSource {

    public static final String DEF_SRC_KEY = "defnsrc";

    /**
     * SOURCE retention drops this annotation after compilation, so it only lets lint flag an
     * annotated int that is not one of the listed codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            TYPE_UN_KNOW,
            TYPE_PLAY_DEF_AUTO,
            TYPE_PLAY_DEF_CHANGING,
            TYPE_PLAY_DEF_CHANGED,
            TYPE_PLAY_DEF_MOBILE_NET,
            TYPE_CAST_DEF_DEFAULT,
            TYPE_CAST_DEF_CHANGED,
            TYPE_DOWNLOAD_DEF_DEFAULT,
            TYPE_DOWNLOAD_DEF_CHANGED,
            TYPE_PLAY_DEF_CACHE,
            TYPE_PLAY_DEF_AUDIO,

    })
    public @interface Type {
    }

    /**
     * Zero is also the default value of an uninitialised int field, so a field that was never set
     * reads as unknown.
     */
    public static final int TYPE_UN_KNOW = 0;

    /**
     * 【播放清晰度】自动清晰度
     */
    public static final int TYPE_PLAY_DEF_AUTO = 1;
    /**
     * 正在切换清晰度
     */
    public static final int TYPE_PLAY_DEF_CHANGING = 2;
    /**
     * 已经切换清晰度成功，使用了新的清晰度。
     */
    public static final int TYPE_PLAY_DEF_CHANGED = 3;
    /**
     * 移动网络下默认的清晰度
     */
    public static final int TYPE_PLAY_DEF_MOBILE_NET = 4;
    /**
     * 投屏时使用默认清晰度
     */
    public static final int TYPE_CAST_DEF_DEFAULT = 5;
    /**
     * 投屏设备时，切换清晰度
     */
    public static final int TYPE_CAST_DEF_CHANGED = 6;
    /**
     * 下载时使用默认清晰度。
     */
    public static final int TYPE_DOWNLOAD_DEF_DEFAULT = 8;
    /**
     * 下载时切换清晰度
     */
    public static final int TYPE_DOWNLOAD_DEF_CHANGED = 9;
    /**
     * 【播放清晰度】由于本地已经有了cache数据，直接使用cache数据，包含清晰度
     */
    public static final int TYPE_PLAY_DEF_CACHE = 7;
    /**
     * 预加载中，使用的清晰度。
     */
    public static final int TYPE_PLAY_DEF_PRE_LOAD = 99;
    /**
     * 音频模式的清晰度
     */
    public static final int TYPE_PLAY_DEF_AUDIO = 100;
}
