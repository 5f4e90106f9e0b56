/*
 * Decorates an AdListener. Every event is forwarded to the wrapped listener, and some events first
 * go to an AdEventCallback hook, so the hook observes them before the wrapped listener does.
 * Either delegate may be null and is then skipped. The hook gets open, CGI request, load, prepare,
 * play, pause, complete, received, error and detail events. Clicks, landing-view, volume,
 * position, report, play-info, interaction and command events reach only the wrapped listener.
 */
package com.tencent.qqlive.tvkplayer.ad.logic;

import com.tencent.qqlive.tvkplayer.ad.api.AdEventCallback;
import com.tencent.qqlive.tvkplayer.ad.api.AdListener;
import com.tencent.qqlive.tvkplayer.ad.api.AdTypes;

import java.util.HashMap;

/**
 * 可以hook广告几个事件的AdListener
 */
public class TVKHookAdListener implements AdListener {
    /**
     * Receives every event. When null, each method does nothing on this side, and handleAdCommand
     * returns null.
     */
    private AdListener wrappedListener;
    /**
     * Receives only the events whose methods test it. It always runs first, so an exception thrown
     * here would keep the wrapped listener from getting that event.
     */
    private AdEventCallback hookListener;

    /**
     * Neither argument is checked here. Both may be null and are tested again on every call.
     */
    public TVKHookAdListener(AdListener wrappedListener, AdEventCallback hookListener) {
        this.wrappedListener = wrappedListener;
        this.hookListener = hookListener;
    }

