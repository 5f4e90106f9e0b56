/*
 * Request carrying a single dataKey string at JCE tag 0; writeTo leaves the tag out when dataKey
 * is null, and readFrom treats it as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OneWeekSignUpRequest extends JceStruct
{
	
	public String dataKey = "";
	
	public OneWeekSignUpRequest()
	{
	}
	
	public OneWeekSignUpRequest(String dataKey)
	{
		this.dataKey = dataKey;
	}
	
	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		dataKey = jceInputStream.readString(0, false);
	}
	
	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		if (dataKey != null)
		{
			jceOutputStream.write(dataKey, 0);
		}
	}

}
