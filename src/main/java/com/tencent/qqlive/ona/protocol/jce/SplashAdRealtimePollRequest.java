/*
 * Holds the request sent for a real-time splash-ad poll and converts it to and from the JCE tagged
 * binary format. readFrom fills each field from tags 0 to 14, and writeTo emits the same fields
 * under the same tags, so the two methods must stay in step tag by tag. Object fields are decoded
 * using the shared static cache_ objects as type samples, and primitive fields are decoded using
 * their current value as the fallback. The no-argument constructor followed by readFrom rebuilds a
 * decoded request, while the full constructor builds one to send.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 开屏广告的实时请求 请求包
 */
public final class SplashAdRealtimePollRequest extends JceStruct {

	private static final long serialVersionUID = 0L;

	/**
	 * Static samples shared by every instance; readFrom passes them to the stream so it knows
	 * which struct type to decode for tags 0, 1 and 2.
	 */
	public static AdRequestInfo cache_adRequestInfo = new AdRequestInfo();
	public static AdSdkRequestInfo cache_sdkRequestInfo = new AdSdkRequestInfo();
	public static AdVideoPlatformInfo cache_platformInfo = new AdVideoPlatformInfo();
	public static ArrayList<SplashAdPreloadAdProperty> cache_orderSet = new ArrayList<SplashAdPreloadAdProperty>();

	static {
		// A list sample needs one element so the JCE reader can tell the element type to decode
		// for tag 4; the long-term and hot-launch order lists below repeat this pattern for tags 5
		// and 10.
		SplashAdPreloadAdProperty tempOrder = new SplashAdPreloadAdProperty();
		cache_orderSet.add(tempOrder);
	}
	public static ArrayList<SplashAdPreloadAdProperty> cache_longTermOrderSet = new ArrayList<SplashAdPreloadAdProperty>();

	static {
		SplashAdPreloadAdProperty templongTermOder = new SplashAdPreloadAdProperty();
		cache_longTermOrderSet.add(templongTermOder);
	}
	public static ArrayList<SplashAdPreloadAdProperty> cache_hotLaunchOrderSet = new ArrayList<SplashAdPreloadAdProperty>();

	static {
		SplashAdPreloadAdProperty temphotLaunchOder = new SplashAdPreloadAdProperty();
		cache_hotLaunchOrderSet.add(temphotLaunchOder);
	}

	public static int cache_videoEncodeType = 0;
	// 广告请求信息(公共信息)
	@Nullable
	public AdRequestInfo adRequestInfo = null;
	// sdk请求信息
	@Nullable
	public AdSdkRequestInfo sdkRequestInfo = null;
	// 头部信息
	@Nullable
	public AdVideoPlatformInfo platformInfo = null;
	// 日期的key
	@Nullable
	public String dateKey = "";
	// 缓存的order信息
	@Nullable
	public ArrayList<SplashAdPreloadAdProperty> orderSet = null;
	// 中长期的order信息
	@Nullable
	public ArrayList<SplashAdPreloadAdProperty> longTermOrderSet = null;
	// 当前的play-round
	public int playround = 0;
	// 时间戳
	public long timestamp = 0L;
	// 上个请求包的pre id
	@Nullable
	public String preRequestId = "";
	// 当前的启动方式，用来区分冷启和热启
	public int launchType = 0;
	// 热启动已经缓存的order信息
	@Nullable
	public ArrayList<SplashAdPreloadAdProperty> hotLaunchOrderSet = null;
	// 读取本地缓存时不要三方
	public boolean localNoCache = false;
	// 视频编码类型
	public int videoEncodeType = 0;
	// 是否需要拉取视频的url
	public boolean needVid2Url = false;
	// 当天是不是第一次刷广告
	public boolean isTodayShownFirstBrush = false;

