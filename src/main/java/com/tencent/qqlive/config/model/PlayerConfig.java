/*
 * Playback settings: URL, a params map created empty, quality, size, loop count and autoplay.
 */
package com.tencent.qqlive.config.model;

import java.util.HashMap;

public class PlayerConfig {
    public String url;
    public HashMap<String,String> params = new HashMap<>();
    public int quality; // 视频质量
    public int width;
    public int height;
    public int loopCount;
    public boolean autoPlay; // 是否开始自动播放
}
