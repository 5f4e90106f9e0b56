/*
 * Reply to a praise post giving an error code, a message, an id, a type and a praise count, under
 * JCE tags 0 to 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InteractPraisePostResponse extends JceStruct
{
	public long eCode = 0L;
	public String eMsg = "";
	public String sId = "";
	public int iType = 0;
	/**
	 * Held as a long, so counts beyond the int range survive decoding.
	 */
	public long lPraiseNum = 0L;

	public InteractPraisePostResponse()
	{
	}

	public InteractPraisePostResponse(long eCode, String eMsg, String sId, int iType, long lPraiseNum)
	{
		this.eCode = eCode;
		this.eMsg = eMsg;
		this.sId = sId;
		this.iType = iType;
		this.lPraiseNum = lPraiseNum;
	}

	public void readFrom(JceInputStream readIs)
	{
		// Every tag is required, so a reply missing any of tags 0 to 4 fails to decode; writeTo
		// likewise writes all five in tag order.
		this.eCode = readIs.read(this.eCode, 0, true);
		this.eMsg = readIs.readString(1, true);
		this.sId = readIs.readString(2, true);
		this.iType = readIs.read(this.iType, 3, true);
		this.lPraiseNum = readIs.read(this.lPraiseNum, 4, true);
	}

	public void writeTo(JceOutputStream writeOs)
	{
		writeOs.write(this.eCode, 0);
		writeOs.write(this.eMsg, 1);
		writeOs.write(this.sId, 2);
		writeOs.write(this.iType, 3);
		writeOs.write(this.lPraiseNum, 4);
	}
}
