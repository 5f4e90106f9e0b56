/*
 * Carries a single required error code under JCE tag 0. Decoding fails only when that tag is
 * absent, and writeTo always emits it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BookFollowResponse extends JceStruct
{
	
	/**
	 * 错误码
	 */
	public int errorCode = 0;

	public BookFollowResponse()
	{
	}

	public BookFollowResponse(int errorCode)
	{
		this.errorCode = errorCode;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		errorCode = jceInputStream.read(errorCode, 0, true);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(errorCode, 0);
	}

}
