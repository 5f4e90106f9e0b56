/*
 * Carries a single int at tag 0. readFrom treats it as optional and keeps the current value, 0 on
 * a new instance, when the tag is absent, while writeTo always writes it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ApkInstallConfig extends JceStruct
{
	public int installPolicy = 0;
	public ApkInstallConfig()
	{
	}
	
	public void readFrom(JceInputStream _is)
	{
		this.installPolicy = _is.read(this.installPolicy, 0, false);
	}
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.installPolicy, 0);
	}
	
	public ApkInstallConfig(int installPolicy)
	{
		this.installPolicy = installPolicy;
	}
}
