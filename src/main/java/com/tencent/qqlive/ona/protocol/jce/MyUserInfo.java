/*
 * User record with a required 64-bit ddwVuid on tag 0 and optional head URL and nickname strings
 * on tags 1 and 2. readFrom fails without tag 0. writeTo always writes ddwVuid and adds each
 * string only when it is non-null, so a record built with null strings serializes to just the id.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MyUserInfo extends JceStruct
{
	public MyUserInfo()
	{
		this.ddwVuid = 0L;
		this.strHeadUrl = "";
		this.strNickName = "";
	}

	public void readFrom(JceInputStream stream)
	{
		this.ddwVuid = stream.read(this.ddwVuid, 0, true);
		this.strHeadUrl = stream.readString(1, false);
		this.strNickName = stream.readString(2, false);
	}

	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.ddwVuid, 0);
		if (this.strHeadUrl != null)
			stream.write(this.strHeadUrl, 1);
		if (this.strNickName != null)
			stream.write(this.strNickName, 2);
	}

	public MyUserInfo(long ddwVuid, String strHeadUrl, String strNickName)
	{
		this.ddwVuid = ddwVuid;
		this.strHeadUrl = strHeadUrl;
		this.strNickName = strNickName;
	}

	public long ddwVuid = 0L;
	public String strHeadUrl = "";
	public String strNickName = "";
}
