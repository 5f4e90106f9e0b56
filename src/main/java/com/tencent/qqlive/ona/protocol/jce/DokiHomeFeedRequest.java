/*
 * Requests a page of the Doki home feed as a JCE struct on tags 0 to 3. It sends a page key, a
 * paging context, a pass-through report context and recommendation extras. dataKey is the only
 * field read as required and the only one written without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiHomeFeedRequest extends JceStruct
{
	/**
	 * Template for decoding tag 3 into a RecommendReqExtInfo, built once in the static block.
	 */
	public static RecommendReqExtInfo cache_recmdInfo;

	public String dataKey = "";// 页面key，用于标识页面类型，必填
	public String pageContext = "";// 下拉翻页参数
	public String reportContext = "";// 推荐页系透传字段
	public RecommendReqExtInfo recmdInfo = null;

	public DokiHomeFeedRequest()
	{

	}
	public DokiHomeFeedRequest(String dataKey, String pageContext, String reportContext, RecommendReqExtInfo recmdInfo)
	{
		this.dataKey = dataKey;
		this.pageContext = pageContext;
		this.reportContext = reportContext;
		this.recmdInfo = recmdInfo;
	}
	static
	{
		cache_recmdInfo = new RecommendReqExtInfo();
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		// Required read of tag 0, matching the note on dataKey that it is mandatory.
		this.dataKey = jceInputStream.readString(0, true);
		this.pageContext = jceInputStream.readString(1, false);
		this.reportContext = jceInputStream.readString(2, false);
		this.recmdInfo = ((RecommendReqExtInfo) jceInputStream.read(cache_recmdInfo, 3, false));
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.dataKey, 0);
		if (null != this.pageContext)
		{
			jceOutputStream.write(this.pageContext, 1);
		}

		if (null != this.reportContext)
		{
			jceOutputStream.write(this.reportContext, 2);
		}

		// recmdInfo is optional and is left out of the encoding when null.
		if (null != this.recmdInfo)
		{
			jceOutputStream.write(this.recmdInfo, 3);
		}

	}
}
