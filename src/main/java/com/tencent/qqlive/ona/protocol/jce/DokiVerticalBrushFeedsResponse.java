/*
 * Response for the Doki vertical feed, holding an error code, an optional list of TempletLine UI
 * rows, a paging token, a next-page flag and a report key under tags 0–4. Only the error code is
 * required, so a reply with no rows is still valid on the wire.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Doki垂直视频列表的响应
 *
 */
public final class DokiVerticalBrushFeedsResponse extends JceStruct {

	public int errorCode = 0;
	public ArrayList<TempletLine> uiData = null;
	public String pageContext = "";
	public boolean hasNextPage = true;
	public String reportKey = "";

	public DokiVerticalBrushFeedsResponse () {
	}

	public DokiVerticalBrushFeedsResponse (
		int errorCode,
		ArrayList<TempletLine> uiData,
		String pageContext,
		boolean hasNextPage,
		String reportKey)
	{
		this.errorCode = errorCode;
		this.uiData = uiData;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
		this.reportKey = reportKey;
	}

	@Override
	public void readFrom(JceInputStream paramJceInputStream)
	{
		this.errorCode = paramJceInputStream.read(this.errorCode, 0, true);
		// With required set to false, a missing tag 1 leaves uiData null rather than empty, so
		// readers must check for null.
		this.uiData = (ArrayList<TempletLine>) paramJceInputStream.read(cache_uiData, 1, false);
		this.pageContext = paramJceInputStream.readString(2, false);
		// The current value, true by default, is passed as the fallback, so a reply without tag 3
		// keeps hasNextPage true.
		this.hasNextPage = paramJceInputStream.read(this.hasNextPage, 3, false);
		this.reportKey = paramJceInputStream.readString(4, false);
	}


	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		paramJceOutputStream.write(this.errorCode, 0);
		// The null guard matches the optional read above, letting a reply be sent without any
		// rows.
		if (null != this.uiData) {
			paramJceOutputStream.write(this.uiData, 1);
		}
		if (null != this.pageContext) {
			paramJceOutputStream.write(this.pageContext, 2);
		}
		paramJceOutputStream.write(this.hasNextPage, 3);
		if (null != this.reportKey) {
			paramJceOutputStream.write(this.reportKey, 4);
		}
	}

	/**
	 * A static list whose single blank TempletLine only tells the stream which type to build for
	 * each uiData element.
	 */
	public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
	static {
		TempletLine tmp = new TempletLine();
		cache_uiData.add(tmp);
	}

}
