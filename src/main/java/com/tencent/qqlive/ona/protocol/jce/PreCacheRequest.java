/*
 * Carries the four string fields of a pre-cache request through JCE encoding, with vid at tag 0
 * and cid, preTime and preKey at tags 1 to 3. readFrom and writeTo must keep the same tag numbers,
 * because each value is paired with its field by tag, not by position.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PreCacheRequest extends JceStruct
{
	public String vid = "";
	public String cid = "";
	public String preTime = "";
	public String preKey = "";

	public PreCacheRequest()
	{
	}

	public PreCacheRequest(String vid, String cid, String preTime, String preKey) {
		this.vid = vid;
		this.cid = cid;
		this.preTime = preTime;
		this.preKey = preKey;
	}

	public void readFrom(JceInputStream stream) {
		this.vid = stream.readString(0, true);
		this.cid = stream.readString(1, false);
		this.preTime = stream.readString(2, false);
		this.preKey = stream.readString(3, false);
	}

	/**
	 * vid is written on every call, while the three optional strings are written only when
	 * non-null.
	 */
	public void writeTo(JceOutputStream stream) {
		stream.write(this.vid, 0);
		if (this.cid != null) {
			stream.write(this.cid, 1);
		}
		if (this.preTime != null) {
			stream.write(this.preTime, 2);
		}
		if (this.preKey != null)
			stream.write(this.preKey, 3);
	}
}
