/*
 * Carries an int showRedDot code and a long intervalTime on optional JCE tags 0 and 1; writeTo
 * always writes both, and readFrom reads them back in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RedDotInfo extends JceStruct
{
	public int showRedDot = 0;
	public long intervalTime = 0L;
	
	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		// Each read passes the field's current value as the fallback, so an absent tag leaves the
		// field at 0 on a fresh object.
		this.showRedDot = jceInputStream.read(this.showRedDot, 0, false);
		this.intervalTime = jceInputStream.read(this.intervalTime, 1, false);
	}
	
	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.showRedDot, 0);
		jceOutputStream.write(this.intervalTime, 1);
	}
	
	public RedDotInfo() {}
	
	public RedDotInfo(int showRedDot, long intervalTime)
	{
		this.showRedDot = showRedDot;
		this.intervalTime = intervalTime;
	}
}
