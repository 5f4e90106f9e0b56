/*
 * Carries a page id and a map of string keys to booleans in JCE tagged binary form. writeTo puts
 * pageId under tag 0 and installMap under tag 1, and readFrom reads the same tags back, so the two
 * methods must keep matching tag numbers and types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class InnerAdToastRequest extends JceStruct
{
	private static final long serialVersionUID = 0;
	/**
	 * Prototype used only by readFrom; its one entry tells the reader the key and value types to
	 * decode for tag 1.
	 */
	public static Map<String, Boolean> cache_installMap;
	public int pageId = 0;
	@Nullable
	public Map<String, Boolean> installMap = null;

	public InnerAdToastRequest()
	{
	}

	public InnerAdToastRequest(int pageId, Map<String, Boolean> installMap)
	{
		this.pageId = pageId;
		this.installMap = installMap;
	}

	public void readFrom(JceInputStream readIs)
	{
		// Both tags are optional here, so a missing tag 0 leaves pageId at its current value.
		this.pageId = readIs.read(this.pageId, 0, false);
		this.installMap = (Map<String, Boolean>)readIs.read(cache_installMap, 1, false);
	}

	public void writeTo(JceOutputStream writeOs)
	{
		writeOs.write(this.pageId, 0);
		if (this.installMap != null)
		{
			writeOs.write((Map)this.installMap, 1);
		}
	}

	static
	{
		cache_installMap = new HashMap();
		cache_installMap.put("", Boolean.valueOf(false));
	}
}
