/*
 * Paging request holding a data key at tag 0 and a page context at tag 1. Both are required on
 * read and written without a null check, so neither may be null when sent; a new instance holds
 * empty strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WallPaperListRequest extends JceStruct
{

	public WallPaperListRequest()
	{
		this.dataKey = "";
		this.pageContext = "";
	}
	public WallPaperListRequest(String dataKey, String pageContext)
	{
		this.dataKey = "";
		this.pageContext = "";
		this.dataKey = dataKey;
		this.pageContext = pageContext;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.dataKey = stream.readString(0, true);
		this.pageContext = stream.readString(1, true);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.dataKey, 0);
		stream.write(this.pageContext, 1);
	}

	public String dataKey;
	public String pageContext;
}
