/*
 * Request pairing a required dataKey (tag 0) with an optional pageContext (tag 1). readFrom fails
 * if tag 0 is absent. writeTo writes dataKey without a null check and writes pageContext only when
 * it is set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MyContributionsRequest extends JceStruct
{
	public MyContributionsRequest()
	{
		this.dataKey = "";
		this.pageContext = "";
	}

	public void readFrom(JceInputStream stream)
	{
		this.dataKey = stream.readString(0, true);
		this.pageContext = stream.readString(1, false);
	}

	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.dataKey, 0);
		if (this.pageContext != null)
			stream.write(this.pageContext, 1);
	}

	public String dataKey = "";
	public String pageContext = "";

	public MyContributionsRequest(String dataKey, String pageContext)
	{
		this.dataKey = dataKey;
		this.pageContext = pageContext;
	}
}
