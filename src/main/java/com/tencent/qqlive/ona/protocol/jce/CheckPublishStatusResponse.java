/*
 * Holds the reply to a publish-status check as a JCE struct. readFrom decodes tags 0 to 2 from a
 * stream, and writeTo encodes the same tags, so the tag numbers in both methods must stay in step.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckPublishStatusResponse extends JceStruct
{
	/**
	 * Shared template that tells the reader which struct type to decode for tag 2.
	 */
	public static Action cache_action = new Action();
	
  	public int errCode = 0;
  	public int statusMask = 0;
  	public Action action = null;

	public CheckPublishStatusResponse()
	{
	}
	
	public void readFrom(JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.statusMask = jceInputStream.read(this.statusMask, 1, true);
		this.action = (Action) jceInputStream.read(cache_action, 2, false);
	}
  	
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		jceOutputStream.write(this.statusMask, 1);
		if(this.action != null) {
			jceOutputStream.write(this.action, 2);
		}
	}
    
	public CheckPublishStatusResponse(int errCode, int statusMask, Action action)
	{
		this.errCode = errCode;
		this.statusMask = statusMask;
		this.action = action;
	}
}
