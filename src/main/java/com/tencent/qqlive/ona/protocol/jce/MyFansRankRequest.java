/*
 * Request with an optional dataKey on tag 0 and an int flag, iNeedUserInfoFlag, on tag 1. Both are
 * optional on read. writeTo skips a null dataKey but always writes the int, since a primitive has
 * no null state.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MyFansRankRequest extends JceStruct
{
	public MyFansRankRequest()
	{
		this.dataKey = "";
		this.iNeedUserInfoFlag = 0;
	}

	public void readFrom(JceInputStream stream)
	{
		this.dataKey = stream.readString(0, false);
		this.iNeedUserInfoFlag = stream.read(this.iNeedUserInfoFlag, 1, false);
	}

	public void writeTo(JceOutputStream stream)
	{
		if (this.dataKey != null)
			stream.write(this.dataKey, 0);
		stream.write(this.iNeedUserInfoFlag, 1);
	}

	public MyFansRankRequest(String dataKey, int iNeedUserInfoFlag)
	{
		this.dataKey = dataKey;
		this.iNeedUserInfoFlag = iNeedUserInfoFlag;
	}

	public String dataKey = "";
	public int iNeedUserInfoFlag = 0;
}
