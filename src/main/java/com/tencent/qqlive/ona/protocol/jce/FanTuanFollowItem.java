/*
 * Records one fan group's follow entry: its id, a status int and a count. Tags 0 and 1 are
 * required on read. Tag 2 is optional, yet all three fields are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final  class FanTuanFollowItem extends JceStruct
{

	public FanTuanFollowItem()
	{
		fanTuanId = "";
		status = 0;
		signCount = 0;
	}

	public FanTuanFollowItem(String fanTuanId, int status, int signCount)
	{
		this.fanTuanId = "";
		this.status = 0;
		this.signCount = 0;
		this.fanTuanId = fanTuanId;
		this.status = status;
		this.signCount = signCount;
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		fanTuanId = jceinputstream.readString(0, true);
		status = jceinputstream.read(status, 1, true);
		// If tag 2 is missing, signCount keeps its prior value, which is 0 for an item made by the
		// no-argument constructor.
		signCount = jceinputstream.read(signCount, 2, false);
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(fanTuanId, 0);
		jceoutputstream.write(status, 1);
		jceoutputstream.write(signCount, 2);
	}

	public String fanTuanId;
	public int status;
	public int signCount;
}
