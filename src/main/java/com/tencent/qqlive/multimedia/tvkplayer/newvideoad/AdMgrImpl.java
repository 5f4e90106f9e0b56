/*
 * Implements ITVKAdMgr by forwarding calls to a FrameAdManager delegate that is created in the
 * constructor, so callers see only the interface. Events from the delegate reach the caller
 * through AdEventRelay, which passes them on unchanged to the listener given to setListener. While
 * no listener is set, events are dropped. The video-info, source-id and user-info setters keep a
 * local copy before forwarding, and most forwarding methods skip the call when an argument is null
 * rather than pass it on.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.ITVKPlugin;

import java.util.Map;

/**
 * 广告管理器接口实现
 */
public class AdMgrImpl implements ITVKAdMgr, ITVKPlugin {
	



	/**
	 * 广告事件中继器，收到广告普通事件之后会调到这里
	 */
	private class AdEventRelay implements com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.IAdManager.OnAdEventListener {


		/**
		 * The outer listener field is read at call time, so a listener set after construction
		 * still receives events. With no listener set, the event goes nowhere.
		 */
		@Override
		public void onAdEvent(AdEvent adEvent, AdType adType, int playErrCode, int adRequestId, Object extraInfo) {
            if (listener != null) {
                listener.onAdEvent(adEvent,
                        adType,
                        playErrCode,
                        adRequestId,
                        extraInfo);
            }

		}

	}







    /**
     * Stays null until setListener receives a non-null value, and after that it can only be
     * replaced, never cleared.
     */
    private AdEventListener listener;
    /**
     * Assigned only in the constructor and not reset by release, so it is non-null for the
     * object's whole life.
     */
    private com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.IAdManager adDelegate;
    private TVKUserInfo userInfo;
    private TVKPlayerVideoInfo videoInfo;
    /**
     * setAdParams also writes its postData here, so this holds whichever of setSourceId or
     * setAdParams ran last with non-null input.
     */
    private String sourceId;

    public AdMgrImpl(Context _context, ITVKVideoViewBase _videoView) {
        Logger2.info("MediaPlayerMgr[Ad][AdMgr.java]", "construct Ad manager");
        adDelegate = new com.tencent.qqlive.multimedia.tvkplayer.newvideoad.MediaAdWrapper.FrameAdManager(_context, _videoView);
        // The relay is attached immediately after the delegate is created, so events from the
        // delegate are relayed from the start.
        adDelegate.setListener(new AdEventRelay());
    }

    @Override
	public void setListener(AdEventListener listener) {
        // A null listener is ignored, so this call cannot detach the current listener.
        if (null != listener) {
            Logger2.debug("MediaPlayerMgr[Ad][AdMgr.java]", "ad api, update listener");
            this.listener = listener;
        }
    }
    @Override
    public void setVideoView(ITVKVideoViewBase videoView) {
        if (null != adDelegate && null != videoView) {
            adDelegate.setVideoView(videoView);
        }
    }

    @Override
    public void setVideoInfo(TVKPlayerVideoInfo vutInfo) {
        if (null != adDelegate && null != vutInfo) {
            videoInfo = vutInfo;
            adDelegate.setVideoInfo(vutInfo);
        }
    }

    @Override
    public void setSourceId(String _sourceId) {
        if (null != adDelegate && null != _sourceId) {
            sourceId = _sourceId;
            adDelegate.setSourceId(_sourceId);
        }
    }

    @Override
    public void setUserInfo(TVKUserInfo _userInfo) {
        if (null != adDelegate && null != _userInfo) {
            userInfo = _userInfo;
            adDelegate.setUserInfo(_userInfo);
        }
    }

    @Override
    public void setAdParams(TVKPlayerVideoInfo videoInfo, String postData, TVKUserInfo userInfo) {
        // All four values must be non-null. If any one is null, none of the three fields change
        // and nothing is forwarded.
        if (null != adDelegate && null != videoInfo && null != postData && null != userInfo) {
            this.videoInfo = videoInfo;
            this.sourceId = postData;
            this.userInfo = userInfo;
            adDelegate.setAdParams(videoInfo, postData, userInfo);
        }
    }

    @Override
    public void start() {
        if (null != adDelegate) {
            adDelegate.start();
        }
    }

    @Override
    public void stop() {
        if (null != adDelegate) {
            adDelegate.stop();
        }
    }

    @Override
    public void setParams(Map<String, Object> params) {
        if (null != adDelegate && null != params) {
            adDelegate.setParams(params);
        }
    }

    @Override
    public boolean dispatchTouchEvent(View view, MotionEvent event) {
        // When any argument is null the event is reported as not consumed.
        if (null != adDelegate && null != view && null != event) {
            return adDelegate.dispatchTouchEvent(view, event);
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (null != adDelegate && null != event) {
            adDelegate.dispatchKeyEvent(event);
        }
        return false;
    }

    @Override
    public boolean isAdShowing() {
        if (null != adDelegate) {
            return adDelegate.isAdShowing();
        }
        return false;
    }

	@Override
	public void release() {
		// Cleanup is left to the delegate. The stored fields and listener stay set, so later calls
		// still reach the same delegate.
		if (adDelegate != null) {
			adDelegate.release();
		}
	}

    @Override
    public void dispatchEvent(int eventRet, int videoAdType, int adId, String eventMsg, Object data) {
        // Unlike the setters, only the delegate is checked here, and eventMsg and data are
        // forwarded even when null.
        if (null != adDelegate) {
            adDelegate.dispatchEvent(eventRet, videoAdType, adId, eventMsg, data);
        }
    }

}
