/*
 * Wraps a single int request type for JCE transport at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SecureUrlListRequest extends JceStruct
{

	/**
	 * 请求类型，默认0
	 * 
	 */
	public int requestType = 0;

	public SecureUrlListRequest()
	{
	}

	public SecureUrlListRequest(int requestType)
	{
		this.requestType = requestType;
	}


	public void readFrom(JceInputStream _os)
	{
		// Tag 0 is optional here. The current value is passed in, which also selects the int
		// overload.
		this.requestType = _os.read(this.requestType, 0, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.requestType, 0);
	}

}
