/*
 * Wraps an optional list of red-dot ID strings on JCE tag 0. writeTo omits the tag when the list
 * is null, and readFrom decodes it as a list of strings, using the one-element cache_redDotIds as
 * the element template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RedDotConfig extends JceStruct
{
	public static ArrayList<String> cache_redDotIds;
	public ArrayList<String> redDotIds = null;
	
	static
	{
		cache_redDotIds = new ArrayList<String>();
		cache_redDotIds.add("");
	}
	
	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		// Tag 0 is optional, so a stream without it leaves redDotIds null.
		this.redDotIds = ((ArrayList<String>)jceInputStream.read(cache_redDotIds, 0, false));
	}
	
	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		if (this.redDotIds != null) {
			jceOutputStream.write(this.redDotIds, 0);
		}
	}
	
	public RedDotConfig() {}
	
	public RedDotConfig(ArrayList<String> redDotIds)
	{
		this.redDotIds = redDotIds;
	}
}
