/*
 * Extra request parameters for recommendation loading: two integer codes and a refresh context
 * string, on optional JCE tags 0 to 2, with writeTo and readFrom in matching tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RecommendReqExtInfo extends JceStruct
{
	public int loadType = 0;
	public int refreshType = 0;
	public String refreshContext = "";
	
	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		// loadType and refreshType pass their current values as defaults, so an absent tag leaves
		// them unchanged, which is 0 on a fresh object.
		this.loadType = jceInputStream.read(this.loadType, 0, false);
		this.refreshType = jceInputStream.read(this.refreshType, 1, false);
		this.refreshContext = jceInputStream.readString(2, false);
	}
	
	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// The two ints are always written; only refreshContext is dropped when it is null.
		jceOutputStream.write(this.loadType, 0);
		jceOutputStream.write(this.refreshType, 1);
		if (this.refreshContext != null) {
			jceOutputStream.write(this.refreshContext, 2);
		}
	}
	
	public RecommendReqExtInfo() {}
	
	public RecommendReqExtInfo(int loadType, int refreshType, String refreshContext)
	{
		this.loadType = loadType;
		this.refreshType = refreshType;
		this.refreshContext = refreshContext;
	}
}
