/*
 * Request body for fetching a ranking tab list: a required listDataKey and optional pageContext
 * and session strings, on JCE tags 0 to 2, with writeTo and readFrom mirroring each other.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RankTabListRequest extends JceStruct
{
	public String listDataKey = "";
	public String pageContext = "";
	public String session = "";
	
	public RankTabListRequest()
	{
		this.listDataKey = "";
		this.pageContext = "";
		this.session = "";
	}
	
	public RankTabListRequest(String listDataKey, String pageContext, String session)
	{
		this.listDataKey = listDataKey;
		this.pageContext = pageContext;
		this.session = session;
	}
	
	public void readFrom(JceInputStream jceInputStream)
	{
		this.listDataKey = jceInputStream.readString(0, true);
		this.pageContext = jceInputStream.readString(1, false);
		this.session = jceInputStream.readString(2, false);
	}
	
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// listDataKey has no null guard, unlike tags 1 and 2, so it must be set before writeTo.
		jceOutputStream.write(this.listDataKey, 0);
		if (this.pageContext != null) {
			jceOutputStream.write(this.pageContext, 1);
		}
		if (this.session != null) {
			jceOutputStream.write(this.session, 2);
		}
	}
}
