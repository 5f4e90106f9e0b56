/*
 * Response with an int error code at JCE tag 0 and a message string at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OneWeekSignUpResponse extends JceStruct
{
	
	public int errCode = 0;
	public String errMsg = "";
	
	public OneWeekSignUpResponse()
	{
	}
	
	public OneWeekSignUpResponse(int errCode, String errMsg)
	{
		this.errCode = errCode;
		this.errMsg = errMsg;
	}
	
	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		// Unlike OnceMsgPushResponse, the error code is read as required, so a stream without tag
		// 0 fails to decode; the message stays optional.
		errCode = jceInputStream.read(errCode, 0, true);
		errMsg = jceInputStream.readString(1, false);
	}
	
	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(errCode, 0);
		if (errMsg != null)
		{
			jceOutputStream.write(errMsg, 1);
		}
	}

}
