/*
 * Requests data for a single key string at tag 0, which is required on read and always written, so
 * dataKey must be set before writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final  class FanTuanGetNewLineRequest extends JceStruct
{

	public FanTuanGetNewLineRequest()
	{
		dataKey = "";
	}

	public FanTuanGetNewLineRequest(String dataKey)
	{
		this.dataKey = "";
		this.dataKey = dataKey;
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		dataKey = jceinputstream.readString(0, true);
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(dataKey, 0);
	}

	public String dataKey;
}
