/*
 * Response to a ranking tab list request: an error code, header data, a list of template lines, a
 * next-page flag and optional paging, report and session strings, on JCE tags 0 to 7. Tags 0 to 3
 * are required when reading and are written without null checks. Tags 4 to 7 are optional and are
 * skipped when null. pageContext and session have the same names and types as tags 1 and 2 of
 * RankTabListRequest.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RankTabListResponse extends JceStruct
{
	public int errCode = 0;
	public static RankHeadData cache_headData = new RankHeadData();
	public RankHeadData headData = null;
	/**
	 * Seeded with one TempletLine in the static block, so tag 2 is decoded as a list of
	 * TempletLine.
	 */
	public static ArrayList<TempletLine> cache_list = new ArrayList<TempletLine>();
	public ArrayList<TempletLine> list = null;
	/**
	 * Defaults to true, but tag 3 is required, so readFrom always overwrites it; the default
	 * matters only for objects built in code.
	 */
	public boolean hasNextPage = true;
	public String pageContext = "";
	public String reportKey = "";
	public String reportParams = "";
	public String session = "";
	
	static
	{
		TempletLine templetLine = new TempletLine();
		cache_list.add(templetLine);
	}
	
	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		// If any of tags 0 to 3 is missing, decoding fails, so a response without headData or list
		// is rejected rather than producing nulls.
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.headData = ((RankHeadData)jceInputStream.read(cache_headData, 1, true));
		this.list = ((ArrayList<TempletLine>)jceInputStream.read(cache_list, 2, true));
		this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, true);
		this.pageContext = jceInputStream.readString(4, false);
		this.reportKey = jceInputStream.readString(5, false);
		this.reportParams = jceInputStream.readString(6, false);
		this.session = jceInputStream.readString(7, false);
	}
	
	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		// headData and list are null after the no-argument constructor and have no null check
		// here, so both must be assigned before writeTo.
		jceOutputStream.write(this.headData, 1);
		jceOutputStream.write(this.list, 2);
		jceOutputStream.write(this.hasNextPage, 3);
		if (this.pageContext != null) {
			jceOutputStream.write(this.pageContext, 4);
		}
		if (this.reportKey != null) {
			jceOutputStream.write(this.reportKey, 5);
		}
		if (this.reportParams != null) {
			jceOutputStream.write(this.reportParams, 6);
		}
		if (this.session != null) {
			jceOutputStream.write(this.session, 7);
		}
	}
	
	public RankTabListResponse() {}
	
	public RankTabListResponse(int errCode, RankHeadData headData, ArrayList<TempletLine> list, boolean hasNextPage, String pageContext, String reportKey, String reportParams, String session)
	{
		this.errCode = errCode;
		this.headData = headData;
		this.list = list;
		this.hasNextPage = hasNextPage;
		this.pageContext = pageContext;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.session = session;
	}
}
