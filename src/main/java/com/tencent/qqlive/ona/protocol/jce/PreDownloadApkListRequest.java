/*
 * Wraps one optional string, pageContext, as JCE tag 0 so that a page-context value can be encoded
 * and decoded.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PreDownloadApkListRequest extends JceStruct
{
	public String pageContext = "";

	public PreDownloadApkListRequest()
	{
	}

	public PreDownloadApkListRequest(String pageContext)
	{
		this.pageContext = pageContext;
	}

	public void readFrom(JceInputStream stream)
	{
		this.pageContext = stream.readString(0, false);
	}

	/**
	 * A null pageContext writes nothing, which leaves tag 0 out of the encoded bytes.
	 */
	public void writeTo(JceOutputStream stream) {
		if (this.pageContext != null)
			stream.write(this.pageContext, 0);
	}
}
