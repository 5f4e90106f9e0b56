/*
 * Declares the ad manager contract that the player drives. It defines enums for ad state, ad kind
 * and ad event, a listener through which events are reported, and methods to supply video, user
 * and source data, route input events, start, stop and release. AdMgrImpl implements it by
 * delegation, and AdFactory.createAdMgr returns one. Each event carries an AdEvent and an AdType
 * plus an error code, a request id and an untyped extra object.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;

import java.util.Map;

/**
* @Description: 广告管理器接口
*/
public interface ITVKAdMgr {
    /* 广告状态 */
    public enum AdState {
        AD_STATE_NONE,
        AD_STATE_CGING,
        AD_STATE_PREPARING,
        AD_STATE_PREPARED,
        AD_STATE_PLAYING,
        AD_STATE_DONE
    }

    public enum AdType {
        VIDEO_AD_TYPE_PRE,              /* 前贴片 */
        VIDEO_AD_TYPE_MID,              /* 中插 */
        VIDEO_AD_TYPE_MID_ONLY_PLAYER,  /* 中插, 仅播放器 */
        VIDEO_AD_TYPE_POSTROLL,         /* 后贴片 */
        VIDEO_AD_TYPE_IVB,              /* Ivb */
        VIDEO_AD_TYPE_SUPER_IVB,        /* 超级IVB */
        VIDEO_AD_TYPE_PAUSE             /* 暂停广告 */
    }

    public enum AdEvent {
        AD_EVENT_RECEIVE_AD,                /* 获取到广告信息 */
        AD_EVENT_GET_AD_ERROR,              /* 获取广告错误 */
        AD_EVENT_AD_PREPAREING,             /* 广告正在初始化 */
        AD_EVENT_PLAY_AD_ERROR,             /* 广告播放错误 */
        AD_EVENT_AD_COMPLETE,               /* 广告播放结束事件 */
        AD_EVENT_AD_DOWNLOAD_DONE,          /* 广告素材下载完成*/
    }




    /**
     * 广告事件监听器，所有的广告事件会上报到调用层
     */
    public interface AdEventListener {
        /**
         * extraInfo is typed as Object, so receivers must cast it themselves. AdMgrImpl passes all
         * five values through unchanged.
         */
        void onAdEvent(AdEvent adEvent, AdType adType, int playErrCode, int adRequestId, Object extraInfo);
    }





    public void setListener(AdEventListener listener);
    public void setVideoView(ITVKVideoViewBase dispView);
    public void setVideoInfo(TVKPlayerVideoInfo vutInfo);
    /**
     * AdMgrImpl stores postData as the source id, so this one call covers setVideoInfo,
     * setSourceId and setUserInfo together, but only when all three arguments are non-null.
     */
    public void setAdParams(TVKPlayerVideoInfo videoInfo, String postData, TVKUserInfo userInfo);
    public void setUserInfo(TVKUserInfo userInfo);
    public void setSourceId(String sourceId);
    public void setParams(Map<String, Object> params);
    public boolean dispatchKeyEvent(KeyEvent event);
    /**
     * Returns true when the delegate consumed the touch. AdMgrImpl returns false without
     * forwarding if the view or event is null.
     */
    public boolean dispatchTouchEvent(View view, MotionEvent event);
    public boolean isAdShowing();
    public void start();
    public void stop();
    /**
     * AdMgrImpl only forwards this to its delegate and keeps its own references.
     */
    public void release();
}
