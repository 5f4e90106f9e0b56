/*
 * Request carrying a single optional string, pageContext, as JCE tag 0. writeTo omits it when it
 * is null, and readFrom accepts a stream that lacks it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MyCommentListRequest extends JceStruct
{
	public MyCommentListRequest()
	{
		this.pageContext = "";
	}

	public void readFrom(JceInputStream stream)
	{
		this.pageContext = stream.readString(0, false);
	}

	public void writeTo(JceOutputStream stream)
	{
		if (this.pageContext != null)
			stream.write(this.pageContext, 0);
	}

	public MyCommentListRequest(String pageContext)
	{
		this.pageContext = pageContext;
	}

	public String pageContext = "";
}
