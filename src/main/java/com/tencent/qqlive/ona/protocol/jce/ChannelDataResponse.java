/*
 * Holds the server's reply to a channel data request and converts it to and from the JCE tagged
 * binary format. readFrom and writeTo use the same tag numbers, 0 to 22, so each field keeps one
 * tag in both directions. Tags 0 to 2 are required on read and always written; every other tag is
 * optional on read. The static cache_ objects are shared type templates that the stream decodes
 * lists and nested structs against. The static block builds them once at class load, before any
 * readFrom call can use them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChannelDataResponse extends JceStruct
{
	/**
	 * Shared by all instances and never assigned per object. readFrom hands it to the stream only
	 * as a template, and the single TempletLine added in the static block is what tells the stream
	 * the list's element type.
	 */
	public static ArrayList<TempletLine> cache_data;
	public static SearchHotWordInfo cache_hotWordInfo;
	public static ChannelEventInfo cache_eventItem;
	public static ArrayList<String> cache_adContext;
	public static PromotionEventInfo cache_promotionInfo;
	public static ChannnelExtraInfo cache_channnelExtraInfo;
	public static ChannelInsertItem cache_channelInsertItem;
	public static ArrayList<IconTagText> cache_extensionLabels;
	public static ArrayList<String> cache_adFreshDataList;
	public static ChannelRecommendConfig cache_recommendConfig;

	// 请求错误码
	public int errCode = 0;

	// 是否有下一页数据
	public boolean hasNextPage = true;

	// 翻页用，由前台原值返回即可
	public String pageContext = "";

	// 版式列表
	public ArrayList<TempletLine> data = null;

	// 一些频道专有请求参数，由前台原值返回
	public String refreshContext = "";

	// 刷新界面后显示"xx新内容"用的文字
	public String refreshWording = "";

	// OptTypeCode
	public byte optType = 0;

	// 客户端需要用到的,用来表示下一次请求是刷新还是换一换,刷新类型
	public int refreshType = 0;

	// 有包含热搜内容填充卡片的频道使用到这个配置
	public SearchHotWordInfo hotWordInfo = null;

	// 数据类型
	public int dataType = 0;

	// 历史阅读位置标志
	public int showLastReadPositionFlag = 0;

	// 上报相关的上下文
	public String reportContext = "";

	// 请求的超时时间
	public int timeOut = 0;

	// 自动播放选集下标
	public int autoPlayIndex = -1;

	// 频道事件化信息
	public ChannelEventInfo eventItem = null;

	// ad上下文
	public ArrayList<String> adContext = null;

	// 事件化促销的信息，如果没有命中个性化促销活动，则为None
	public PromotionEventInfo promotionInfo = null;

	// 频道数据请求返回的额外信息
	public ChannnelExtraInfo channnelExtraInfo = null;

	// 用来区分领航插入
	public ChannelInsertItem channelInsertItem = null;

	// 流式布局类型
	public byte flowLayoutType = 0;

	// 扩展标签
	public ArrayList<IconTagText> extensionLabels = null;

	// 广告刷新上下文
	public ArrayList<String> adFreshDataList = null;

	// 频道请求返回的推荐配置
	public ChannelRecommendConfig recommendConfig = null;

	/**
	 * Leaves every field at its declared default, which matters for readFrom: an optional
	 * primitive tag missing from the input keeps that default, so autoPlayIndex stays -1 and
	 * refreshType stays 0.
	 */
	public ChannelDataResponse()
	{
	}

	/**
	 * Sets all 23 fields in tag order by plain assignment, so the lists and nested structs are the
	 * caller's own objects and later changes to them show up here.
	 */
	public ChannelDataResponse(int errCode, boolean hasNextPage, String pageContext, ArrayList<TempletLine> data, String refreshContext, String refreshWording, byte optType, int refreshType, SearchHotWordInfo hotWordInfo, int dataType, int showLastReadPositionFlag, String reportContext, int timeOut, int autoPlayIndex, ChannelEventInfo eventItem, ArrayList<String> adContext, PromotionEventInfo promotionInfo, ChannnelExtraInfo channnelExtraInfo, ChannelInsertItem channelInsertItem, byte flowLayoutType, ArrayList<IconTagText> extensionLabels, ArrayList<String> adFreshDataList, ChannelRecommendConfig recommendConfig)
	{
		this.errCode = errCode;
		this.hasNextPage = hasNextPage;
		this.pageContext = pageContext;
		this.data = data;
		this.refreshContext = refreshContext;
		this.refreshWording = refreshWording;
		this.optType = optType;
		this.refreshType = refreshType;
		this.hotWordInfo = hotWordInfo;
		this.dataType = dataType;
		this.showLastReadPositionFlag = showLastReadPositionFlag;
		this.reportContext = reportContext;
		this.timeOut = timeOut;
		this.autoPlayIndex = autoPlayIndex;
		this.eventItem = eventItem;
		this.adContext = adContext;
		this.promotionInfo = promotionInfo;
		this.channnelExtraInfo = channnelExtraInfo;
		this.channelInsertItem = channelInsertItem;
		this.flowLayoutType = flowLayoutType;
		this.extensionLabels = extensionLabels;
		this.adFreshDataList = adFreshDataList;
		this.recommendConfig = recommendConfig;
	}

	/**
	 * Decodes fields in ascending tag order. For primitives the current value is passed as the
	 * fallback, so an absent optional tag leaves the field unchanged, while a missing required tag
	 * (0, 1 or 2) makes the stream throw.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.hasNextPage = _is.read(this.hasNextPage, 1, true);
		this.pageContext = _is.readString(2, true);
		// An absent tag 3 yields null rather than an empty list, so code reading data must allow
		// for null.
		this.data = (ArrayList<TempletLine>) _is.read(cache_data, 3, false);
		// Unlike the primitives, an absent optional string replaces the "" default with null, and
		// writeTo then skips that tag.
		this.refreshContext = _is.readString(4, false);
		this.refreshWording = _is.readString(5, false);
		this.optType = _is.read(this.optType, 6, false);
		this.refreshType = _is.read(this.refreshType, 7, false);
		// The nested struct is decoded into a new instance made from the template's class, so the
		// shared cache_hotWordInfo itself is not filled in.
		this.hotWordInfo = (SearchHotWordInfo) _is.read(cache_hotWordInfo, 8, false);
		this.dataType = _is.read(this.dataType, 9, false);
		this.showLastReadPositionFlag = _is.read(this.showLastReadPositionFlag, 10, false);
		this.reportContext = _is.readString(11, false);
		this.timeOut = _is.read(this.timeOut, 12, false);
		// Example: on a new object autoPlayIndex is -1, so a reply without tag 13 leaves it at -1.
		this.autoPlayIndex = _is.read(this.autoPlayIndex, 13, false);
		this.eventItem = (ChannelEventInfo) _is.read(cache_eventItem, 14, false);
		this.adContext = (ArrayList<String>) _is.read(cache_adContext, 15, false);
		this.promotionInfo = (PromotionEventInfo) _is.read(cache_promotionInfo, 16, false);
		this.channnelExtraInfo = (ChannnelExtraInfo) _is.read(cache_channnelExtraInfo, 17, false);
		this.channelInsertItem = (ChannelInsertItem) _is.read(cache_channelInsertItem, 18, false);
		this.flowLayoutType = _is.read(this.flowLayoutType, 19, false);
		this.extensionLabels = (ArrayList<IconTagText>) _is.read(cache_extensionLabels, 20, false);
		this.adFreshDataList = (ArrayList<String>) _is.read(cache_adFreshDataList, 21, false);
		this.recommendConfig = (ChannelRecommendConfig) _is.read(cache_recommendConfig, 22, false);
	}

	/**
	 * Writes in the same tag order that readFrom reads. The primitive tags 0, 1, 6, 7, 9, 10, 12,
	 * 13 and 19 are always written, even when they hold their defaults. Reference fields other
	 * than pageContext are written only when non-null, and an omitted tag reads back as null on
	 * the other side.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		_os.write(this.hasNextPage, 1);
		// Written without a null check because readFrom treats tag 2 as required.
		_os.write(this.pageContext, 2);
		if (null != this.data)
		{
			_os.write(this.data, 3);
		}

		if (null != this.refreshContext)
		{
			_os.write(this.refreshContext, 4);
		}

		if (null != this.refreshWording)
		{
			_os.write(this.refreshWording, 5);
		}

		_os.write(this.optType, 6);
		_os.write(this.refreshType, 7);
		if (null != this.hotWordInfo)
		{
			_os.write(this.hotWordInfo, 8);
		}

		_os.write(this.dataType, 9);
		_os.write(this.showLastReadPositionFlag, 10);
		if (null != this.reportContext)
		{
			_os.write(this.reportContext, 11);
		}

		_os.write(this.timeOut, 12);
		_os.write(this.autoPlayIndex, 13);
		if (null != this.eventItem)
		{
			_os.write(this.eventItem, 14);
		}

		if (null != this.adContext)
		{
			_os.write(this.adContext, 15);
		}

		if (null != this.promotionInfo)
		{
			_os.write(this.promotionInfo, 16);
		}

		if (null != this.channnelExtraInfo)
		{
			_os.write(this.channnelExtraInfo, 17);
		}

		if (null != this.channelInsertItem)
		{
			_os.write(this.channelInsertItem, 18);
		}

		_os.write(this.flowLayoutType, 19);
		if (null != this.extensionLabels)
		{
			_os.write(this.extensionLabels, 20);
		}

		if (null != this.adFreshDataList)
		{
			_os.write(this.adFreshDataList, 21);
		}

		if (null != this.recommendConfig)
		{
			_os.write(this.recommendConfig, 22);
		}

	}

	/**
	 * Runs once at class load. Each list template gets exactly one element so the stream can tell
	 * the element type: TempletLine for data, String for adContext and adFreshDataList, and
	 * IconTagText for extensionLabels.
	 */
	static
	{
		cache_data = new ArrayList<TempletLine>();
		cache_data.add(new TempletLine());
		cache_hotWordInfo = new SearchHotWordInfo();
		cache_eventItem = new ChannelEventInfo();
		cache_adContext = new ArrayList<String>();
		cache_adContext.add("");
		cache_promotionInfo = new PromotionEventInfo();
		cache_channnelExtraInfo = new ChannnelExtraInfo();
		cache_channelInsertItem = new ChannelInsertItem();
		cache_extensionLabels = new ArrayList<IconTagText>();
		cache_extensionLabels.add(new IconTagText());
		cache_adFreshDataList = new ArrayList<String>();
		cache_adFreshDataList.add("");
		cache_recommendConfig = new ChannelRecommendConfig();
	}

}
