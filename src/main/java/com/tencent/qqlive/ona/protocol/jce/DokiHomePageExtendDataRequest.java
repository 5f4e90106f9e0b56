/*
 * Asks for extra Doki home page data by a type string and a data key, encoded as a JCE struct on
 * tags 0 and 1. Both fields are optional on read and skipped on write when null, so a request with
 * both fields null encodes to no tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiHomePageExtendDataRequest extends JceStruct
{
	public String type = "";
	public String dataKey = "";

	/**
	 * Reads tag 0 and then tag 1, the same order writeTo uses.
	 */
	public void readFrom(JceInputStream jceInputStream)
	{
		this.type = jceInputStream.readString(0, false);
		this.dataKey = jceInputStream.readString(1, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		if(null != this.type)
		{
			jceOutputStream.write(this.type, 0);
		}

		if(null != this.dataKey)
		{
			jceOutputStream.write(this.dataKey, 1);
		}

	}

	public DokiHomePageExtendDataRequest()
	{
	}

	public DokiHomePageExtendDataRequest(String type, String dataKey)
	{
		this.type = type;
		this.dataKey = dataKey;
	}
}
