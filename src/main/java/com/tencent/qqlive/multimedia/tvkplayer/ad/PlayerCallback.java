/*
 * Declares how playback data reaches a callback object: video info with a stream id and user info,
 * an extras map, and a nested Callback set through setCallback, which declares no methods.
 */
package com.tencent.qqlive.multimedia.tvkplayer.ad;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;

import java.util.Map;

/**
 * 播放业务的回调触发接口
 */

public interface PlayerCallback {

    void notifyVideoInfo(TVKPlayerVideoInfo videoInfo, String streamId, TVKUserInfo tvkUserInfo);

    void notifyExtra(Map<String, Object> extras);

    void setCallback(Callback clACKCallback);

    interface Callback {

    }
}
