/*
 * Carries the single result code of a delete call at JCE tag 0. readFrom fails unless that tag is
 * present, and writeTo always emits it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final  class FanTuanDeleteResponse extends JceStruct
{

	public FanTuanDeleteResponse()
	{
		errCode = 0;
	}

	public FanTuanDeleteResponse(int errCode)
	{
		this.errCode = errCode;
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		errCode = jceinputstream.read(errCode, 0, true);
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(errCode, 0);
	}

	public int errCode;
}
