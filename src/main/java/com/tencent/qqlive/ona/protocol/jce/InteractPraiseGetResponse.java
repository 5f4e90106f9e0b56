/*
 * Reply with an error code, a message and a list of IdPraise entries, all three required under JCE
 * tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class InteractPraiseGetResponse extends JceStruct
{
	/**
	 * Prototype list whose single IdPraise element gives the element type for decoding tag 2.
	 */
	public static ArrayList<IdPraise> cache_vIdps;
	public long eCode = 0L;
	public String eMsg = "";
	public ArrayList<IdPraise> vIdps = null;

	public InteractPraiseGetResponse()
	{
	}

	public InteractPraiseGetResponse(long eCode, String eMsg, ArrayList<IdPraise> vIdps)
	{
		this.eCode = eCode;
		this.eMsg = eMsg;
		this.vIdps = vIdps;
	}

	public void readFrom(JceInputStream readIs)
	{
		this.eCode = readIs.read(this.eCode, 0, true);
		this.eMsg = readIs.readString(1, true);
		this.vIdps = (ArrayList<IdPraise>)readIs.read(cache_vIdps, 2, true);
	}

	public void writeTo(JceOutputStream writeOs)
	{
		// Unlike the optional fields in the other structs, all three are written unconditionally,
		// matching the required reads.
		writeOs.write(this.eCode, 0);
		writeOs.write(this.eMsg, 1);
		writeOs.write(this.vIdps, 2);
	}

	static
	{
		cache_vIdps = new ArrayList();
		IdPraise praise = new IdPraise();
		cache_vIdps.add(praise);
	}
}
