/*
 * Carries one page of the Doki home feed as a JCE struct on tags 0 to 7. It holds an error code,
 * template lines, a paging context and has-more flag, a post data key, a report context,
 * recommendation extras and promotion info. readFrom requires only errCode and decodes the list
 * and the two nested structs through static prototypes. writeTo sends errCode and hasNextPage
 * unconditionally, skips any null object field and keeps the same tag order as readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiHomeFeedResponse extends JceStruct
{
	// 错误码
	public int errCode = 0;
	// ui数据
	public ArrayList<TempletLine> uiData = null;
	// 翻页请求context
	public String pageContext = "";
	// 是否有下一页
	public boolean hasNextPage = true;
	// 翻页参数
	public String postDataKey = "";
	// 上报透传字段
	public String reportContext = "";
	// 推荐扩展数据
	public  RecommendRespExtInfo recmdInfo = null;
	// 促活信息
	public PromotionEventInfo promotionInfo = null;

	public DokiHomeFeedResponse()
	{
	}

	public DokiHomeFeedResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage,
								String postDataKey, String reportContext, RecommendRespExtInfo recmdInfo, PromotionEventInfo promotionInfo)
	{
		this.errCode = errCode;
		this.uiData = uiData;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
		this.postDataKey = postDataKey;
		this.reportContext = reportContext;
		this.recmdInfo = recmdInfo;
		this.promotionInfo = promotionInfo;
	}

	/**
	 * Static initialisers run in textual order, so these three objects exist before the static
	 * block below adds the list placeholder. That block uses cache_uiData, so it must stay after
	 * this declaration.
	 */
	public static ArrayList<TempletLine> cache_uiData = new ArrayList<TempletLine>();
	public static RecommendRespExtInfo cache_recmdInfo = new RecommendRespExtInfo();
	public static PromotionEventInfo cache_promotionInfo = new PromotionEventInfo();

	static {
		// The single empty TempletLine tells the reader the element type for tag 1.
		cache_uiData.add(new TempletLine());
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.uiData = (ArrayList<TempletLine>) jceInputStream.read(cache_uiData, 1, false);
		this.pageContext = jceInputStream.readString(2, false);
		// hasNextPage is true on a new instance, so a reply without tag 3 reads as having another
		// page.
		this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
		this.postDataKey = jceInputStream.readString(4, false);
		this.reportContext = jceInputStream.readString(5, false);
		this.recmdInfo = (RecommendRespExtInfo) jceInputStream.read(cache_recmdInfo, 6, false);
		this.promotionInfo = (PromotionEventInfo) jceInputStream.read(cache_promotionInfo, 7, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		if(null != this.uiData)
		{
			jceOutputStream.write(this.uiData, 1);
		}
		if(null != this.pageContext)
		{
			jceOutputStream.write(this.pageContext, 2);
		}
		jceOutputStream.write(this.hasNextPage, 3);
		if(null != this.postDataKey)
		{
			jceOutputStream.write(this.postDataKey, 4);
		}
		if(null != this.reportContext)
		{
			jceOutputStream.write(this.reportContext, 5);
		}
		// The two extension structs at tags 6 and 7 are optional and are omitted from the encoding
		// when null.
		if(null != this.recmdInfo)
		{
			jceOutputStream.write(this.recmdInfo, 6);
		}
		if(null != this.promotionInfo)
		{
			jceOutputStream.write(this.promotionInfo, 7);
		}
	}

}
