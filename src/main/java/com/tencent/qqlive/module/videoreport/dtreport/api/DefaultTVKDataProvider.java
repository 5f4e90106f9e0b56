package com.tencent.qqlive.module.videoreport.dtreport.api;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放器上报的业务参数提供者：DTTVKEventListener 在视频开始播放时取这些参数随 dt_video_start 上报。
 * 默认不附加参数，App 覆写 formatStartParams 补充自己的字段.
 */
public class DefaultTVKDataProvider {

    /**
     * @param videoInfo 播放器拿到的视频信息，可能为 null
     * @param hideVID   是否隐藏 vid
     * @return 附加到 dt_video_start 的参数，可为 null
     */
    public Map<String, Object> formatStartParams(TVKNetVideoInfo videoInfo, boolean hideVID) {
        return new HashMap<>();
    }
}
