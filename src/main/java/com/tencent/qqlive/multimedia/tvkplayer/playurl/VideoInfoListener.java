package com.tencent.qqlive.multimedia.tvkplayer.playurl;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;

/** 
 * 异步获取视频信息
 *
 */
public interface VideoInfoListener {
	/**
	 * 获取视频信息完成回调
	 * @param playId    播放器ID
	 * @param playUrl   播放url
	 * @param info      详细视频信息
	 */
	public void onVideoInfoReady(int playId, String playUrl, TVKNetVideoInfo info);
	
	/**
	 * 获取视频信息失败回调
	 * @param playId    播放器ID
	 * @param module    出错模块
	 * @param errCode   错误码
	 * @param userData  用户数据信息
	 */
	public void onPlayInfoError(int playId, int module, int errCode, Object userData);
}
