/*
 * Requests one page of Doki wallpapers using a data key and a paging token, both required at tags
 * 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Doki壁纸页请求
 *
 */
public final class DokiWallPaperPageRequest extends JceStruct {

	public String datakey = "";
	public String pageContext = "";

	public DokiWallPaperPageRequest () {
	}

	public DokiWallPaperPageRequest (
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
		// Unlike the other requests here, pageContext is required, so writeTo sends it without a
		// null check and a value must always be set.
		this.pageContext = paramJceInputStream.readString(1, true);
	}


	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		paramJceOutputStream.write(this.datakey, 0);
		paramJceOutputStream.write(this.pageContext, 1);
	}
}
