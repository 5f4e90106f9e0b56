/*
 * Static factory methods that build ad objects for the player from a context and either a video
 * view or a root view group. Each method returns null when the context is null. Some methods log
 * the reason and some return silently. The pre-roll path wraps the display view in a
 * TVKQADVideoPreAdImpl and the pause path places a TVKQADVideoPauseAdImpl inside the given root
 * view. createAdMgr builds the AdMgrImpl that callers then drive through ITVKAdMgr.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.ad.AdPlayer;
import com.tencent.qqlive.multimedia.tvkplayer.ad.PlayerControl;
import com.tencent.qqlive.multimedia.tvkplayer.ad.ViewControl;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.MediaAdWrapper.TVKQADVideoPauseAdImpl;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.MediaAdWrapper.TVKQADVideoPreAdImpl;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.IPostrollViewAd;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.IViewAd;

/**
 * 广告对外接口, 创建出广告工厂
 *
 */
public class AdFactory {
	/**
	 * Only the context is checked, so a null display view is passed straight to the pre-roll ad.
	 */
	public static AdPlayer createPreAd(Context context, ITVKVideoViewBase disPlayView, int canSkipTime) {
		if (context == null) {
			Logger2.error("TVKVideoNewAdFactory", "CreateVideoPreAdBase, context is null ");
			return null;
		}
		return new TVKQADVideoPreAdImpl(context, disPlayView);
	}

	public static IViewAd createStubAd(Context context, ViewGroup aRootView) {
		if (context == null) {
			return null;
		}

		if (aRootView == null) {
			return null;
		}

		return null;
	}

    /**
     * 创建暂停广告实现
     */
    public static IViewAd createPauseAd(Context context, ViewGroup aRootView) {
        if (context == null) {
            return null;
        }

        if (aRootView == null) {
            return null;
        }
        return new TVKQADVideoPauseAdImpl(context, aRootView);
    }
	
	public static ViewControl createPostrollAd(Context context, ITVKVideoViewBase disPlayView) {
		if (context == null || disPlayView == null) {
			Logger2.error("TVKVideoNewAdFactory", "CreateVideoPostrollAdBase, context is null ");
			return null;
		}
		return null;
	}

	public static IPostrollViewAd createPostrollViewAd(Context context, ViewGroup rootView) {
		if (context == null || rootView == null) {
			Logger2.error("TVKVideoNewAdFactory", "CreateVideoPostrollAdBase, context is null ");
			return null;
		}
		return null;
	}
	/**
	 * Only the context is checked. The video view goes to the manager as given, and a non-null one
	 * can be supplied later through setVideoView.
	 */
	public static ITVKAdMgr createAdMgr(Context context, ITVKVideoViewBase videoView)
	{		
		if (context == null) {
			Logger2.error("TVKVideoNewAdFactory", "createAdMgr, context is null ");
			return null;
		}
		
		return new AdMgrImpl(context, videoView);
	}

	public static PlayerControl createMidAd(Context context, ITVKVideoViewBase disPlayView, boolean showUI, int canSkipTime) {
		if (context == null || disPlayView == null) {
			Logger2.error("TVKVideoNewAdFactory", "CreateVideoMidAdBase, context or dispView is null ");
			return null;
		}
		return null;
	}
}
