/*
 * Reply with a required error code under tag 0 and an optional message under tag 1, in JCE tagged
 * form.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InstantReportResponse extends JceStruct
{
	public int errCode = 0;
	public String msg = "";

	public InstantReportResponse()
	{
	}

	public InstantReportResponse(int errCode, String msg)
	{
		this.errCode = errCode;
		this.msg = msg;
	}

	public void readFrom(JceInputStream readIs)
	{
		this.errCode = readIs.read(this.errCode, 0, true);
		this.msg = readIs.readString(1, false);
	}

	public void writeTo(JceOutputStream writeOs)
	{
		writeOs.write(this.errCode, 0);
		// A null msg is omitted, matching the optional read of tag 1.
		if (this.msg != null)
		{
			writeOs.write(this.msg, 1);
		}
	}
}
