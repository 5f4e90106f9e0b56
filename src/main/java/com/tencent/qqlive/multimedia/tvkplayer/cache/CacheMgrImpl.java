/*
 * Preloads on-demand video through the download proxy's play manager, and stops a preload by its
 * id. Both preload overloads prepare the video info with VideoInfoHelper, set AppInfo.upc on the
 * play manager, then call setNextVid. The long form forwards isPlay and a start/end range and
 * returns the preload id. The short form passes false and 0, 0 and ignores the result. With no
 * play manager, nothing is sent.
 */
package com.tencent.qqlive.multimedia.tvkplayer.cache;

import android.content.Context;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.tvkcommon.version.AppInfo;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKCacheMgr;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.logic.VideoInfoHelper;

/**
 * @desc ITVKCacheMgr实现类
 */
public class CacheMgrImpl implements ITVKCacheMgr {

	private static final String LOG_TAG = "MediaPlayerMgr[TVKCacheMgr.java]";

	/**
	 * 预加载点播视频资源
	 * @param context            android.content.Context, 
	 * @param user               网络用户信息TVKUserInfo
	 * @param videoInfo          video info
	 * @param definition         video format
	 * @param isPlay             传给 setNextVid 的标志
	 * @param startPos           start position
	 * @param endPos             end position
	 * @return                   预加载ID，失败返回-1
	 */
	@Override
	public int preLoadVideoById(
			Context context, 
			TVKUserInfo user, 
			TVKPlayerVideoInfo videoInfo, 
			String definition, 
			boolean isPlay, 
			long startPos, 
			long endPos) 
	{
		// -1 is returned when videoInfo is null or no play manager exists; otherwise the value
		// from setNextVid is passed through unchanged.
		int ret = -1;
		if (videoInfo == null) {
			Logger2.i(LOG_TAG, "preload by vid , video info is null . ");
			return ret;
		}

		Logger2.i(LOG_TAG, "preload by vid , vid : " + videoInfo.getVid());
		// videoInfo is prepared with the requested definition before its vid, charge flag and
		// extra params are read for setNextVid; both overloads use the order init then update.
		VideoInfoHelper.initVideoInfo(context, videoInfo, definition, false);
		VideoInfoHelper.updateVideoInfo(videoInfo, null, 0);

		// Preloading only goes ahead when the proxy's play manager exists, and setUpc is always
		// applied before setNextVid.
		if (TVKFactoryManager.getPlayManager() != null) {
			TVKFactoryManager.getPlayManager().setUpc(AppInfo.upc);
			// The sixth argument is true only when the config value "play_window" equals
			// "hot_video", ignoring case; a missing key defaults to "" and gives false.
			ret = TVKFactoryManager.getPlayManager().setNextVid(
					context, videoInfo.getVid(),definition, videoInfo.isNeedCharge(),
					isPlay,"hot_video".equalsIgnoreCase(
							videoInfo.getConfigMapValue("play_window", "")),
					startPos, endPos,
					videoInfo.getExtraRequestParamsMap()
			);
		}

		return ret;
	}

	/**
	 * 停止预加载接口
	 * @param preId              停止的预加载playerID
	 */
	@Override
	public void stopPreloadById( int preId ) {
		// With no play manager, the stop request is dropped without logging.
		if (TVKFactoryManager.getPlayManager() != null) {
			TVKFactoryManager.getPlayManager().stopPlay(preId);
		}
	}

	/**
	 * 预加载点播视频资源
	 * @param context            android.content.Context,
	 * @param user               网络用户信息TVKUserInfo
	 * @param videoInfo          视频信息
	 * @param definition         请求清晰度
	 */
	@Override
	public void preLoadVideoById(
			Context context,
			TVKUserInfo user,
			TVKPlayerVideoInfo videoInfo,
			String definition
	) {
		// Returns without logging, unlike the long overload.
		if (videoInfo == null) {
			return;
		}

		Logger2.i(LOG_TAG, "preload by vid , vid : " + videoInfo.getVid());
		VideoInfoHelper.initVideoInfo(context, videoInfo, definition, false);
		VideoInfoHelper.updateVideoInfo(videoInfo, null, 0);

		if (TVKFactoryManager.getPlayManager() != null) {
			TVKFactoryManager.getPlayManager().setUpc(AppInfo.upc);
			// This is the same request as the long overload, with isPlay false and range 0 to 0.
			// The id from setNextVid is discarded, so this overload gives the caller nothing to
			// pass to stopPreloadById.
			TVKFactoryManager.getPlayManager().setNextVid(
					context, videoInfo.getVid(),definition, videoInfo.isNeedCharge(),
					false,"hot_video".equalsIgnoreCase(
							videoInfo.getConfigMapValue("play_window", "")),
					0,
					0,
					videoInfo.getExtraRequestParamsMap()
			);
		}
	}
}
