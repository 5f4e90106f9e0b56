/*
 * Asks for one page of Doki group data, keyed by dataKey with an optional paging context, encoded
 * as a JCE struct over tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiGroupDataPageRequest extends JceStruct
{
	// dokiId
	public String dataKey = "";
	// 翻页context
	public String pageContext = "";

	public DokiGroupDataPageRequest()
	{
	}

	public DokiGroupDataPageRequest(String dataKey, String pageContext)
	{
		this.dataKey = dataKey;
		this.pageContext = pageContext;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		// dataKey is the required tag here, while pageContext may be absent.
		this.dataKey = jceInputStream.readString(0, true);
		this.pageContext = jceInputStream.readString(1, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// Written without a null check, unlike pageContext, which matches the required read of tag
		// 0.
		jceOutputStream.write(this.dataKey, 0);
		if(null != this.pageContext)
		{
			jceOutputStream.write(this.pageContext, 1);
		}
	}

}
