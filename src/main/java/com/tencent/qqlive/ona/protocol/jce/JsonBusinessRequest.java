/*
 * Carries a JSON request body as one string in required JCE tag 0; readFrom and writeTo must keep
 * using the same tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JsonBusinessRequest extends JceStruct
{
	public String requestJson;
	
	public JsonBusinessRequest()
	{
		this.requestJson = "";
	}

	public JsonBusinessRequest(String requestJson)
	{
		this.requestJson = "";
		this.requestJson = requestJson;
	}

	public void readFrom(JceInputStream paramJceInputStream)
	{
		this.requestJson = paramJceInputStream.readString(0, true);
	}

	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		// There is no null check, so requestJson must be set before writing.
		paramJceOutputStream.write(this.requestJson, 0);
	}
}
