/*
 * Reply with three required JCE tags, an error code, a feed id string and a long time value, which
 * are read and written in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleDetectNewResponse extends JceStruct
{
	
  	public int errCode = 0;
  	public String feedId = "";
  	public long feedTime = 0;

	public CircleDetectNewResponse()
	{
	}
	
	public void readFrom(JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.feedId = jceInputStream.readString(1, true);
		this.feedTime = jceInputStream.read(this.feedTime, 2, true);
	}
  	
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		// feedId has no null check because tag 1 is required, so it must be non-null before
		// writeTo is called.
		jceOutputStream.write(this.feedId, 1);
		jceOutputStream.write(this.feedTime, 2);
	}
    
	public CircleDetectNewResponse(int errCode, String feedId, long feedTime)
	{
		this.errCode = errCode;
		this.feedId = feedId;
		this.feedTime = feedTime;
	}
}
