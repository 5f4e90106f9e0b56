/*
 * Response holding an error code at tag 0 and an error message at tag 1, both optional on read;
 * the code is always written and the message only when it is not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OnceMsgPushResponse extends JceStruct
{
	
	public int errcode = 0;
	public String errmsg = "";
	
	public OnceMsgPushResponse()
	{
	}
	
	public OnceMsgPushResponse(int errcode, String errmsg)
	{
		this.errcode = errcode;
		this.errmsg = errmsg;
	}
	
	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		// A missing tag 0 leaves errcode at its current value, 0 on a new object.
		errcode = jceInputStream.read(errcode, 0, false);
		errmsg = jceInputStream.readString(1, false);
	}
	
	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(errcode, 0);
		if (errmsg != null)
		{
			jceOutputStream.write(errmsg, 1);
		}
	}

}
