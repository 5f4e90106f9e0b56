/*
 * Holds a list of VideoItemData along with string keys, numeric settings and several nested
 * structs, and converts them to and from the tagged JCE binary format. readFrom and writeTo map
 * each field to a fixed tag from 0 to 21 and visit the tags in ascending order, so the two methods
 * must stay in step. The static cache_ objects are built once in the static initializer and shared
 * by every instance. They are only handed to the input stream as type templates for the list and
 * nested-struct fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoDataList extends JceStruct
{
	/**
	 * Holds one VideoItemData element, added by the static block, for the list read at tag 0.
	 */
	public static ArrayList<VideoItemData> cache_videoList;
	public static BatchData cache_batchData;
	public static Action cache_nextAction;
	public static Poster cache_nextTipsPoster;
	public static LoadingConfig cache_loadingConfig;
	public static VipPlayerTipsConfig cache_vipPlayerTipsConfig;
	/**
	 * Tag 0, and the only field read as required; it stays null after the no-arg constructor until
	 * readFrom or a caller fills it.
	 */
	public ArrayList<VideoItemData> videoList;
	public String pageContext;
	public boolean isAllData;
	public int uiType;
	public String belongKey;
	public int downloadCopyRight;
	public String cacheDataKey;
	public String moduleTitle;
	public BatchData batchData;
	public int priority;
	public String dataType;
	public int cacheItemsCount;
	public String nextVideoKey;
	public Action nextAction;
	public Poster nextTipsPoster;
	public String nextCoverKey;
	public int hasPreDownload;
	public LoadingConfig loadingConfig;
	public String updateDetail;
	public int extraInfoFlag;
	public VipPlayerTipsConfig vipPlayerTipsConfig;
	public int fetchDataType;
	
	// Prototype instances that tell the stream which types to decode
	static
	{
		VideoDataList.cache_videoList = new ArrayList<VideoItemData>();
		final VideoItemData obj = new VideoItemData();
		VideoDataList.cache_videoList.add(obj);
		VideoDataList.cache_batchData = new BatchData();
		VideoDataList.cache_nextAction = new Action();
		VideoDataList.cache_nextTipsPoster = new Poster();
		VideoDataList.cache_loadingConfig = new LoadingConfig();
		VideoDataList.cache_vipPlayerTipsConfig = new VipPlayerTipsConfig();
	}
	
	/**
	 * Strings default to empty, nested structs and the list to null, numbers to 0, and isAllData
	 * to true. These values matter on decode too: readFrom passes each primitive's current value
	 * as the fallback, so a default-built instance that receives no tag 2 keeps isAllData true.
	 */
	public VideoDataList()
	{
		this.videoList = null;
		this.pageContext = "";
		this.isAllData = true;
		this.uiType = 0;
		this.belongKey = "";
		this.downloadCopyRight = 0;
		this.cacheDataKey = "";
		this.moduleTitle = "";
		this.batchData = null;
		this.priority = 0;
		this.dataType = "";
		this.cacheItemsCount = 0;
		this.nextVideoKey = "";
		this.nextAction = null;
		this.nextTipsPoster = null;
		this.nextCoverKey = "";
		this.hasPreDownload = 0;
		this.loadingConfig = null;
		this.updateDetail = "";
		this.extraInfoFlag = 0;
		this.vipPlayerTipsConfig = null;
		this.fetchDataType = 0;
	}
	
	/**
	 * Stores every argument as given, so the instance shares the caller's list and nested objects
	 * rather than copying them; null strings and structs are accepted and are left out by writeTo.
	 */
	public VideoDataList(final ArrayList<VideoItemData> videoList, final String pageContext, final boolean isAllData, final int uiType,
			final String belongKey, final int downloadCopyRight, final String cacheDataKey, final String moduleTitle, final BatchData batchData,
			final int priority, final String dataType, final int cacheItemsCount, final String nextVideoKey, final Action nextAction,
			final Poster nextTipsPoster, final String nextCoverKey, final int hasPreDownload, final LoadingConfig loadingConfig,
			final String updateDetail, final int extraInfoFlag, final VipPlayerTipsConfig vipPlayerTipsConfig, final int fetchDataType)
	{
		this.videoList = videoList;
		this.pageContext = pageContext;
		this.isAllData = isAllData;
		this.uiType = uiType;
		this.belongKey = belongKey;
		this.downloadCopyRight = downloadCopyRight;
		this.cacheDataKey = cacheDataKey;
		this.moduleTitle = moduleTitle;
		this.batchData = batchData;
		this.priority = priority;
		this.dataType = dataType;
		this.cacheItemsCount = cacheItemsCount;
		this.nextVideoKey = nextVideoKey;
		this.nextAction = nextAction;
		this.nextTipsPoster = nextTipsPoster;
		this.nextCoverKey = nextCoverKey;
		this.hasPreDownload = hasPreDownload;
		this.loadingConfig = loadingConfig;
		this.updateDetail = updateDetail;
		this.extraInfoFlag = extraInfoFlag;
		this.vipPlayerTipsConfig = vipPlayerTipsConfig;
		this.fetchDataType = fetchDataType;
	}
	
	@Override
	public void readFrom(final JceInputStream jceInputStream)
	{
		// Passing true marks tag 0 as required, so a stream without the video list fails to decode
		// instead of leaving the field null; every later tag is optional.
		this.videoList = (ArrayList<VideoItemData>)jceInputStream.read(VideoDataList.cache_videoList, 0, true);
		// Optional string reads take no fallback argument, unlike the primitive reads below, which
		// pass the field's current value to be kept when the tag is absent.
		this.pageContext = jceInputStream.readString(1, false);
		this.isAllData = jceInputStream.read(this.isAllData, 2, false);
		this.uiType = jceInputStream.read(this.uiType, 3, false);
		this.belongKey = jceInputStream.readString(4, false);
		this.downloadCopyRight = jceInputStream.read(this.downloadCopyRight, 5, false);
		this.cacheDataKey = jceInputStream.readString(6, false);
		this.moduleTitle = jceInputStream.readString(7, false);
		// The shared cache object tells the stream which struct class to decode; the cast restores
		// the field's type from the generic read result.
		this.batchData = (BatchData)jceInputStream.read(VideoDataList.cache_batchData, 8, false);
		this.priority = jceInputStream.read(this.priority, 9, false);
		this.dataType = jceInputStream.readString(10, false);
		this.cacheItemsCount = jceInputStream.read(this.cacheItemsCount, 11, false);
		this.nextVideoKey = jceInputStream.readString(12, false);
		this.nextAction = (Action)jceInputStream.read(VideoDataList.cache_nextAction, 13, false);
		this.nextTipsPoster = (Poster)jceInputStream.read(VideoDataList.cache_nextTipsPoster, 14, false);
		this.nextCoverKey = jceInputStream.readString(15, false);
		this.hasPreDownload = jceInputStream.read(this.hasPreDownload, 16, false);
		this.loadingConfig = (LoadingConfig)jceInputStream.read(VideoDataList.cache_loadingConfig, 17, false);
		this.updateDetail = jceInputStream.readString(18, false);
		this.extraInfoFlag = jceInputStream.read(this.extraInfoFlag, 19, false);
		this.vipPlayerTipsConfig = (VipPlayerTipsConfig)jceInputStream.read(VideoDataList.cache_vipPlayerTipsConfig, 20, false);
		this.fetchDataType = jceInputStream.read(this.fetchDataType, 21, false);
	}
	
	@Override
	public void writeTo(final JceOutputStream jceOutputStream)
	{
		// The list is written with no null guard, unlike every object field after it, in line with
		// its required status in readFrom.
		jceOutputStream.write(this.videoList, 0);
		// Null strings and null structs are skipped, so their tags are absent from the output and
		// a reader sees them as missing optional fields.
		if (this.pageContext != null)
		{
			jceOutputStream.write(this.pageContext, 1);
		}
		// Primitives have no null state, so tags 2, 3, 5, 9, 11, 16, 19 and 21 are written every
		// time, even when they hold their defaults.
		jceOutputStream.write(this.isAllData, 2);
		jceOutputStream.write(this.uiType, 3);
		if (this.belongKey != null)
		{
			jceOutputStream.write(this.belongKey, 4);
		}
		jceOutputStream.write(this.downloadCopyRight, 5);
		if (this.cacheDataKey != null)
		{
			jceOutputStream.write(this.cacheDataKey, 6);
		}
		if (this.moduleTitle != null)
		{
			jceOutputStream.write(this.moduleTitle, 7);
		}
		if (this.batchData != null)
		{
			jceOutputStream.write(this.batchData, 8);
		}
		jceOutputStream.write(this.priority, 9);
		if (this.dataType != null)
		{
			jceOutputStream.write(this.dataType, 10);
		}
		jceOutputStream.write(this.cacheItemsCount, 11);
		if (this.nextVideoKey != null)
		{
			jceOutputStream.write(this.nextVideoKey, 12);
		}
		if (this.nextAction != null)
		{
			jceOutputStream.write(this.nextAction, 13);
		}
		if (this.nextTipsPoster != null)
		{
			jceOutputStream.write(this.nextTipsPoster, 14);
		}
		if (this.nextCoverKey != null)
		{
			jceOutputStream.write(this.nextCoverKey, 15);
		}
		jceOutputStream.write(this.hasPreDownload, 16);
		if (this.loadingConfig != null)
		{
			jceOutputStream.write(this.loadingConfig, 17);
		}
		if (this.updateDetail != null)
		{
			jceOutputStream.write(this.updateDetail, 18);
		}
		jceOutputStream.write(this.extraInfoFlag, 19);
		if (this.vipPlayerTipsConfig != null)
		{
			jceOutputStream.write(this.vipPlayerTipsConfig, 20);
		}
		// Tag 21 is the highest; a new field would take the next tag in both methods, at the end
		// of each sequence, to keep the ascending order.
		jceOutputStream.write(this.fetchDataType, 21);
	}
}
