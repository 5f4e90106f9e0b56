/*
 * Holds one search reply and converts it to and from the JCE tagged binary form. readFrom fills
 * the fields tag by tag from a JceInputStream, and writeTo emits them under the same tags, 0 to
 * 10. The static cache objects are shared by every instance and serve only as type samples the
 * decoder needs for lists and nested structs. Only errCode is read as required; every other tag is
 * optional, and writeTo leaves out reference fields that are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchResponse extends JceStruct
{
	/**
	 * Holds one sample TempletLine. With generics erased, the decoder can learn the element type
	 * of the tag 1 list only from an element like this.
	 */
	public static ArrayList<TempletLine> cache_uiData = new ArrayList<TempletLine>();
	public static VideoFilter cache_filter;
	public static ArrayList<TempletLine> cache_subUIData;
	public static PromotionEventInfo cache_promotionEventInfo;
	public static QueryJumpPage cache_jumpPage;

	/**
	 * Builds the remaining samples once at class load, before any readFrom can run;
	 * cache_subUIData gets its own sample element for tag 8.
	 */
	static
	{
		TempletLine uiDataItem = new TempletLine();
		cache_uiData.add(uiDataItem);
		cache_filter = new VideoFilter();
		cache_subUIData = new ArrayList<TempletLine>();
		TempletLine subUIDataItem = new TempletLine();
		cache_subUIData.add(subUIDataItem);
		cache_promotionEventInfo = new PromotionEventInfo();
		cache_jumpPage = new QueryJumpPage();
	}

	/**
	 * 错误码：0成功，其他值为失败；
	 * 
	 */
	public int errCode = 0;

	/**
	 * o_search_page_data,o_search_actor_data,o_search_category_data,o_search_area_data, o_search_vday_data,o_search_filter_data,o_search_video_data,o_search_record_data,o_search_dataline_data
  
	 * 
	 */
	public ArrayList<TempletLine> uiData = null;

	/**
	 * o_search_filter_data
  
	 * 
	 */
	public VideoFilter filter = null;

	/**
	 * 设置为下一页请求中的pageContext，int时为rollType，string时为pageNum，由后台设置
	 * 
	 */
	public String pageContext = "";

	/**
	 * 后台返回搜索通道id，查同步进去的搜索词/媒体最终结果用
	 * 
	 */
	public String searchSession = "";

	/**
	 * 后台返回是否有下一页
	 * 
	 */
	public boolean isHaveNextPage = true;

	/**
	 * 后台返回自定义上报参数
	 * 
	 */
	public String reportParams = "";

	/**
	 * 后台返回是否有匹配结果
	 * 
	 */
	public String matchResult = "";

	/**
	 * 分屏展示包数据
	 * 
	 */
	public ArrayList<TempletLine> subUIData = null;

	/**
	 * 营销信息
	 * 
	 */
	public PromotionEventInfo promotionEventInfo = null;

	/**
	 * 跳转信息
	 * 
	 */
	public QueryJumpPage jumpPage = null;

	public SearchResponse()
	{
	}

	/**
	 * Stores each argument as given, with no copy or null check; a null list or struct is later
	 * simply left out by writeTo.
	 */
	public SearchResponse(int errCode, ArrayList<TempletLine> uiData, VideoFilter filter, String pageContext, String searchSession, boolean isHaveNextPage, String reportParams, String matchResult, ArrayList<TempletLine> subUIData, PromotionEventInfo promotionEventInfo, QueryJumpPage jumpPage)
	{
		this.errCode = errCode;
		this.uiData = uiData;
		this.filter = filter;
		this.pageContext = pageContext;
		this.searchSession = searchSession;
		this.isHaveNextPage = isHaveNextPage;
		this.reportParams = reportParams;
		this.matchResult = matchResult;
		this.subUIData = subUIData;
		this.promotionEventInfo = promotionEventInfo;
		this.jumpPage = jumpPage;
	}


	/**
	 * Reads tags in ascending order, matching writeTo. The int and boolean reads pass the current
	 * field value, which also selects the matching primitive overload.
	 */
	public void readFrom(JceInputStream _os)
	{
		this.errCode = _os.read(this.errCode, 0, true);
		this.uiData = (ArrayList<TempletLine>) _os.read(cache_uiData, 1, false);
		this.filter = (VideoFilter) _os.read(cache_filter, 2, false);
		this.pageContext = _os.readString(3, false);
		this.searchSession = _os.readString(4, false);
		this.isHaveNextPage = _os.read(this.isHaveNextPage, 5, false);
		this.reportParams = _os.readString(6, false);
		this.matchResult = _os.readString(7, false);
		this.subUIData = (ArrayList<TempletLine>) _os.read(cache_subUIData, 8, false);
		this.promotionEventInfo = (PromotionEventInfo) _os.read(cache_promotionEventInfo, 9, false);
		this.jumpPage = (QueryJumpPage) _os.read(cache_jumpPage, 10, false);
	}

	/**
	 * Tags here must stay equal to those in readFrom, or data written here lands in the wrong
	 * fields when read back.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if (this.uiData != null)
		{
			_os.write(this.uiData, 1);
		}
		if (this.filter != null)
		{
			_os.write(this.filter, 2);
		}
		if (this.pageContext != null)
		{
			_os.write(this.pageContext, 3);
		}
		if (this.searchSession != null)
		{
			_os.write(this.searchSession, 4);
		}
		// A primitive cannot be null, so tag 5 is always written. For example, isHaveNextPage
		// false is still sent, not dropped the way a null string is.
		_os.write(this.isHaveNextPage, 5);
		if (this.reportParams != null)
		{
			_os.write(this.reportParams, 6);
		}
		if (this.matchResult != null)
		{
			_os.write(this.matchResult, 7);
		}
		if (this.subUIData != null)
		{
			_os.write(this.subUIData, 8);
		}
		if (this.promotionEventInfo != null)
		{
			_os.write(this.promotionEventInfo, 9);
		}
		if (this.jumpPage != null)
		{
			_os.write(this.jumpPage, 10);
		}
	}

}
