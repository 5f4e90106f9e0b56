/*
 * Carries one optional launch type under JCE tag 0. It is always written, and when absent on read
 * it keeps its current value, 0 on a fresh instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BusinessExtent extends JceStruct
{
	
	/**
	 * 启动类型
	 */
	public int launchType = 0;

	public BusinessExtent()
	{
	}

	public BusinessExtent(int launchType)
	{
		this.launchType = launchType;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		launchType = jceInputStream.read(launchType, 0, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(launchType, 0);
	}

}
