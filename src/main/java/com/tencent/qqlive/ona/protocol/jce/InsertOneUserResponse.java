/*
 * Reply carrying an error code, a user id and an error message, encoded under JCE tags 0, 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InsertOneUserResponse extends JceStruct
{
	public int errCode = 0;
	public long dwUserId = 0L;//用户id
	public String strErrMsg = "";

	public InsertOneUserResponse()
	{
	}

	public InsertOneUserResponse(int errCode, long dwUserId, String strErrMsg)
	{
		this.errCode = errCode;
		this.dwUserId = dwUserId;
		this.strErrMsg = strErrMsg;
	}

	public void readFrom(JceInputStream readIs)
	{
		// Only errCode is required; a missing tag 1 keeps dwUserId at its current value, 0 on a
		// fresh object.
		this.errCode = readIs.read(this.errCode, 0, true);
		this.dwUserId = readIs.read(this.dwUserId, 1, false);
		this.strErrMsg = readIs.readString(2, false);
	}

	public void writeTo(JceOutputStream writeOs)
	{
		writeOs.write(this.errCode, 0);
		writeOs.write(this.dwUserId, 1);
		// A null message is skipped rather than written.
		if (this.strErrMsg != null)
		{
			writeOs.write(this.strErrMsg, 2);
		}
	}
}
