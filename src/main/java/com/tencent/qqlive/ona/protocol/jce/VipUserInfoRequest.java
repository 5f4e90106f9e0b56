/*
 * Request body carrying a single int at tag 0. It is read as optional, with the current value as
 * fallback, and is always written; a new instance holds 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipUserInfoRequest extends JceStruct
{

	public VipUserInfoRequest()
	{
		this.test = 0;
	}
	public VipUserInfoRequest(int test)
	{
		this.test = 0;
		this.test = test;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.test = stream.read(this.test, 0, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.test, 0);
	}

	public int test;
}
