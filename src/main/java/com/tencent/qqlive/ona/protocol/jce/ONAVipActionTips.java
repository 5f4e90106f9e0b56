/*
 * Wraps a single optional string at JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAVipActionTips extends JceStruct
{

	public String data;

	public ONAVipActionTips()
	{
		data = "";
	}

	public ONAVipActionTips(String data)
	{
		this.data = "";
		this.data = data;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		data = stream.readString(0, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		// A null data value writes nothing, so the encoded struct is then empty.
		if (data != null)
		{
			stream.write(data, 0);
		}
	}
}
