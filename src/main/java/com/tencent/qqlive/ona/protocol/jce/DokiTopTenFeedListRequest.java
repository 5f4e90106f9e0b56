/*
 * Holds a request for a Doki top-ten feed page and converts it to and from JCE binary by numeric
 * tag. It has a required data key at tag 0 and an optional paging token at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 
 * Doki“热评十条”列表请求
 *
 */
public final class DokiTopTenFeedListRequest extends JceStruct {

	public String datakey = "";
	public String pageContext = "";

	public DokiTopTenFeedListRequest () {
	}

	public DokiTopTenFeedListRequest (
		String datakey,
		String pageContext)
	{
		this.datakey = datakey;
		this.pageContext = pageContext;
	}

	@Override
	public void readFrom(JceInputStream paramJceInputStream)
	{
		this.datakey = paramJceInputStream.readString(0, true);
		this.pageContext = paramJceInputStream.readString(1, false);
	}


	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		paramJceOutputStream.write(this.datakey, 0);
		// pageContext is optional, so a null value is left out of the stream instead of being
		// written.
		if (null != this.pageContext) {
			paramJceOutputStream.write(this.pageContext, 1);
		}
	}
}
