/*
 * Requests a page of Doki vertical feed videos. It carries a required data key plus an optional
 * paging token and report string, serialized as JCE tags 0, 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取Doki垂直视频列表的请求
 *
 */
public final class DokiVerticalBrushFeedsRequest extends JceStruct {

	public String dataKey = "";
	public String pageContext = "";
	public String reportData = "";

	public DokiVerticalBrushFeedsRequest () {
	}

	public DokiVerticalBrushFeedsRequest (
		String dataKey,
		String pageContext,
		String reportData)
	{
		this.dataKey = dataKey;
		this.pageContext = pageContext;
		this.reportData = reportData;
	}

	@Override
	public void readFrom(JceInputStream paramJceInputStream)
	{
		// Tag 0 is marked required, so decoding a stream that lacks it fails instead of leaving
		// the default.
		this.dataKey = paramJceInputStream.readString(0, true);
		this.pageContext = paramJceInputStream.readString(1, false);
		this.reportData = paramJceInputStream.readString(2, false);
	}


	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		paramJceOutputStream.write(this.dataKey, 0);
		if (null != this.pageContext) {
			paramJceOutputStream.write(this.pageContext, 1);
		}
		// Each optional string is written only when non-null, so a null reportData drops tag 2
		// from the output.
		if (null != this.reportData) {
			paramJceOutputStream.write(this.reportData, 2);
		}
	}
}
