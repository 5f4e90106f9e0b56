/*
 * Generic request for dynamic data, with a required type and data key at tags 0 and 1 plus an
 * optional paging token, vid and refer key at tags 2–4. writeTo sends the required pair
 * unconditionally and each optional string only when non-null, matching the required flags in
 * readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 动态数据请求
 *
 */
public final class DynamicDataRequest extends JceStruct {

	public String type = "";
	public String dataKey = "";
	public String pageContext = "";
	public String vid = "";
	public String referKey = "";

	public DynamicDataRequest () {
	}

	public DynamicDataRequest (
		String type,
		String dataKey,
		String pageContext,
		String vid,
		String referKey)
	{
		this.type = type;
		this.dataKey = dataKey;
		this.pageContext = pageContext;
		this.vid = vid;
		this.referKey = referKey;
	}

	@Override
	public void readFrom(JceInputStream paramJceInputStream)
	{
		// type and dataKey are required, so decoding fails if either is absent, and both must be
		// non-null before writeTo.
		this.type = paramJceInputStream.readString(0, true);
		this.dataKey = paramJceInputStream.readString(1, true);
		this.pageContext = paramJceInputStream.readString(2, false);
		this.vid = paramJceInputStream.readString(3, false);
		this.referKey = paramJceInputStream.readString(4, false);
	}


	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		paramJceOutputStream.write(this.type, 0);
		paramJceOutputStream.write(this.dataKey, 1);
		// Optional strings left null are omitted, while an empty string is still written as its
		// tag.
		if (null != this.pageContext) {
			paramJceOutputStream.write(this.pageContext, 2);
		}
		if (null != this.vid) {
			paramJceOutputStream.write(this.vid, 3);
		}
		if (null != this.referKey) {
			paramJceOutputStream.write(this.referKey, 4);
		}
	}
}
