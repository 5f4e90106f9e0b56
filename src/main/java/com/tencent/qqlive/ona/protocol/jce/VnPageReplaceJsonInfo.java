/*
 * Wraps one optional String-to-String map at tag 0. It is decoded through a static template map
 * and left out of writeTo when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class VnPageReplaceJsonInfo extends JceStruct
{
	public static Map<String, String> cache_replaceInfo;

	/**
	 * The template gets one String pair because generic types are erased at runtime, and a filled
	 * sample is what shows read the key and value types.
	 */
	static
	{
		cache_replaceInfo = new HashMap<String, String>();
		cache_replaceInfo.put("", "");
	}

	public VnPageReplaceJsonInfo()
	{
		this.replaceInfo = null;
	}
	public VnPageReplaceJsonInfo(Map<String, String> replaceInfo)
	{
		this.replaceInfo = null;
		this.replaceInfo = replaceInfo;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.replaceInfo = (Map)stream.read(cache_replaceInfo, 0, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		if (this.replaceInfo != null) {
			stream.write(this.replaceInfo, 0);
		}
	}

	public Map<String, String> replaceInfo;
}
