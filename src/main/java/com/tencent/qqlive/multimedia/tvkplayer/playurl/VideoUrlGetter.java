/*
 * Fetches a playable URL for a video asynchronously. requestPlayUrl checks authorization and
 * arguments, then starts a live request (play type 1) or an on-demand request (httpType 1 or 3)
 * and returns its id. Results arrive in liveListener or vodListener. These store the URL in
 * playUrl, send success or failure to the VideoInfoListener given to setCallBack, and clear the
 * matching request field. Failures use module code 104 for live and 101 for on-demand. For
 * on-demand, buildPlayUrl builds the URL from the CDN fields of TVKVideoInfo. setCallBack must be
 * called before getPlayUrl, because a null callback makes the request throw.
 */
package com.tencent.qqlive.multimedia.tvkplayer.playurl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPlayManager;
import com.tencent.qqlive.multimedia.tvkcommon.version.AppInfo;
import com.tencent.qqlive.multimedia.tvkcommon.version.VersionInfo2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.wrapper.AuthWrapper;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.live.LiveInfoGetter;
import com.tencent.qqlive.multimedia.tvkplayer.live.LiveInfoRequest;
import com.tencent.qqlive.multimedia.tvkplayer.live.TVKLiveVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.logic.PlayManagerFactory;
import com.tencent.qqlive.multimedia.tvkplayer.logic.VideoInfoHelper;
import com.tencent.qqlive.multimedia.tvkplayer.logic.VodInfoListener;
import com.tencent.qqlive.multimedia.tvkplayer.logic.VodInfoRequest;
import com.tencent.qqlive.multimedia.tvkplayer.vodcgi.TVKVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.vodcgi.VodPlayManager;

public class VideoUrlGetter {
	
	private static final String LOG_TAG = "MediaPlayerMgr[TVKGetVideoInfo.java]";
	
	/**
	 * Assigned only when PlayManagerFactory returns a VodPlayManager; otherwise it keeps whatever
	 * an earlier request stored.
	 */
	private ITVKPlayManager playManager = null;
	private Context appContext;
	/**
	 * Each of these holds its in-flight request and is set back to null by its listener once a
	 * result or an error arrives.
	 */
	private VodInfoRequest vodRequest = null;
	private LiveInfoRequest liveRequest = null;
	//获取视频信息的回调接口，提供给客户端使用
	private VideoInfoListener callBack;
	
	/**
	 * Holds the last URL seen by either listener and is overwritten by every result, including an
	 * empty one.
	 */
	private String playUrl;
	
	//直播信息回调
	LiveInfoGetter.Callback liveListener = new LiveInfoGetter.Callback() {

        @Override
        public void onGetLiveInfoSucceed(int playID, TVKLiveVideoInfo tvkLiveVideoInfo) {
            // A null info returns without notifying the callback and leaves liveRequest set.
            if(tvkLiveVideoInfo == null) {
                return;
            }
            String originUrl = tvkLiveVideoInfo.getOriginalPlayUrl();
            playUrl = originUrl;
            // On an empty URL only the error callback fires; onVideoInfoReady is not called.
            if (TextUtils.isEmpty(playUrl)) {
                Logger2.e(LOG_TAG, "onGetLiveInfoSucceed url is null ");
                if (callBack != null) {
                    // Live failures use module 104, with the error code taken from the live info's
                    // ret code.
                    callBack.onPlayInfoError(playID, 104, tvkLiveVideoInfo.getRetCode(), null);
                }
            } else if (callBack != null) {
                callBack.onVideoInfoReady(playID, playUrl, tvkLiveVideoInfo);
            }
            liveRequest = null;
        }

        @Override
        public void onGetLiveInfoFailed(int playID, TVKLiveVideoInfo tvkLiveVideoInfo) {
            Logger2.i(LOG_TAG, "GetVideoPlayUrl onGetLiveInfoFailed(mPlayID=%d)");
            if (callBack != null) {
                callBack.onPlayInfoError(playID, 104,
                        tvkLiveVideoInfo.getRetCode(), null);
            }
            liveRequest = null;
        }
    };
    
