/*
 * Query carrying one string key at tag 0. It is required on read and written without a null check,
 * so it must not be null when sent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WallPaperQueryRequest extends JceStruct
{

	public WallPaperQueryRequest()
	{
		this.datekey = "";
	}
	public WallPaperQueryRequest(String datekey)
	{
		this.datekey = "";
		this.datekey = datekey;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.datekey = stream.readString(0, true);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.datekey, 0);
	}

	public String datekey;
}
