/*
 * Request naming an event by id under tag 0, with an optional string-to-string parameter map under
 * tag 1, in JCE tagged form.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class InstantReportRequest extends JceStruct
{
	/**
	 * Used only as a type template in readFrom; its single entry gives the reader the map's key
	 * and value types.
	 */
	public static Map<String, String> cache_extraParam;
	public String eventId = "";
	public Map<String, String> extraParam = null;//附加参数

	public InstantReportRequest()
	{
	}

	public InstantReportRequest(String eventId, Map<String, String> extraParam)
	{
		this.eventId = eventId;
		this.extraParam = extraParam;
	}

	public void readFrom(JceInputStream readIs)
	{
		// eventId is required, so input lacking tag 0 fails to decode; the map may be absent.
		this.eventId = readIs.readString(0, true);
		this.extraParam = (Map<String, String>)readIs.read(cache_extraParam, 1, false);
	}

	public void writeTo(JceOutputStream writeOs)
	{
		writeOs.write(this.eventId, 0);
		if (this.extraParam != null)
		{
			writeOs.write((Map)this.extraParam, 1);
		}
	}

	static
	{
		cache_extraParam = new HashMap();
		cache_extraParam.put("", "");
	}
}
