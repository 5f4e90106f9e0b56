/*
 * Builds a price request as JCE tags 0 to 4: a required cid string, an optional vid, an int type,
 * and optional offerId and aid strings.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PriceCloudRequest extends com.qq.taf.jce.JceStruct {
	public String cid = "";

	public String vid = "";

	public int type = 0;

	public String offerId = "";

	public String aid = "";

	public PriceCloudRequest() {}

	public PriceCloudRequest(String cid, String vid, int type, String offerId, String aid) {
		this.cid = cid;
		this.vid = vid;
		this.type = type;
		this.offerId = offerId;
		this.aid = aid;
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		// cid is written without a null check and is required on decode, so it must be set.
		jceOutputStream.write(this.cid, 0);
		if (this.vid != null) {
			jceOutputStream.write(this.vid, 1);
		}
		// type is always written, and on read an absent tag keeps the current value, which is 0
		// for a fresh instance.
		jceOutputStream.write(this.type, 2);
		if (this.offerId != null) {
			jceOutputStream.write(this.offerId, 3);
		}
		if (this.aid != null) {
			jceOutputStream.write(this.aid, 4);
		}
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.cid = jceInputStream.readString(0, true);
		this.vid = jceInputStream.readString(1, false);
		this.type = jceInputStream.read(this.type, 2, false);
		this.offerId = jceInputStream.readString(3, false);
		this.aid = jceInputStream.readString(4, false);
	}
}
