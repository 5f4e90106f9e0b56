/*
 * Wire form of a single int, type, carried as required JCE tag 0; readFrom and writeTo use the
 * same tag, so a written value reads back unchanged.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAEmptyPlaceholder extends JceStruct
{
	public int type = 0;

	public ONAEmptyPlaceholder()
	{
	}

	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		this.type = jceInputStream.read(this.type, 0, true);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.type, 0);
	}

	public ONAEmptyPlaceholder(int type)
	{
		this.type = type;
	}
}
