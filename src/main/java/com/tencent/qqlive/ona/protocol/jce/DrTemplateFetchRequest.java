/*
 * Requests a page of templates, sending a required long updateTime at tag 0 and an optional paging
 * token at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 模板查询请求
 *
 */
public final class DrTemplateFetchRequest extends JceStruct {

	public long updateTime = 0L;
	public String pageContext = "";

	public DrTemplateFetchRequest () {
	}

	public DrTemplateFetchRequest (
		long updateTime,
		String pageContext)
	{
		this.updateTime = updateTime;
		this.pageContext = pageContext;
	}

	@Override
	public void readFrom(JceInputStream paramJceInputStream)
	{
		// The current updateTime is passed as the read default, but the tag is required, so a
		// missing value makes decoding fail.
		this.updateTime = paramJceInputStream.read(this.updateTime, 0, true);
		this.pageContext = paramJceInputStream.readString(1, false);
	}


	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		paramJceOutputStream.write(this.updateTime, 0);
		// A null pageContext is left out of the stream.
		if (null != this.pageContext) {
			paramJceOutputStream.write(this.pageContext, 1);
		}
	}
}
