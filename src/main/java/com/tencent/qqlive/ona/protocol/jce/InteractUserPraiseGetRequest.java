/*
 * Request naming a user and an int type, both required, under JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InteractUserPraiseGetRequest extends JceStruct
{
	public String sUser = "";
	public int iType = 0;

	public InteractUserPraiseGetRequest()
	{
	}

	public InteractUserPraiseGetRequest(String sUser, int iType)
	{
		this.sUser = sUser;
		this.iType = iType;
	}

	public void readFrom(JceInputStream readIs)
	{
		// Both reads are required, so input missing either tag fails to decode.
		this.sUser = readIs.readString(0, true);
		this.iType = readIs.read(this.iType, 1, true);
	}

	public void writeTo(JceOutputStream writeOs)
	{
		writeOs.write(this.sUser, 0);
		writeOs.write(this.iType, 1);
	}
}
