/*
 * Response carrying an error code, a rank number and a score as required ints on tags 0 to 2, plus
 * optional nickname and face URL strings on tags 3 and 4. readFrom fails if any of the three ints
 * is missing. writeTo always writes the ints and adds each string only when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MyFansRankResponse extends JceStruct
{
	public MyFansRankResponse()
	{
		this.errCode = 0;
		this.iRankNum = 0;
		this.iScore = 0;
		this.strNick = "";
		this.strFaceUrl = "";
	}

	public void readFrom(JceInputStream stream)
	{
		this.errCode = stream.read(this.errCode, 0, true);
		this.iRankNum = stream.read(this.iRankNum, 1, true);
		this.iScore = stream.read(this.iScore, 2, true);
		// The optional strings are read after the required ints, keeping ascending tag order to
		// match writeTo.
		this.strNick = stream.readString(3, false);
		this.strFaceUrl = stream.readString(4, false);
	}

	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.errCode, 0);
		stream.write(this.iRankNum, 1);
		stream.write(this.iScore, 2);
		if (this.strNick != null)
			stream.write(this.strNick, 3);
		if (this.strFaceUrl != null)
			stream.write(this.strFaceUrl, 4);
	}

	public MyFansRankResponse(int errCode, int iRankNum, int iScore, String strNick, String strFaceUrl)
	{
		this.errCode = errCode;
		this.iRankNum = iRankNum;
		this.iScore = iScore;
		this.strNick = strNick;
		this.strFaceUrl = strFaceUrl;
	}

	public int errCode = 0;
	public int iRankNum = 0;
	public int iScore = 0;
	public String strNick = "";
	public String strFaceUrl = "";
}
