/*
 * Carries an error code in required tag 0 and an optional JSON response string in tag 1, encoded
 * and decoded with JCE.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JsonBusinessResponse extends JceStruct
{
	public int errCode;
	public String responseJson;
	
	public JsonBusinessResponse()
	{
		this.errCode = 0;
		this.responseJson = "";
	}

	public JsonBusinessResponse(int errCode, String responseJson)
	{
		this.errCode = 0;
		this.responseJson = "";
		this.errCode = errCode;
		this.responseJson = responseJson;
	}

	public void readFrom(JceInputStream paramJceInputStream)
	{
		this.errCode = paramJceInputStream.read(this.errCode, 0, true);
		// Tag 1 is optional, so a reply carrying only an error code leaves responseJson null.
		this.responseJson = paramJceInputStream.readString(1, false);
	}

	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		paramJceOutputStream.write(this.errCode, 0);
		// A null body is omitted rather than written as an empty string.
		if (this.responseJson != null) {
			paramJceOutputStream.write(this.responseJson, 1);
		}
	}
}
