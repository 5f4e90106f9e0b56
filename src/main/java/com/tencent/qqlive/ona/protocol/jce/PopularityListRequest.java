/*
 * Carries a two-string request, a data key and a paging context, on JCE tags 0 and 1; readFrom and
 * writeTo must keep each field on the same tag number.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PopularityListRequest extends JceStruct
{
	public String dataKey = "";
	public String pageContext = "";

	public PopularityListRequest()
	{
	}

	public PopularityListRequest(String dataKey, String pageContext)
	{
		this.dataKey = dataKey;
		this.pageContext = pageContext;
	}

	public void readFrom(JceInputStream _is)
	{
		this.dataKey = _is.readString(0, false);
		this.pageContext = _is.readString(1, false);
	}

	/**
	 * Both strings are optional, so a null field is skipped and its tag is left out of the output.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.dataKey)
		{
			_os.write(this.dataKey, 0);
		}
		if (null != this.pageContext)
		{
			_os.write(this.pageContext, 1);
		}
	}
}
