/*
 * Sends a single optional paging token under JCE tag 0. writeTo leaves the tag out when the token
 * is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BusinessVoteListRequest extends JceStruct
{
	
	/**
	 * 翻页传参
	 */
	public String pageContext = "";

	public BusinessVoteListRequest()
	{
	}

	public BusinessVoteListRequest(String pageContext)
	{
		this.pageContext = pageContext;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		pageContext = jceInputStream.readString(0, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		if (pageContext != null) 
		{
			jceOutputStream.write(pageContext, 0);
		}
	}

}
