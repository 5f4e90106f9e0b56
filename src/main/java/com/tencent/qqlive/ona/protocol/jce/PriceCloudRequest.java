/*
 * Holds the fields of a price request (cid, vid, type, offerId and aid) as JCE tags 0 to 4. Only
 * cid is read as required. writeTo always writes cid and the int type, and writes the other
 * strings only when they are non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PriceCloudRequest extends JceStruct
{
	public String cid = "";
	public String vid = "";
	public int type = 0;
	public String offerId = "";
	public String aid = "";

	public PriceCloudRequest()
	{
	}

	public PriceCloudRequest(String cid, String vid, int type, String offerId, String aid) {
		this.cid = cid;
		this.vid = vid;
		this.type = type;
		this.offerId = offerId;
		this.aid = aid;
	}

	public void readFrom(JceInputStream stream) {
		this.cid = stream.readString(0, true);
		this.vid = stream.readString(1, false);
		// If tag 2 is absent, the current type value, 0 on a fresh instance, is passed as the
		// fallback result.
		this.type = stream.read(this.type, 2, false);
		this.offerId = stream.readString(3, false);
		this.aid = stream.readString(4, false);
	}

	public void writeTo(JceOutputStream stream) {
		stream.write(this.cid, 0);
		if (this.vid != null) {
			stream.write(this.vid, 1);
		}
		stream.write(this.type, 2);
		if (this.offerId != null) {
			stream.write(this.offerId, 3);
		}
		if (this.aid != null)
			stream.write(this.aid, 4);
	}
}
