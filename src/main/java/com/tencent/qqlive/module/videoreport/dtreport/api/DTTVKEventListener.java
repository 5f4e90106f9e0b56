/*
 * Turns player events into a paired start and end report. The first PLAYER_EVENT_VIDEO_PLAYING
 * builds the start params from the data provider and reports them. The next complete, stop or
 * error event reports the end with that same map and then clears it. startParams is the only state
 * and acts as the open-pair flag, so an end event with no open pair reports nothing.
 */
package com.tencent.qqlive.module.videoreport.dtreport.api;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKPlayerEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放器事件的 DT 上报：视频开始播放时上报 dt_video_start（参数取自 DefaultTVKDataProvider），
 * 播放结束、停止或出错时上报 dt_video_end。每次开播只上报一对.
 */
public class DTTVKEventListener implements ITVKPlayerEventListener {
    private static final String EVENT_VIDEO_START = "dt_video_start";
    private static final String EVENT_VIDEO_END = "dt_video_end";

    private final DefaultTVKDataProvider dataProvider;
    /**
     * Non-null exactly between a reported start and its end. It is also the map sent with both
     * events.
     */
    private Map<String, Object> startParams;

    private DTTVKEventListener(DefaultTVKDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public static DTTVKEventListener create(DefaultTVKDataProvider dataProvider) {
        return new DTTVKEventListener(dataProvider);
    }

    @Override
    public void onPlayerEvent(ITVKMediaPlayer player, PlayerEvent event, EventParams params) {
        if (event == null) {
            return;
        }
        switch (event) {
            case PLAYER_EVENT_VIDEO_PLAYING:
                // A second PLAYING event before an end is ignored, so the start event is not
                // reported again.
                if (startParams == null) {
                    startParams = new HashMap<>();
                    // A null provider, null params or a null result from the provider still
                    // produce a start event, just with an empty map. hideVID is always passed as
                    // false.
                    Map<String, Object> extra = dataProvider == null ? null
                            : dataProvider.formatStartParams(params == null ? null : params.netVideoInfo, false);
                    if (extra != null) {
                        startParams.putAll(extra);
                    }
                    VideoReport.reportEvent(EVENT_VIDEO_START, startParams);
                }
                break;
            case PLAYER_EVENT_VIDEO_COMPLETE:
            case PLAYER_EVENT_VIDEO_STOPED:
            case PLAYER_EVENT_VIDEO_ERROR:
                if (startParams != null) {
                    // The end event reuses the start map, so it carries the same fields. Clearing
                    // the map afterwards lets the next PLAYING event open a new pair.
                    VideoReport.reportEvent(EVENT_VIDEO_END, startParams);
                    startParams = null;
                }
                break;
            default:
                break;
        }
    }
}
