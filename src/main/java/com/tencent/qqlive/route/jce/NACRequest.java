package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request with one optional paging token at tag 0.
 */
public final class NACRequest extends JceStruct
{
	public NACRequest()
	{
		this.pageContext = "";
	}

	public void readFrom(JceInputStream stream)
	{
		this.pageContext = stream.readString(0, false);
	}

	/**
	 * A null pageContext is left out of the stream.
	 */
	public void writeTo(JceOutputStream stream)
	{
		if (this.pageContext != null)
			stream.write(this.pageContext, 0);
	}

	public NACRequest(String pageContext)
	{
		this.pageContext = pageContext;
	}

	public String pageContext = "";
}
