/*
 * Visitor membership status with a time window: isVip at required tag 0, and begin and end times
 * at optional tags 1 and 2. All three are primitives, so writeTo emits each one on every call.
 * VipUserInfo nests this struct at its tag 14.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VisitorUserInfo extends JceStruct
{

	public VisitorUserInfo()
	{
		this.isVip = true;
		this.beginTime = 0L;
		this.endTime = 0L;
	}
	public VisitorUserInfo(boolean isVip, long beginTime, long endTime)
	{
		this.isVip = true;
		this.beginTime = 0L;
		this.endTime = 0L;
		this.isVip = isVip;
		this.beginTime = beginTime;
		this.endTime = endTime;
	}


	@Override
	public void readFrom(JceInputStream stream)
	{
		this.isVip = stream.read(this.isVip, 0, true);
		this.beginTime = stream.read(this.beginTime, 1, false);
		this.endTime = stream.read(this.endTime, 2, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.isVip, 0);
		stream.write(this.beginTime, 1);
		stream.write(this.endTime, 2);
	}

	public boolean isVip;
	public long beginTime;
	public long endTime;
}
