/*
 * Carries the server's reply to a live-interaction request as a JCE struct. readFrom fills the
 * fields from a JceInputStream by numeric tag, and writeTo emits them under the same tags 0 to 13,
 * so both methods must keep identical numbers for a peer to decode the message. The static cache_
 * objects are shared prototypes that tell the stream which struct or element type to build for
 * nested and list fields. Tags 0 and 1 are required on read and the rest are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 直播低流量请求返回
 */
public final class LiveInteractResponse extends JceStruct{
	
	// 错误码
	public int errCode = 0;
	
	// 海报. 主播头像、名字、右上角标等, 为了和直播流兼容直接用这个结构体
	public com.tencent.qqlive.ona.protocol.jce.Poster poster = null;
	
	// 点播信息, 回看、节目前加载视频节目信息
	public com.tencent.qqlive.ona.protocol.jce.VideoItemData vodVideoData = null;
	
	// 直播信息, 节目后续视频信息, 包含了视频头图,介绍等
	public com.tencent.qqlive.ona.protocol.jce.LiveVideoItemData liveVideoData = null;
	
	// true: 直播节目, 请解析liveVideoData, false:非直播节目,请解析vodVideoData
	public boolean isLiveVideo = true;
	
	// 节目开始时间
	public long startTime = 0;
	
	// 节目结束时间
	public long endTime = 0;
	
	// 艺人信息, 可下挂多个艺人
	public java.util.ArrayList<ActorInfo> actors = null;
	
	/**
	 * 点赞数
	 */
	public long likeNums = 0;
	
	/**
	 * 直播交互polykey
	 */
	public String livePollKey = "";
	
	/**
	 * 明星头像
	 */
	public String starImageUrl = "";
	
	/**
	 * 节目标题
	 */
	public String title = "";
	
	/**
	 * 直播状态
	 */
	public int liveStatus = 0;
	
	/**
	 * 订阅信息
	 */
	public com.tencent.qqlive.ona.protocol.jce.VideoAttentItem attentItem = null;

	/**
	 * Leaves every field at its initializer; readFrom later passes those values as the fallback
	 * for absent primitive tags.
	 */
	public LiveInteractResponse() {
	}

	public LiveInteractResponse(int errCode, com.tencent.qqlive.ona.protocol.jce.Poster poster, com.tencent.qqlive.ona.protocol.jce.VideoItemData vodVideoData, com.tencent.qqlive.ona.protocol.jce.LiveVideoItemData liveVideoData, boolean isLiveVideo, long startTime, long endTime, java.util.ArrayList<ActorInfo> actors, long likeNums, String livePollKey, String starImageUrl, String title, int liveStatus, com.tencent.qqlive.ona.protocol.jce.VideoAttentItem attentItem) {
		this.errCode = errCode;
		this.poster = poster;
		this.vodVideoData = vodVideoData;
		this.liveVideoData = liveVideoData;
		this.isLiveVideo = isLiveVideo;
		this.startTime = startTime;
		this.endTime = endTime;
		this.actors = actors;
		this.likeNums = likeNums;
		this.livePollKey = livePollKey;
		this.starImageUrl = starImageUrl;
		this.title = title;
		this.liveStatus = liveStatus;
		this.attentItem = attentItem;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Required tag: the stream treats a missing tag 0 as an error rather than falling back to
		// the current errCode.
		this.errCode = _is.read(this.errCode, 0, true);
		this.poster = (com.tencent.qqlive.ona.protocol.jce.Poster) _is.read(cache_poster, 1, true);
		this.vodVideoData = (com.tencent.qqlive.ona.protocol.jce.VideoItemData) _is.read(cache_vodVideoData, 2, false);
		this.liveVideoData = (com.tencent.qqlive.ona.protocol.jce.LiveVideoItemData) _is.read(cache_liveVideoData, 3, false);
		// Passing the current value as the default means an absent tag 4 leaves isLiveVideo
		// unchanged; on a fresh instance that is true, so a reply without the tag is handled as
		// live.
		this.isLiveVideo = _is.read(this.isLiveVideo, 4, false);
		this.startTime = _is.read(this.startTime, 5, false);
		this.endTime = _is.read(this.endTime, 6, false);
		// cache_actors holds one ActorInfo only so that the stream can tell the list's element
		// type.
		this.actors = (java.util.ArrayList<ActorInfo>) _is.read(cache_actors, 7, false);
		this.likeNums = _is.read(this.likeNums, 8, false);
		// readString takes no default argument, so unlike the primitive reads, the field's current
		// value plays no part when tag 9, 10 or 11 is absent.
		this.livePollKey = _is.readString(9, false);
		this.starImageUrl = _is.readString(10, false);
		this.title = _is.readString(11, false);
		this.liveStatus = _is.read(this.liveStatus, 12, false);
		this.attentItem = (com.tencent.qqlive.ona.protocol.jce.VideoAttentItem) _is.read(cache_attentItem, 13, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Primitives are always written, so tags 0, 4, 5, 6, 8 and 12 appear in every encoded
		// message even at their defaults.
		_os.write(this.errCode, 0);
		// poster is written without a null check, in line with its required status in readFrom.
		_os.write(this.poster, 1);
		// Null optional references are skipped, so their tag is simply absent from the output.
		if (this.vodVideoData != null) {
			_os.write(this.vodVideoData, 2);
		}
		if (this.liveVideoData != null) {
			_os.write(this.liveVideoData, 3);
		}
		_os.write(this.isLiveVideo, 4);
		_os.write(this.startTime, 5);
		_os.write(this.endTime, 6);
		if (this.actors != null) {
			_os.write(this.actors, 7);
		}
		_os.write(this.likeNums, 8);
		if (this.livePollKey != null) {
			_os.write(this.livePollKey, 9);
		}
		if (this.starImageUrl != null) {
			_os.write(this.starImageUrl, 10);
		}
		if (this.title != null) {
			_os.write(this.title, 11);
		}
		_os.write(this.liveStatus, 12);
		if (this.attentItem != null) {
			_os.write(this.attentItem, 13);
		}
	}
	/**
	 * These prototypes are static and shared by every instance and every decode, so changing one
	 * alters the type hint for all readers.
	 */
	public static com.tencent.qqlive.ona.protocol.jce.Poster cache_poster = new Poster();
	public static com.tencent.qqlive.ona.protocol.jce.VideoItemData cache_vodVideoData = new VideoItemData();
	public static com.tencent.qqlive.ona.protocol.jce.LiveVideoItemData cache_liveVideoData = new LiveVideoItemData();
	public static java.util.ArrayList<ActorInfo> cache_actors = new java.util.ArrayList<ActorInfo>();
	static {
		cache_actors.add(new ActorInfo());
	}
	public static com.tencent.qqlive.ona.protocol.jce.VideoAttentItem cache_attentItem = new VideoAttentItem();
}