    @Override
    public void onPlayerOpenAd(AdTypes.AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onPlayerOpenAd(adInfo);
        }
        if (wrappedListener != null) {
            wrappedListener.onPlayerOpenAd(adInfo);
        }
    }

    @Override
    public void onAdSendCgiRequest(int adType, AdTypes.AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onAdSendCgiRequest(adType, adInfo);
        }
        if (wrappedListener != null) {
            wrappedListener.onAdSendCgiRequest(adType, adInfo);
        }
    }

    @Override
    public void onAdLoadFinish(int adType, AdTypes.AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onAdLoadFinish(adType, adInfo);
        }
        if (wrappedListener != null) {
            wrappedListener.onAdLoadFinish(adType, adInfo);
        }
    }

    @Override
    public void onAdCallPlayerOpen(int adType, AdTypes.AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onAdCallPlayerOpen(adType, adInfo);
        }
        if (wrappedListener != null) {
            wrappedListener.onAdCallPlayerOpen(adType, adInfo);
        }
    }

    @Override
    public void onAdWarnerTipClick(int adType) {
        if (wrappedListener != null) {
            wrappedListener.onAdWarnerTipClick(adType);
        }
    }

    @Override
    public void onLandingViewWillPresent(int adType) {
        if (wrappedListener != null) {
            wrappedListener.onLandingViewWillPresent(adType);
        }
    }

    @Override
    public void onLandingViewClosed(int adType) {
        if (wrappedListener != null) {
            wrappedListener.onLandingViewClosed(adType);
        }
    }

    @Override
    public void onAdClicked(int adType) {
        if (wrappedListener != null) {
            wrappedListener.onAdClicked(adType);
        }
    }

    @Override
    public void onAdVolumeChange(int adType) {
        if (wrappedListener != null) {
            wrappedListener.onAdVolumeChange(adType);
        }
    }

    @Override
    public void onAdCloseClick(int adType) {
        if (wrappedListener != null) {
            wrappedListener.onAdCloseClick(adType);
        }
    }

    @Override
    public void onAdOpen(int adType, AdTypes.AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onAdOpen(adType, adInfo);
        }
        if (wrappedListener != null) {
            wrappedListener.onAdOpen(adType, adInfo);
        }

    }

    @Override
    public void onAdPause(int adType, long duration) {
        if (hookListener != null) {
            hookListener.onAdPause(adType, duration);
        }
        if (wrappedListener != null) {
            wrappedListener.onAdPause(adType, duration);
        }

    }

    @Override
    public void onAdComplete(int adType, long duration) {
        if (hookListener != null) {
            hookListener.onAdComplete(adType, duration);
        }
        if (wrappedListener != null) {
            wrappedListener.onAdComplete(adType, duration);
        }

    }

    @Override
    public void onAdExitFullScreenClick(int adType) {
        if (wrappedListener != null) {
            wrappedListener.onAdExitFullScreenClick(adType);
        }

    }

    @Override
    public void onAdRequest(int adType, String stAdRequestString, AdTypes.AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onAdRequest(adType, stAdRequestString, adInfo);
        }
        if (wrappedListener != null) {
            wrappedListener.onAdRequest(adType, stAdRequestString, adInfo);
        }

    }

    @Override
    public void onAdPlayError(int adType, int player, int framework, AdTypes.AdError adError) {
        if (hookListener != null) {
            hookListener.onAdPlayError(adType, player, framework, adError);
        }
        if (wrappedListener != null) {
            wrappedListener.onAdPlayError(adType, player, framework, adError);
        }

    }

    @Override
    public void onAdFullScreenClick(int adType) {
        if (wrappedListener != null) {
            wrappedListener.onAdFullScreenClick(adType);
        }

    }

    @Override
    public void onAdReceived(int adType, long duration, HashMap<Integer, Object> playerParams, AdTypes.AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onAdReceived(adType, duration, playerParams, adInfo);
        }
        if (wrappedListener != null) {
            wrappedListener.onAdReceived(adType, duration, playerParams, adInfo);
        }
    }

    @Override
    public void onAdPositionUpdate(int adType, long currentPosition, long duration) {
        if (wrappedListener != null) {
            wrappedListener.onAdPositionUpdate(adType, currentPosition, duration);
        }
    }

    @Override
    public void onAdReturnClick(int adType) {
        if (wrappedListener != null) {
            wrappedListener.onAdReturnClick(adType);
        }
    }

    @Override
    public void onAdPrepared(int adType, long currentPosition, AdTypes.AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onAdPrepared(adType, currentPosition, adInfo);
        }
        if (wrappedListener != null) {
            wrappedListener.onAdPrepared(adType, currentPosition, adInfo);
        }
    }

    @Override
    public void onAdPlaying(int adType, long duration) {
        if (hookListener != null) {
            hookListener.onAdPlaying(adType, duration);
        }
        if (wrappedListener != null) {
            wrappedListener.onAdPlaying(adType, duration);
        }

    }

    @Override
    public void onAdSkipClick(int adType) {
        if (wrappedListener != null) {
            wrappedListener.onAdSkipClick(adType);
        }
    }

    @Override
    public void onAdCgiError(int adType, int errorCode, int errorMsg, AdTypes.AdError adError) {
        if (hookListener != null) {
            hookListener.onAdCgiError(adType, errorCode, errorMsg, adError);
        }
        if (wrappedListener != null) {
            wrappedListener.onAdCgiError(adType, errorCode, errorMsg, adError);
        }

    }

    @Override
    public void onAdDetailInfo(int adType, Object extraIsHasPlayerView) {
        if (hookListener != null) {
            hookListener.onAdDetailInfo(adType, extraIsHasPlayerView);
        }
        if (wrappedListener != null) {
            wrappedListener.onAdDetailInfo(adType, extraIsHasPlayerView);
        }
    }

    @Override
    public void onAdPlayReport(int adType, long duration, long errorCode) {
        if (wrappedListener != null) {
            wrappedListener.onAdPlayReport(adType, duration, errorCode);
        }
    }

    @Override
    public void onAdPlayInfo(int adType, int duration, boolean isFull, boolean isContinuePlay, int adPlayCount) {
        if (wrappedListener != null) {
            wrappedListener.onAdPlayInfo(adType, duration, isFull, isContinuePlay, adPlayCount);
        }
    }

    @Override
    public void onAdInteraction(int adType, int afterTimeout, Object viewRect, Object imeData) {
        if (wrappedListener != null) {
            wrappedListener.onAdInteraction(adType, afterTimeout, viewRect, imeData);
        }
    }

    @Override
    public Object handleAdCommand(String command, Object extraData) {
        if (wrappedListener != null) {
            return wrappedListener.handleAdCommand(command, extraData);
        }
        return null;
    }
}
