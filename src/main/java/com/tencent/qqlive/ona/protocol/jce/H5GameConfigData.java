/*
 * Groups the H5 game configuration for one activity as optional JCE tags 0 to 5. It holds an id
 * and three icon strings, a list of H5GameConfig entries and a list of per-channel
 * PullRefreshConfig settings. readFrom fills each field from the stream, and writeTo writes only
 * the non-null fields under the same tags. Each static list holds one sample element, which tells
 * the list reads what to build for each entry.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * H5游戏的配置数据
 */
public final class H5GameConfigData extends JceStruct {

	public static ArrayList<H5GameConfig> cache_gameItems = new ArrayList<H5GameConfig>();

	public static ArrayList<PullRefreshConfig> cache_pullRefreshConfigs = new ArrayList<PullRefreshConfig>();

	static {
		// Static blocks run in source order after the static fields above are initialized, so both
		// lists already exist when they are seeded.
		H5GameConfig h5GameConfig = new H5GameConfig();
		cache_gameItems.add(h5GameConfig);
	}

	static {
		PullRefreshConfig pullRefreshConfig = new PullRefreshConfig();
		cache_pullRefreshConfigs.add(pullRefreshConfig);
	}

	public H5GameConfigData() {
	}

	// 活动id
	public String activityID = "";

	// 入口Tab的icon
	public String entryTabIcon = "";

	// 默认态icon
	public String normalGameIcon = "";

	// 按下态icon
	public String pressGameIcon = "";

	// H5游戏关联的配置列表
	public ArrayList<H5GameConfig> gameItems = null;

	// 不同的频道刷新的相关设置
	public ArrayList<PullRefreshConfig> pullRefreshConfigs = null;

	public void readFrom(JceInputStream _is) {
		this.activityID = _is.readString(0, false);
		this.entryTabIcon = _is.readString(1, false);
		this.normalGameIcon = _is.readString(2, false);
		this.pressGameIcon = _is.readString(3, false);
		// An absent list tag yields null rather than an empty list, so gameItems and
		// pullRefreshConfigs need null checks before iteration.
		this.gameItems = (ArrayList<H5GameConfig>) _is.read(cache_gameItems, 4, false);
		this.pullRefreshConfigs = (ArrayList<PullRefreshConfig>) _is.read(cache_pullRefreshConfigs, 5, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.activityID) {
			_os.write(this.activityID, 0);
		}
		if (null != this.entryTabIcon) {
			_os.write(this.entryTabIcon, 1);
		}
		if (null != this.normalGameIcon) {
			_os.write(this.normalGameIcon, 2);
		}
		if (null != this.pressGameIcon) {
			_os.write(this.pressGameIcon, 3);
		}
		// Null lists are omitted from the output entirely.
		if (null != this.gameItems) {
			_os.write(this.gameItems, 4);
		}
		if (null != this.pullRefreshConfigs) {
			_os.write(this.pullRefreshConfigs, 5);
		}
	}

	public H5GameConfigData(String activityID, String entryTabIcon, String normalGameIcon, String pressGameIcon, ArrayList<H5GameConfig> gameItems, ArrayList<PullRefreshConfig> pullRefreshConfigs) {
		this.activityID = activityID;
		this.entryTabIcon = entryTabIcon;
		this.normalGameIcon = normalGameIcon;
		this.pressGameIcon = pressGameIcon;
		this.gameItems = gameItems;
		this.pullRefreshConfigs = pullRefreshConfigs;
	}
}
