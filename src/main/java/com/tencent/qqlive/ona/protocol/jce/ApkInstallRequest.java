/*
 * Carries two optional strings at tags 0 and 1. readFrom tolerates either being absent, and
 * writeTo writes each one only when it is non-null, so a null field is left out of the stream.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ApkInstallRequest extends JceStruct
{
	public String requestId = "";
	public String appName = "";
	public ApkInstallRequest()
	{
	}
	
	public void readFrom(JceInputStream _is)
	{
		this.requestId = _is.readString(0, false);
		this.appName = _is.readString(1, false);
	}
	
	public void writeTo(JceOutputStream _os)
	{
		if (this.requestId != null)
		{
			_os.write(this.requestId, 0);
		}
		if (this.appName != null)
		{
			_os.write(this.appName, 1);
		}
	}
	
	public ApkInstallRequest(String requestId, String appName)
	{
		this.requestId = requestId;
		this.appName = appName;
	}
}
