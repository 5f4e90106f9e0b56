/*
 * Flattens one channel entry, taken from either a PB ChannelItem or a JCE ChannelItem, into a
 * single serializable shape. The shape holds the id, title, icon, business and search-type fields
 * plus string maps. The two list converters map each element through the matching single-item
 * converter. Only the PB path fills pbRequestMap, and the model code uses that map to decide
 * whether a channel uses PB.
 */
package com.tencent.videolite.android.datamodel.model;

import com.tencent.videolite.android.datamodel.channel_list.ChannelItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChannelItemWrapper implements Serializable {

	public static final String BUSINESS_KEY_CHANNEL_TYPE = "channel_type";
	public static final String BUSINESS_VALUE_CHANNEL_TYPE_H5 = "H5";
	public static final String BUSINESS_VALUE_CHANNEL_TYPE_NORMAL = "NORMAL";
	
	/** 频道ID */
	public String id = "";

	/** 频道标题 */
	public String title = "";
	
	/** 图标URL */
	public String iconUrl = "";
	
	/** 图标位置 */
	public String iconPosition = "";
	
	/** 业务字段 */
	public int business = 0;
	
	/** 搜索框类型 */
	public int searchType = 0;
	
	public Map<String, String> feedDataKeyMap = null;//业务id，不同的id对应不同的数据类型
	public Map<String, String> feedBusinessMap = null;//业务的其它参数

	/**
	 * PB请求专用
	 */
	public Map<String, String> pbRequestMap = null;

	/**
	 * Returns null, not an empty list, for null or empty input; a null element becomes a null
	 * entry because convertPbToWrapper returns null for it.
	 */
	public static ArrayList<ChannelItemWrapper> convertPbListToWrapperList(List<ChannelItem> pbChannelItemList) {
		if (pbChannelItemList == null || pbChannelItemList.isEmpty()) {
			return null;
		}
		ArrayList<ChannelItemWrapper> channelItemList = new ArrayList<>();
		for (int i = 0; i < pbChannelItemList.size(); i++) {
			channelItemList.add(convertPbToWrapper(pbChannelItemList.get(i)));
		}
		return channelItemList;
	}

	/**
	 * 将PB的ChannelItem对象转换为Wrapper对象
	 *
	 * @param pbChannelItem 原ChannelItem对象
	 * @return 新的Wrapper对象
	 */
	public static ChannelItemWrapper convertPbToWrapper(ChannelItem pbChannelItem) {
		if (pbChannelItem == null) {
			return null;
		}
		ChannelItemWrapper channelItem = new ChannelItemWrapper();
		channelItem.id = PBParseUtils.read(pbChannelItem.id);
		channelItem.title = PBParseUtils.read(pbChannelItem.title);
		channelItem.iconUrl = PBParseUtils.read(pbChannelItem.iconUrl);
		channelItem.iconPosition = PBParseUtils.read(pbChannelItem.iconPosition);
		channelItem.business = PBParseUtils.read(pbChannelItem.business);
		channelItem.searchType = PBParseUtils.read(pbChannelItem.searchType);
		// The maps are assigned by reference, so the wrapper and the PB item share the same map
		// objects.
		channelItem.feedDataKeyMap = pbChannelItem.feedDataKeyMap;
		channelItem.feedBusinessMap = pbChannelItem.feedBusinessMap;
		//PB请求参数
		channelItem.pbRequestMap = pbChannelItem.pbRequestMap;
		return channelItem;
	}
	
	/**
	 * 将JCE的ChannelItem对象集合转换为Wrapper对象集合
	 *
	 * @param channelItemList ChannelItem对象集合
	 * @return Wrapper对象集合
	 */
	public static ArrayList<ChannelItemWrapper> convertJceListToWrapperList(ArrayList<com.tencent.videolite.android.datamodel.litejce.ChannelItem> channelItemList) {
		// Same rule as the PB converter: null or empty input gives null, and a null item gives a
		// null entry.
		if (channelItemList == null || channelItemList.isEmpty()) {
			return null;
		}
		ArrayList<ChannelItemWrapper> wrapperChannelItemList = new ArrayList<>();
		for (int i = 0; i < channelItemList.size(); i++) {
			wrapperChannelItemList.add(convertJceToWrapper(channelItemList.get(i)));
		}
		return wrapperChannelItemList;
	}

	/**
	 * 将JCE的ChannelItem对象转换为Wrapper对象
	 *
	 * @param jceChannelItem 原ChannelItem对象
	 * @return 新的Wrapper对象
	 */
	public static ChannelItemWrapper convertJceToWrapper(com.tencent.videolite.android.datamodel.litejce.ChannelItem jceChannelItem) {
		if (jceChannelItem == null) {
			return null;
		}
		ChannelItemWrapper channelItem = new ChannelItemWrapper();
		// The JCE item supplies no PB request map, so pbRequestMap stays null and isUsePb returns
		// false for this wrapper.
		channelItem.id = jceChannelItem.id;
		channelItem.title = jceChannelItem.title;
		channelItem.iconUrl = jceChannelItem.iconUrl;
		channelItem.iconPosition = jceChannelItem.iconPosition;
		channelItem.business = jceChannelItem.business;
		channelItem.searchType = jceChannelItem.searchType;
		// Maps are shared by reference with the JCE item, not copied.
		channelItem.feedDataKeyMap = jceChannelItem.feedDataKeyMap;
		channelItem.feedBusinessMap = jceChannelItem.feedBusinessMap;
		return channelItem;
	}

}
