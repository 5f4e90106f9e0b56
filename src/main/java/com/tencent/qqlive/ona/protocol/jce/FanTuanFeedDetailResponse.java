/*
 * Carries the reply to a feed-detail request: an error code, a page of comments, the next paging
 * context and more-pages flag, the primary feed, share data and a flags int. Only errCode at tag 0
 * is required. readFrom decodes the nested structs and the comment list through the static cache
 * templates. writeTo skips each reference field that is null and always writes the primitives.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final  class FanTuanFeedDetailResponse extends JceStruct
{

	public FanTuanFeedDetailResponse()
	{
		errCode = 0;
		fanTuanFeedCommentList = null;
		pageContext = "";
		// hasNextPage starts as true, and because readFrom passes the current value as the
		// fallback, a reply without tag 3 leaves it true on a newly constructed object.
		hasNextPage = true;
		primaryFeed = null;
		shareH5Url = "";
		shareItem = null;
		ftFlags = 0;
	}

	public FanTuanFeedDetailResponse(int errCode, ArrayList<FanTuanCommentItem> fanTuanFeedCommentList, String pageContext, boolean hasNextPage, ONAFanTuanFeed primaryFeed, String shareH5Url, ShareItem shareItem, int ftFlags)
	{
		this.errCode = 0;
		this.fanTuanFeedCommentList = null;
		this.pageContext = "";
		this.hasNextPage = true;
		this.primaryFeed = null;
		this.shareH5Url = "";
		this.shareItem = null;
		this.ftFlags = 0;
		this.errCode = errCode;
		this.fanTuanFeedCommentList = fanTuanFeedCommentList;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
		this.primaryFeed = primaryFeed;
		this.shareH5Url = shareH5Url;
		this.shareItem = shareItem;
		this.ftFlags = ftFlags;
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		errCode = jceinputstream.read(errCode, 0, true);
		// The element type comes from cache_fanTuanFeedCommentList, whose single
		// FanTuanCommentItem tells the reader what each list entry is.
		fanTuanFeedCommentList = (ArrayList)jceinputstream.read(cache_fanTuanFeedCommentList, 1, false);
		pageContext = jceinputstream.readString(2, false);
		hasNextPage = jceinputstream.read(hasNextPage, 3, false);
		primaryFeed = (ONAFanTuanFeed)jceinputstream.read(cache_primaryFeed, 4, false);
		shareH5Url = jceinputstream.readString(5, false);
		shareItem = (ShareItem)jceinputstream.read(cache_shareItem, 6, false);
		ftFlags = jceinputstream.read(ftFlags, 7, false);
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(errCode, 0);
		if(fanTuanFeedCommentList != null)
			jceoutputstream.write(fanTuanFeedCommentList, 1);
		if(pageContext != null)
			jceoutputstream.write(pageContext, 2);
		// Primitives have no null state, so tags 3 and 7 are always emitted, even when they hold
		// their defaults.
		jceoutputstream.write(hasNextPage, 3);
		if(primaryFeed != null)
			jceoutputstream.write(primaryFeed, 4);
		if(shareH5Url != null)
			jceoutputstream.write(shareH5Url, 5);
		if(shareItem != null)
			jceoutputstream.write(shareItem, 6);
		jceoutputstream.write(ftFlags, 7);
	}
	
	public int errCode;
	public ArrayList<FanTuanCommentItem> fanTuanFeedCommentList;
	public String pageContext;
	public boolean hasNextPage;
	public ONAFanTuanFeed primaryFeed;
	public String shareH5Url;
	public ShareItem shareItem;
	public int ftFlags;
	/**
	 * Templates shared by all instances and set up once in the static block; the code shown passes
	 * them only to the reader.
	 */
	public static ArrayList<FanTuanCommentItem> cache_fanTuanFeedCommentList;
	public static ONAFanTuanFeed cache_primaryFeed;
	public static ShareItem cache_shareItem;

	static 
	{
		cache_fanTuanFeedCommentList = new ArrayList<>();
		FanTuanCommentItem item = new FanTuanCommentItem();
		cache_fanTuanFeedCommentList.add(item);
		cache_primaryFeed = new ONAFanTuanFeed();
		cache_shareItem = new ShareItem();
	}

}