    //点播信息回调
    VodInfoListener vodListener = new VodInfoListener() {

		@Override
		public void onPlayInfoSuccess(int playID, TVKVideoInfo info) {
			// If the info has no usable URL, only the error callback fires, as on the live path.
			playUrl = buildPlayUrl(info);
			if (TextUtils.isEmpty(playUrl)) {
				Logger2.e(LOG_TAG, "GetVideoPlayUrl url is null");
				if (callBack != null) {
	                // On-demand failures use module 101; here the error code is the info's CGI
	                // code.
	                callBack.onPlayInfoError(playID, 101, 
	                		info.getCgiCode(), null);
	            }
			} else if (callBack != null) {
                callBack.onVideoInfoReady(playID, playUrl, info);
            }
			
			vodRequest = null;
		}

        @Override
        public void onPlayInfoError(int playID, int errCode, Object data) {
            Logger2.i(LOG_TAG, "GetVideoPlayUrl onPlayInfoError" +
                    "errorCode : " + errCode + "vinfoxml" + data);
            if (callBack != null) {
                // The raw error data is only logged; every onPlayInfoError call in this class
                // passes null as userData.
                callBack.onPlayInfoError(playID, 101, errCode, null);
            }
            vodRequest = null;
        }
	};
	
	/**
	 * 异步获取视频Url，该接口立刻返回，由传入的回调接口进行处理
	 * 
	 * @param context       android.content.Context
	 * @param user          用户信息TVKUserInfo
	 * @param videoInfo     TVKPlayerVideoInfo
	 * @param definition    清晰度
	 * @param httpType      访问方式，点播只处理1或3
	 * @throws IllegalAccessException
	 * 
	 * @return  int,返回一个请求ID，失败返回-1
	 */
	public int getPlayUrl(Context context, TVKUserInfo user, TVKPlayerVideoInfo videoInfo, String definition, int httpType) throws IllegalAccessException {
		// Throws IllegalAccessException when not authorized, and IllegalArgumentException on
		// invalid info or a missing callback. Returns -1 when neither branch applies or when the
		// on-demand call throws.
		return requestPlayUrl(context, user, videoInfo, definition, httpType);
	}
	
	/**
	 * 设置回调接口
	 * @param callback
	 */
	public void setCallBack(VideoInfoListener callback)
	{
		// The listeners read this field when results arrive, so replacing it redirects results of
		// requests still in flight.
		callBack = callback;
	}
	
