/*
 * Carries two required strings at tags 0 and 1. writeTo always writes both and readFrom always
 * demands both; unlike the optional fields in the response types, neither has a null guard.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AnchorRankRequest extends JceStruct
{
	public String dataKey = "";
	public String pageContext = "";
	public AnchorRankRequest()
	{
	}

	public void readFrom(JceInputStream _is)
	{
		this.dataKey = _is.readString(0, true);
		this.pageContext = _is.readString(1, true);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.dataKey, 0);
		_os.write(this.pageContext, 1);
	}

	public AnchorRankRequest(String dataKey, String pageContext)
	{
		this.dataKey = dataKey;
		this.pageContext = pageContext;
	}
}
