/*
 * Posts a praise change for one id: the string id and int type are required under tags 0 and 1,
 * and an int count is optional under tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InteractPraisePostRequest extends JceStruct
{
	public String sId = "";
	public int iType = 0;
	public int iPraiseAdd = 0;

	public InteractPraisePostRequest()
	{
	}

	public InteractPraisePostRequest(String sId, int iType, int iPraiseAdd)
	{
		this.sId = sId;
		this.iType = iType;
		this.iPraiseAdd = iPraiseAdd;
	}

	public void readFrom(JceInputStream readIs)
	{
		this.sId = readIs.readString(0, true);
		this.iType = readIs.read(this.iType, 1, true);
		// A missing tag 2 keeps iPraiseAdd at its current value, 0 on a fresh object.
		this.iPraiseAdd = readIs.read(this.iPraiseAdd, 2, false);
	}

	public void writeTo(JceOutputStream writeOs)
	{
		writeOs.write(this.sId, 0);
		writeOs.write(this.iType, 1);
		writeOs.write(this.iPraiseAdd, 2);
	}
}
