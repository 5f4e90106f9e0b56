/*
 * Reply giving an error code, a message, a user, a type and a praise count, all required, under
 * JCE tags 0 to 4. It has the same types and tags as InteractPraisePostResponse but names the
 * string at tag 2 sUser.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InteractUserPraiseGetResponse extends JceStruct
{
	public long eCode = 0L;
	public String eMsg = "";
	public String sUser = "";
	public int iType = 0;
	public long lPraiseNum = 0L;

	public InteractUserPraiseGetResponse()
	{
	}

	public InteractUserPraiseGetResponse(long eCode, String eMsg, String sUser, int iType, long lPraiseNum)
	{
		this.eCode = eCode;
		this.eMsg = eMsg;
		this.sUser = sUser;
		this.iType = iType;
		this.lPraiseNum = lPraiseNum;
	}

	public void readFrom(JceInputStream readIs)
	{
		// Any missing tag fails the decode, because every read passes true as the required flag.
		this.eCode = readIs.read(this.eCode, 0, true);
		this.eMsg = readIs.readString(1, true);
		this.sUser = readIs.readString(2, true);
		this.iType = readIs.read(this.iType, 3, true);
		this.lPraiseNum = readIs.read(this.lPraiseNum, 4, true);
	}

	public void writeTo(JceOutputStream writeOs)
	{
		// Fields are written in tag order with no null checks, matching the required reads.
		writeOs.write(this.eCode, 0);
		writeOs.write(this.eMsg, 1);
		writeOs.write(this.sUser, 2);
		writeOs.write(this.iType, 3);
		writeOs.write(this.lPraiseNum, 4);
	}
}
