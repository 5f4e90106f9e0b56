/*
 * Bundles data for one video item and serializes it under JCE tags 0 to 6: two posters, a video
 * record, a media record, a report key, icon bar data and a jump action. Only coverPoster is read
 * as required. All other tags are optional and are left out on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SelfTakeVideoInfo extends JceStruct
{
	/**
	 * Each static instance is a type sample for one nested struct tag, created once at class load
	 * and shared by every SelfTakeVideoInfo.
	 */
	public static Poster cache_coverPoster = new Poster();
	public static Poster cache_gifPoster = new Poster();
	public static VideoItemData cache_videoData = new VideoItemData();
	public static MediaItem cache_mediaData = new MediaItem();
	public static ActionBarInfo cache_actionBarInfo = new ActionBarInfo();
	public static Action cache_immersiveAction = new Action();

	/**
	 * 封面图占位返回属性
	 * 
	 */
	public Poster coverPoster = null;

	/**
	 * gif占位返回属性
	 * 
	 */
	public Poster gifPoster = null;

	/**
	 * 占位返回属性
	 * 
	 */
	public VideoItemData videoData = null;

	/**
	 * 占位返回属性
	 * 
	 */
	public MediaItem mediaData = null;

	/**
	 * 上报需要属性
	 * 
	 */
	public String postDataKey = "";

	/**
	 * 右上角拓展区相关icon数据
	 * 
	 */
	public ActionBarInfo actionBarInfo = null;

	/**
	 * 沉浸式页面跳转链接
	 * 
	 */
	public Action immersiveAction = null;

	public SelfTakeVideoInfo()
	{
	}

	/**
	 * Keeps all seven references as given, with no copy.
	 */
	public SelfTakeVideoInfo(Poster coverPoster, Poster gifPoster, VideoItemData videoData, MediaItem mediaData, String postDataKey, ActionBarInfo actionBarInfo, Action immersiveAction)
	{
		this.coverPoster = coverPoster;
		this.gifPoster = gifPoster;
		this.videoData = videoData;
		this.mediaData = mediaData;
		this.postDataKey = postDataKey;
		this.actionBarInfo = actionBarInfo;
		this.immersiveAction = immersiveAction;
	}


	public void readFrom(JceInputStream _os)
	{
		this.coverPoster = (Poster) _os.read(cache_coverPoster, 0, true);
		this.gifPoster = (Poster) _os.read(cache_gifPoster, 1, false);
		this.videoData = (VideoItemData) _os.read(cache_videoData, 2, false);
		this.mediaData = (MediaItem) _os.read(cache_mediaData, 3, false);
		this.postDataKey = _os.readString(4, false);
		this.actionBarInfo = (ActionBarInfo) _os.read(cache_actionBarInfo, 5, false);
		this.immersiveAction = (Action) _os.read(cache_immersiveAction, 6, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		// coverPoster is written with no null check to match the required tag 0 in readFrom. Tags
		// 1 to 6 follow in the same order as the reads.
		_os.write(this.coverPoster, 0);
		if (this.gifPoster != null)
		{
			_os.write(this.gifPoster, 1);
		}
		if (this.videoData != null)
		{
			_os.write(this.videoData, 2);
		}
		if (this.mediaData != null)
		{
			_os.write(this.mediaData, 3);
		}
		if (this.postDataKey != null)
		{
			_os.write(this.postDataKey, 4);
		}
		if (this.actionBarInfo != null)
		{
			_os.write(this.actionBarInfo, 5);
		}
		if (this.immersiveAction != null)
		{
			_os.write(this.immersiveAction, 6);
		}
	}

}