	/**
	 * Leaves every field at its declared default, which is the starting state readFrom expects
	 * before it overwrites fields from a stream.
	 */
	public SplashAdRealtimePollRequest() {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		// Every tag is read as optional (false), so a stream missing any of them still decodes;
		// each tag number here must equal the one used for the same field in writeTo.
		this.adRequestInfo = (AdRequestInfo)jceInputStream.read(cache_adRequestInfo, 0, false);
		this.sdkRequestInfo = (AdSdkRequestInfo)jceInputStream.read(cache_sdkRequestInfo, 1, false);
		this.platformInfo = (AdVideoPlatformInfo)jceInputStream.read(cache_platformInfo, 2, false);
		this.dateKey = jceInputStream.readString(3, false);
		this.orderSet = (ArrayList<SplashAdPreloadAdProperty>)jceInputStream.read(cache_orderSet, 4, false);
		this.longTermOrderSet = (ArrayList<SplashAdPreloadAdProperty>)jceInputStream.read(cache_longTermOrderSet, 5, false);
		// For primitives the current field value is passed in as the default, so a missing tag 6
		// leaves playround at what it held, which is 0 on a new instance.
		this.playround = jceInputStream.read(this.playround, 6, false);
		this.timestamp = jceInputStream.read(this.timestamp, 7, false);
		this.preRequestId = jceInputStream.readString(8, false);
		this.launchType = jceInputStream.read(this.launchType, 9, false);
		this.hotLaunchOrderSet = (ArrayList<SplashAdPreloadAdProperty>)jceInputStream.read(cache_hotLaunchOrderSet, 10, false);
		this.localNoCache = jceInputStream.read(this.localNoCache, 11, false);
		this.videoEncodeType = jceInputStream.read(this.videoEncodeType, 12, false);
		this.needVid2Url = jceInputStream.read(this.needVid2Url, 13, false);
		this.isTodayShownFirstBrush = jceInputStream.read(this.isTodayShownFirstBrush, 14, false);
	}

	/**
	 * Object and string fields are written only when non-null, so a null field is simply absent
	 * from the output; a default-constructed request still writes tags 3 and 8 because dateKey and
	 * preRequestId start as empty strings.
	 */
	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.adRequestInfo != null) {
			jceOutputStream.write(this.adRequestInfo, 0);
		}
		if (this.sdkRequestInfo != null) {
			jceOutputStream.write(this.sdkRequestInfo, 1);
		}
		if (this.platformInfo != null) {
			jceOutputStream.write(this.platformInfo, 2);
		}
		if (this.dateKey != null) {
			jceOutputStream.write(this.dateKey, 3);
		}
		if (this.orderSet != null) {
			jceOutputStream.write(this.orderSet, 4);
		}
		if (this.longTermOrderSet != null) {
			jceOutputStream.write(this.longTermOrderSet, 5);
		}
		// Primitive fields have no null state and are always written, so with every object and
		// string field null the output holds only tags 6, 7, 9 and 11 to 14.
		jceOutputStream.write(this.playround, 6);
		jceOutputStream.write(this.timestamp, 7);
		if (this.preRequestId != null) {
			jceOutputStream.write(this.preRequestId, 8);
		}
		jceOutputStream.write(this.launchType, 9);
		if (this.hotLaunchOrderSet != null) {
			jceOutputStream.write(this.hotLaunchOrderSet, 10);
		}
		jceOutputStream.write(this.localNoCache, 11);
		jceOutputStream.write(this.videoEncodeType, 12);
		jceOutputStream.write(this.needVid2Url, 13);
		jceOutputStream.write(this.isTodayShownFirstBrush, 14);
	}

	/**
	 * Assigns each argument as given, so the lists passed in are shared with the caller and null
	 * arguments are accepted, later dropped by writeTo.
	 */
	public SplashAdRealtimePollRequest(AdRequestInfo adRequestInfo, AdSdkRequestInfo sdkRequestInfo, AdVideoPlatformInfo platformInfo, String dateKey, ArrayList<SplashAdPreloadAdProperty> orderSet, ArrayList<SplashAdPreloadAdProperty> longTermOrderSet, int playround, long timestamp, String preRequestId, int launchType, ArrayList<SplashAdPreloadAdProperty> hotLaunchOrderSet, boolean localNoCache, int videoEncodeType, boolean needVid2Url, boolean isTodayShownFirstBrush) {
		this.adRequestInfo = adRequestInfo;
		this.sdkRequestInfo = sdkRequestInfo;
		this.platformInfo = platformInfo;
		this.dateKey = dateKey;
		this.orderSet = orderSet;
		this.longTermOrderSet = longTermOrderSet;
		this.playround = playround;
		this.timestamp = timestamp;
		this.preRequestId = preRequestId;
		this.launchType = launchType;
		this.hotLaunchOrderSet = hotLaunchOrderSet;
		this.localNoCache = localNoCache;
		this.videoEncodeType = videoEncodeType;
		this.needVid2Url = needVid2Url;
		this.isTodayShownFirstBrush = isTodayShownFirstBrush;
	}
}