	private int requestPlayUrl(Context context, TVKUserInfo user, TVKPlayerVideoInfo videoInfo, String definition, int type) throws IllegalAccessException {
		//1、判断是否经过鉴权，如未鉴权或鉴权失败则报错
		//2、参数检查，如果参数有问题，返回错误
		//3、检查回调接口，如果为null报错
		//4、请求VinfoXml,如果发生错误，通过回调进行通知
		
		if (!AuthWrapper.isAuthorized()){
			Logger2.e(LOG_TAG, "GetVideoPlayUrl fail, because unAuthorized or authorized failed!");
			throw new IllegalAccessException("authorized failed");
		}
		
		if (!VideoInfoHelper.isVideoInfoValid(context, videoInfo) || callBack == null){
			Logger2.e(LOG_TAG, "GetVideoPlayUrl fail, because param is invalid!");
			throw new IllegalArgumentException("param invalid");
		}
		
		// The application context is stored for the on-demand getDlnaUrl call.
		appContext = context.getApplicationContext();
		
		// An empty cid is replaced by the vid; for example, vid "abc" with no cid sends cid "abc"
		// to getDlnaUrl.
		if (TextUtils.isEmpty(videoInfo.getCid())){
			videoInfo.setCid(videoInfo.getVid());
		}
		Logger2.i(LOG_TAG, "GetVideoPlayUrl, vid: " + videoInfo.getVid() + " lastDef: "+ definition);
		
		final String reqVid = videoInfo.getVid();
		final int videoType = videoInfo.getPlayType();
		
		int ret = -1;
		// Play type 1 selects live whatever httpType is. For other play types, httpType must be 1
		// or 3; otherwise no request starts and -1 is returned.
		if (1 == videoType) {
			liveRequest = LiveInfoRequest.getInstance(context);
			
			// The listener is attached after request has returned its id.
			ret = liveRequest.request(user, videoInfo.getVid(), definition, videoInfo.getExtraRequestParamsMap());
			liveRequest.setListener(liveListener);
		}
		else if (1 == type || 3 == type) {
			vodRequest = new VodInfoRequest(vodListener);
			ITVKPlayManager manager;
			
			if (vodRequest != null) {
				manager = PlayManagerFactory.getPlayManager();
				if (manager instanceof VodPlayManager){
					playManager = (VodPlayManager)manager;
				}
			}
			
			// Any Throwable from setCookie or getDlnaUrl is logged and returns -1; in that case
			// the callback is not invoked.
			try {
				// setCookie is called only when a user is given.
				if(user != null) {
					playManager.setCookie(user.getLoginCookie());
				}
				// The request listener goes to the manager along with httpType, cid, vid,
				// definition, the charge flag, a fixed false, an empty string and the extra
				// params.
				ret = playManager.getDlnaUrl(appContext, vodRequest, type, videoInfo.getCid(), reqVid, definition, videoInfo.isNeedCharge(),
						false, "", videoInfo.getExtraRequestParamsMap());
			} catch (final Throwable e) {
				Logger2.e(LOG_TAG, "GetVideoPlayUrl, download start failed, " + e.toString());
				return -1;
			}
		}
		
		return ret;
	}
	
	/**
	 * 根据点播信息拼接播放地址
	 * @param info
	 * @return
	 */
	private String buildPlayUrl(TVKVideoInfo info) {
		final Uri.Builder builder;
		// HLS: the base is the first CDN's HLS play URL, with hlskey taken from the first url-list
		// entry. A key that is empty or equals "empty" is sent as an empty hlskey rather than left
		// out.
		if (info.isHLSDownloadType()) {
			builder = Uri.parse(info.getFirstCdnHlsPlayUrl()).buildUpon();
			String hlskey = ((TVKVideoInfo.ReferUrl) info.getUrlList().get(0)).getHlsNode().getHk();
			if (!TextUtils.isEmpty(hlskey) && !"empty".equals(hlskey))
				builder.appendQueryParameter("hlskey", ((TVKVideoInfo.ReferUrl) info.getUrlList().get(0)).getHlsNode().getHk());
			else {
				builder.appendQueryParameter("hlskey", "");
			}
		} else {
			// Non-HLS: the base is the first CDN server joined directly to the file name. fmt
			// falls back to "" when there is no current definition, and sha is added only when it
			// is non-empty.
			builder = Uri.parse(info.getFirstCdnServer() + info.getFileName()).buildUpon();
            builder.appendQueryParameter("platform", VersionInfo2.getPlatform());
            builder.appendQueryParameter("br", info.getBitrate());
            builder.appendQueryParameter("fmt", info.getCurDefinition() == null ? "" : info.getCurDefinition().getDefn());
            builder.appendQueryParameter("vkey", info.getVKey());
            builder.appendQueryParameter("level", info.getLevel());
            if (!TextUtils.isEmpty(info.getSha()))
                builder.appendQueryParameter("sha", info.getSha());
		}

        // Both branches end with the sdtfrom and guid parameters.
        builder.appendQueryParameter("sdtfrom", VersionInfo2.getQua());
        builder.appendQueryParameter("guid", AppInfo.getGuid());

		return builder.toString();
	}
}
