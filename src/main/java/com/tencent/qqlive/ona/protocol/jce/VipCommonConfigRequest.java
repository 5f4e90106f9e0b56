/*
 * A one-field JCE struct with the same layout as VipActivityConfigRequest: an int type at tag 0,
 * optional on read and always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipCommonConfigRequest extends JceStruct
{
	public int type;

	public VipCommonConfigRequest()
	{
		this.type = 0;
	}

	public VipCommonConfigRequest(int type)
	{
		this.type = 0;
		this.type = type;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		// An absent tag 0 leaves type at its current value, which is 0 for a fresh instance.
		this.type = jceInputStream.read(this.type, 0, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.type, 0);
	}
}
