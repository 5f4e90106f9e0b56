/*
 * Carries a required string at tag 0 and a required int at tag 1, which writeTo emits
 * unconditionally in the order readFrom expects.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AnchorFansRankRequest extends JceStruct
{
	public String dataKey = "";
	public int topCount = 0;
	public AnchorFansRankRequest()
	{
	}

	public void readFrom(JceInputStream _is)
	{
		this.dataKey = _is.readString(0, true);
		// Both tags are required, so a stream missing either one fails to decode instead of
		// keeping the defaults.
		this.topCount = _is.read(this.topCount, 1, true);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.dataKey, 0);
		_os.write(this.topCount, 1);
	}

	public AnchorFansRankRequest(String dataKey, int topCount)
	{
		this.dataKey = dataKey;
		this.topCount = topCount;
	}
}
