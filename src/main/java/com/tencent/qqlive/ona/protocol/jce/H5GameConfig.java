/*
 * Describes one H5 game entry as sixteen optional JCE tags, 0 to 15. It holds the game id and
 * validity window, URLs for the game, icons and loading images, pull settings, VIP flags and three
 * nested image or refresh configs. readFrom reads every tag, using the field's current value as
 * the fallback for primitives. writeTo writes the same tags and skips null strings and structs.
 * H5GameConfigData builds its list element template with the public no-argument constructor, so
 * that constructor must remain.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * H5游戏的配置信息
 */
public final class H5GameConfig extends JceStruct {

	/**
	 * These shared templates are passed to the stream as the type hints for tags 10, 11 and 12,
	 * and all instances use them.
	 */
	public static H5GameVipIconConfig cache_vipTabIconConfig = new H5GameVipIconConfig();

	public static H5GameImageConfig cache_entryGameTipImage = new H5GameImageConfig();

	public static PullRefreshConfig cache_pullRefreshConfig = new PullRefreshConfig();

	public H5GameConfig() {
	}

	// 游戏id
	public String gameID = "";

	// 游戏有效期起始时间
	public long startTime = 0;

	// 游戏有效期结束时间
	public long endTime = 0;

	// 游戏url
	public String gameUrl = "";

	// 推荐游戏的入口icon
	public String entryGameTipImgUrl = "";

	// H5窗口的加载Loading图
	public String h5LoadingImgUrl = "";

	// H5窗口的关闭按钮icon
	public String closeIconUrl = "";

	// 拉H5游戏的方式
	public int pullWay = 0;

	// 仅vip展示. 默认: true
	public boolean vipOnly = true;

	// 抽样的数量
	public int pullNum = 0;

	// vip页签展示图
	public H5GameVipIconConfig vipTabIconConfig = null;

	// 入口Item展示图
	public H5GameImageConfig entryGameTipImage = null;

	// 频道刷新的相关设置
	public PullRefreshConfig pullRefreshConfig = null;

	// 更多按钮的icon
	public String moreIconUrl = "";

	// H5窗口的loading背景图
	public String h5LoadingBgImgUrl = "";

	// 是否自动拉起半屏H5. 默认是true
	public boolean isAutoShowH5 = true;

	public void readFrom(JceInputStream _is) {
		// readString takes no fallback, so an absent string tag sets the field to null and
		// replaces the empty-string default; this is why writeTo null-checks every string.
		this.gameID = _is.readString(0, false);
		this.startTime = _is.read(this.startTime, 1, false);
		this.endTime = _is.read(this.endTime, 2, false);
		this.gameUrl = _is.readString(3, false);
		this.entryGameTipImgUrl = _is.readString(4, false);
		this.h5LoadingImgUrl = _is.readString(5, false);
		this.closeIconUrl = _is.readString(6, false);
		this.pullWay = _is.read(this.pullWay, 7, false);
		// Because the current value is the fallback, a payload without tag 8 leaves vipOnly true
		// and one without tag 15 leaves isAutoShowH5 true on a new instance.
		this.vipOnly = _is.read(this.vipOnly, 8, false);
		this.pullNum = _is.read(this.pullNum, 9, false);
		this.vipTabIconConfig = (H5GameVipIconConfig) _is.read(cache_vipTabIconConfig, 10, false);
		this.entryGameTipImage = (H5GameImageConfig) _is.read(cache_entryGameTipImage, 11, false);
		this.pullRefreshConfig = (PullRefreshConfig) _is.read(cache_pullRefreshConfig, 12, false);
		this.moreIconUrl = _is.readString(13, false);
		this.h5LoadingBgImgUrl = _is.readString(14, false);
		this.isAutoShowH5 = _is.read(this.isAutoShowH5, 15, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.gameID) {
			_os.write(this.gameID, 0);
		}
		// Primitives have no null state and are written on every call, even while they still hold
		// their defaults.
		_os.write(this.startTime, 1);
		_os.write(this.endTime, 2);
		if (null != this.gameUrl) {
			_os.write(this.gameUrl, 3);
		}
		if (null != this.entryGameTipImgUrl) {
			_os.write(this.entryGameTipImgUrl, 4);
		}
		if (null != this.h5LoadingImgUrl) {
			_os.write(this.h5LoadingImgUrl, 5);
		}
		if (null != this.closeIconUrl) {
			_os.write(this.closeIconUrl, 6);
		}
		_os.write(this.pullWay, 7);
		_os.write(this.vipOnly, 8);
		_os.write(this.pullNum, 9);
		if (null != this.vipTabIconConfig) {
			_os.write(this.vipTabIconConfig, 10);
		}
		if (null != this.entryGameTipImage) {
			_os.write(this.entryGameTipImage, 11);
		}
		if (null != this.pullRefreshConfig) {
			_os.write(this.pullRefreshConfig, 12);
		}
		if (null != this.moreIconUrl) {
			_os.write(this.moreIconUrl, 13);
		}
		if (null != this.h5LoadingBgImgUrl) {
			_os.write(this.h5LoadingBgImgUrl, 14);
		}
		_os.write(this.isAutoShowH5, 15);
	}

	/**
	 * Arguments are stored as given with no null handling; writeTo later simply omits any null
	 * string or struct.
	 */
	public H5GameConfig(String gameID, long startTime, long endTime, String gameUrl, String entryGameTipImgUrl, String h5LoadingImgUrl, String closeIconUrl, int pullWay, boolean vipOnly, int pullNum, H5GameVipIconConfig vipTabIconConfig, H5GameImageConfig entryGameTipImage, PullRefreshConfig pullRefreshConfig, String moreIconUrl, String h5LoadingBgImgUrl, boolean isAutoShowH5) {
		this.gameID = gameID;
		this.startTime = startTime;
		this.endTime = endTime;
		this.gameUrl = gameUrl;
		this.entryGameTipImgUrl = entryGameTipImgUrl;
		this.h5LoadingImgUrl = h5LoadingImgUrl;
		this.closeIconUrl = closeIconUrl;
		this.pullWay = pullWay;
		this.vipOnly = vipOnly;
		this.pullNum = pullNum;
		this.vipTabIconConfig = vipTabIconConfig;
		this.entryGameTipImage = entryGameTipImage;
		this.pullRefreshConfig = pullRefreshConfig;
		this.moreIconUrl = moreIconUrl;
		this.h5LoadingBgImgUrl = h5LoadingBgImgUrl;
		this.isAutoShowH5 = isAutoShowH5;
	}
}
