/*
 * Holds the channel list used by the app, together with a business map of string settings. The
 * list can be built in three ways: from a JCE ChannelListResponse, from a PB ChannelListResponse,
 * or locally from nine hard-coded default channels. Each path passes its items through
 * ChannelItemWrapper's converters. Static helpers classify a single channel by id, by whether it
 * has a PB request map, or by its channel_type business value. The default channels also carry
 * preset filter JSON, stored in feedBusinessMap.
 */
package com.tencent.videolite.android.datamodel.model;

import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.qqlive.utils.QQLiveDebug;
import com.tencent.qqlive.utils.Utils;
import com.tencent.videolite.android.datamodel.litejce.ChannelListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChannelItemListWrapper implements Serializable {

	public static final String BUSINESS_KEY_STRATEGY = "strategy";
	public static final String BUSINESS_KEY_LAYER = "layer";

	/**
	 * Key under which each default channel's feedBusinessMap stores its filter JSON string.
	 */
	private static final String FILTER_ENTRY_LIST = "filter_entry_list";

	private static final String RECOMMEND_CHANNEL_ID = "100101"; // 推荐频道ID
	private static final String SHORT_VIDEO_CHANNEL_ID = "120121"; // 短视频频道ID
	private static final String CARTOON_CHANNEL_ID = "100119"; // 动漫频道ID
	private static final String VARIETY_CHANNEL_ID = "100109"; // 综艺频道ID
	private static final String FILM_CHANNEL_ID = "100173"; // 电影频道ID
	private static final String TVPLAY_CHANNEL_ID = "100113"; // 电视剧频道ID
	private static final String CHILD_CHANNEL_ID = "100150"; // 少儿频道ID
	private static final String DOCUMENTARY_CHANNEL_ID = "100105"; // 纪录片频道ID
	private static final String NBA_CHANNEL_ID = "100176"; // NBA频道ID
	/**
	 * Same id value as DOCUMENTARY_CHANNEL_ID; the default 纪录片 channel and its filter branch both
	 * use this constant.
	 */
	private static final String CLASSICAL_ID = "100105";

	public Map<String, String> businessMap;//频道列表业务相关的信息

	/**
	 * 频道信息列表
	 */
	public ArrayList<ChannelItemWrapper> channelList;

	/**
	 * Shared instance built by the no-arg constructor, so both channelList and businessMap are
	 * null.
	 */
	public static final ChannelItemListWrapper EMPTY = new ChannelItemListWrapper();

	/**
	 * Leaves businessMap null; it is used by the local default list and by the list-only factory.
	 */
	private ChannelItemListWrapper(ArrayList<ChannelItemWrapper> channelList) {
		this.channelList = channelList;
	}

	public ChannelItemListWrapper(ArrayList<ChannelItemWrapper> channelList, Map<String, String> businessMap) {
		this.channelList = channelList;
		this.businessMap = businessMap;
	}

	private ChannelItemListWrapper() {
	}

	// 由本地创建频道列表的包装类
	public static ChannelItemListWrapper createLocalChannelItemListWrapper() {
		// Returns the nine default channels with no business map, without any server response.
		return new ChannelItemListWrapper(createDefaultChannel());
	}

	public static ChannelItemListWrapper createChannelItemListWrapper(ArrayList<ChannelItemWrapper> channelList) {
		// An empty list, including a null one, throws only in debug builds; in release it is
		// wrapped as is, so callers may get a null or empty channelList.
		if (CollectionUtils.size(channelList) == 0 && QQLiveDebug.isDebug()) {
			throw new RuntimeException("channelList must not be null, please check");
		}
		return new ChannelItemListWrapper(channelList);
	}

	// 由频道列表的JCE创建频道列表的包装类
	public static ChannelItemListWrapper createChannelItemListWrapper(ChannelListResponse channelListResponse) {
		// In debug builds a null response or an empty channel list throws. In release, a null
		// response gives a wrapper whose fields are both null, and an empty list gives a null
		// channelList, because convertJceListToWrapperList returns null for empty input, while
		// businessMap is still copied.
		if (channelListResponse == null || CollectionUtils.size(channelListResponse.channelList) == 0) {
			if (QQLiveDebug.isDebug()) {
				throw new RuntimeException("channelList must not be null, please check");
			}
		}
		if (channelListResponse == null) {
			return new ChannelItemListWrapper();
		}
		return new ChannelItemListWrapper(ChannelItemWrapper.convertJceListToWrapperList(channelListResponse.channelList), channelListResponse.businessMap);
	}

	// 由频道列表的PB创建频道列表的包装类
	public static ChannelItemListWrapper createChannelItemListWrapper(com.tencent.videolite.android.datamodel.channel_list.ChannelListResponse channelListResponse) {
		// Follows the same debug-throw and release-fallback rules as the JCE overload, but
		// converts the items with convertPbListToWrapperList.
		if (channelListResponse == null || CollectionUtils.size(channelListResponse.channelList) == 0) {
			if (QQLiveDebug.isDebug()) {
				throw new RuntimeException("channelList must not be null, please check");
			}
		}
		if (channelListResponse == null) {
			return new ChannelItemListWrapper();
		}
		return new ChannelItemListWrapper(ChannelItemWrapper.convertPbListToWrapperList(channelListResponse.channelList), channelListResponse.businessMap);
	}

	private static ArrayList<ChannelItemWrapper> createDefaultChannel() {
		ArrayList<ChannelItemWrapper> data = new ArrayList<>();
		ArrayList<ChannelItemWrapper> channelList = new ArrayList<>();

		// Every default channel shares searchType 1, business 0 and an empty iconPosition, and
		// gets its own filter map; the list order is 精选, 爱看, 电视剧, 电影, 综艺, 少儿, 动漫, 纪录片, NBA.
		ChannelItemWrapper channel0 = new ChannelItemWrapper();
		channel0.title = "精选";
		channel0.id = RECOMMEND_CHANNEL_ID;
		channel0.iconPosition = "";
		channel0.searchType = 1;
		channel0.iconUrl = "http://puui.qpic.cn/tv/0/45872807_140100/0";
		channel0.business = 0;
		// The recommend id has no branch in getFitlerOptionJson, so its map holds an empty string
		// under the filter key; the same happens for the short-video and NBA channels.
		channel0.feedBusinessMap = getDefaultFilterListMap(channel0.id);

		channelList.add(channel0);

		channel0 = new ChannelItemWrapper();
		channel0.title = "爱看";
		channel0.id = SHORT_VIDEO_CHANNEL_ID;
		channel0.iconPosition = "";
		channel0.searchType = 1;
		channel0.iconUrl = "http://puui.qpic.cn/tv/0/40708081_140100/0";
		channel0.business = 0;
		channel0.feedBusinessMap = getDefaultFilterListMap(channel0.id);
		channelList.add(channel0);

		channel0 = new ChannelItemWrapper();
		channel0.title = "电视剧";
		channel0.id = TVPLAY_CHANNEL_ID;
		channel0.iconPosition = "";
		channel0.searchType = 1;
		channel0.iconUrl = "http://puui.qpic.cn/tv/0/45872812_140100/0";
		channel0.business = 0;
		channel0.feedBusinessMap = getDefaultFilterListMap(channel0.id);
		channelList.add(channel0);

		channel0 = new ChannelItemWrapper();
		channel0.title = "电影";
		channel0.id = FILM_CHANNEL_ID;
		channel0.iconPosition = "";
		channel0.searchType = 1;
		channel0.iconUrl = "http://puui.qpic.cn/tv/0/45872820_140100/0";
		channel0.business = 0;
		channel0.feedBusinessMap = getDefaultFilterListMap(channel0.id);
		channelList.add(channel0);

		channel0 = new ChannelItemWrapper();
		channel0.title = "综艺";
		channel0.id = VARIETY_CHANNEL_ID;
		channel0.iconPosition = "";
		channel0.searchType = 1;
		channel0.iconUrl = "http://puui.qpic.cn/tv/0/45872826_140100/0";
		channel0.business = 0;
		channel0.feedBusinessMap = getDefaultFilterListMap(channel0.id);
		channelList.add(channel0);


		channel0 = new ChannelItemWrapper();
		channel0.title = "少儿";
		channel0.id = CHILD_CHANNEL_ID;
		channel0.iconPosition = "";
		channel0.searchType = 1;
		channel0.iconUrl = "http://puui.qpic.cn/tv/0/45872829_140100/0";
		channel0.business = 0;
		channel0.feedBusinessMap = getDefaultFilterListMap(channel0.id);
		channelList.add(channel0);

		channel0 = new ChannelItemWrapper();
		channel0.title = "动漫";
		channel0.id = CARTOON_CHANNEL_ID;
		channel0.iconPosition = "";
		channel0.searchType = 1;
		channel0.iconUrl = "http://puui.qpic.cn/tv/0/45872832_140100/0";
		channel0.business = 0;
		channel0.feedBusinessMap = getDefaultFilterListMap(channel0.id);
		channelList.add(channel0);

		channel0 = new ChannelItemWrapper();
		channel0.title = "纪录片";
		channel0.id = CLASSICAL_ID;
		channel0.iconPosition = "";
		channel0.searchType = 1;
		channel0.iconUrl = "http://puui.qpic.cn/tv/0/45872840_140100/0";
		channel0.business = 0;
		channel0.feedBusinessMap = getDefaultFilterListMap(channel0.id);
		channelList.add(channel0);

		channel0 = new ChannelItemWrapper();
		channel0.title = "NBA";
		channel0.id = NBA_CHANNEL_ID;
		channel0.iconPosition = "";
		channel0.searchType = 1;
		channel0.iconUrl = "http://puui.qpic.cn/tv/0/77098867_140100/0";
		channel0.business = 0;
		channel0.feedBusinessMap = getDefaultFilterListMap(channel0.id);
		channelList.add(channel0);


		return channelList;
	}

	/**
	 * Calls equals on the constant, so a null channelId gives false instead of throwing.
	 */
	public static boolean isRecommendChannel(String channelId) {
		return RECOMMEND_CHANNEL_ID.equals(channelId);
	}

	public static boolean isShorVideoChannel(String channelId) {
		// True for both the short-video id and the NBA id; null gives false.
		return SHORT_VIDEO_CHANNEL_ID.equals(channelId) || NBA_CHANNEL_ID.equals(channelId);
	}

	public static boolean isUsePb(ChannelItemWrapper channelItemWrapper) {
		// True only for a non-null, non-empty pbRequestMap. JCE-converted and default channels
		// never set that map, so they always get false.
		return channelItemWrapper.pbRequestMap != null && !channelItemWrapper.pbRequestMap.isEmpty();
	}

	public static boolean isH5Tab(ChannelItemWrapper data) {
		// With no business map the channel counts as not H5; otherwise a missing channel_type key
		// yields null and also returns false.
		if (Utils.isEmpty(data.feedBusinessMap)) {
			return false;
		}
		String channel_type = data.feedBusinessMap.get(ChannelItemWrapper.BUSINESS_KEY_CHANNEL_TYPE);
		// Exact, case-sensitive match against "H5".
		if (ChannelItemWrapper.BUSINESS_VALUE_CHANNEL_TYPE_H5.equals(channel_type)) {
			return true;
		}
		return false;
	}

	private static HashMap<String, String> getDefaultFilterListMap(String currentChannelId) {
		// A new map is built for each channel, so the default channels never share a
		// feedBusinessMap.
		HashMap<String, String> filterListMap = new HashMap<>();
		String json = getFitlerOptionJson(currentChannelId);
		filterListMap.put(FILTER_ENTRY_LIST, json);
		return filterListMap;
	}

	/**
	 * currentChannelId must not be null, since equals is called on it. For example, the film id
	 * "100173" matches the second branch and returns a three-object JSON array: two preset
	 * filters, each with a param query string and a name, then a 全部分类 entry with an empty param.
	 * Any id without a branch returns "".
	 */
	private static String getFitlerOptionJson(String currentChannelId) {
		String json = "";
		if (currentChannelId.equals(TVPLAY_CHANNEL_ID)) {
			json = "[{\"param\":\"sort\\u003d18\\u0026iarea\\u003d-1\\u0026feature\\u003d1\\u0026iyear\\u003d-1\\u0026iattribute\\u003d-1\",\"name\":\"偶像\"},{\"param\":\"sort\\u003d18\\u0026iarea\\u003d-1\\u0026feature\\u003d2\\u0026iyear\\u003d-1\\u0026iattribute\\u003d-1\",\"name\":\"宫斗\"},{\"param\":\"\",\"name\":\"全部分类\"}]";
		} else if (currentChannelId.equals(FILM_CHANNEL_ID)) {
			json = "[{\"param\":\"sort\\u003d18\\u0026iarea\\u003d-1\\u0026itype\\u003d1\\u0026iyear\\u003d-1\\u0026itrailer\\u003d0\\u0026iattribute\\u003d-1\",\"name\":\"院线\"},{\"param\":\"sort\\u003d18\\u0026iarea\\u003d-1\\u0026itype\\u003d3\\u0026iyear\\u003d-1\\u0026itrailer\\u003d0\\u0026iattribute\\u003d-1\",\"name\":\"喜剧\"},{\"param\":\"\",\"name\":\"全部分类\"}]";
		} else if (currentChannelId.equals(VARIETY_CHANNEL_ID)) {
			json = "[{\"param\":\"sort\\u003d4\\u0026iarea\\u003d-1\\u0026itype\\u003d1\\u0026iyear\\u003d-1\\u0026exclusive\\u003d-1\",\"name\":\"真人秀\"},{\"param\":\"sort\\u003d4\\u0026iarea\\u003d-1\\u0026itype\\u003d-1\\u0026iyear\\u003d-1\\u0026exclusive\\u003d1\",\"name\":\"自制\"},{\"param\":\"\",\"name\":\"全部分类\"}]";
		} else if (currentChannelId.equals(CARTOON_CHANNEL_ID)) {
			json = "[{\"param\":\"iarea\\u003d1\\u0026itype\\u003d-1\\u0026iyear\\u003d-1\\u0026sort\\u003d17\\u0026plot_aspect\\u003d-1\\u0026ipay\\u003d-1\\u0026language\\u003d-1\",\"name\":\"国漫\"},{\"param\":\"iarea\\u003d2\\u0026itype\\u003d-1\\u0026iyear\\u003d-1\\u0026sort\\u003d17\\u0026plot_aspect\\u003d-1\\u0026ipay\\u003d-1\\u0026language\\u003d-1\",\"name\":\"日漫\"},{\"param\":\"\",\"name\":\"全部分类\"}]";
		} else if (currentChannelId.equals(CHILD_CHANNEL_ID)) {
			json = "[{\"param\":\"sort\\u003d18\\u0026itype\\u003d2\\u0026iyear\\u003d-1\\u0026ipay\\u003d-1\\u0026iarea\\u003d-1\\u0026gender\\u003d-1\",\"name\":\"益智\"},{\"param\":\"sort\\u003d18\\u0026itype\\u003d1\\u0026iyear\\u003d-1\\u0026ipay\\u003d-1\\u0026iarea\\u003d-1\\u0026gender\\u003d-1\",\"name\":\"儿歌\"},{\"param\":\"\",\"name\":\"全部分类\"}]";
		} else if (currentChannelId.equals(CLASSICAL_ID)) {
			json = "[{\"param\":\"itype\\u003d4\\u0026sort\\u003d18\\u0026itrailer\\u003d-1\\u0026ipay\\u003d-1\",\"name\":\"自然\"},{\"param\":\"itype\\u003d10\\u0026sort\\u003d18\\u0026itrailer\\u003d-1\\u0026ipay\\u003d-1\",\"name\":\"美食\"},{\"param\":\"\",\"name\":\"全部分类\"}]";
		}
		return json;
	}
}
