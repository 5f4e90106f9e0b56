/*
 * Pairs a style id with a string-to-string property map and encodes both as optional JCE tags 0
 * and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ONAViewCSS extends JceStruct
{

	public int styleID;

	public Map<String, String> propertyList;

	public ONAViewCSS()
	{
		styleID = 0;
		propertyList = null;
	}

	public ONAViewCSS(int styleID, Map<String, String> propertyList)
	{
		this.styleID = 0;
		this.propertyList = null;
		this.styleID = styleID;
		this.propertyList = propertyList;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		styleID = stream.read(styleID, 0, false);
		// The prototype map gives the stream the String key and value types to decode.
		propertyList = (Map)stream.read(cache_propertyList, 1, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(styleID, 0);
		// A null map is left out of the output instead of being written.
		if (propertyList != null)
		{
			stream.write(propertyList, 1);
		}
	}

	public static Map<String, String> cache_propertyList;

	static 
	{
		// The single entry serves only to fix the key and value types for decoding.
		cache_propertyList = new HashMap<>();
		String key = "";
		String value = "";
		cache_propertyList.put(key, value);
	}
}
