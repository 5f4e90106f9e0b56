/*
 * A one-field JCE struct whose int type sits at tag 0. The field is optional on read and always
 * written, so even the default 0 goes on the wire.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipActivityConfigRequest extends JceStruct
{
	public int type;

	public VipActivityConfigRequest()
	{
		this.type = 0;
	}

	public VipActivityConfigRequest(int type)
	{
		this.type = 0;
		this.type = type;
	}

	/**
	 * When tag 0 is absent, the current value of type is passed back as the fallback, so a fresh
	 * instance keeps 0.
	 */
	public void readFrom(JceInputStream jceInputStream)
	{
		this.type = jceInputStream.read(this.type, 0, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.type, 0);
	}
}
