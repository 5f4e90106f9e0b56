/*
 * Describes the requesting source for FileRequest. It holds a required int systemId at tag 0, an
 * optional extVersion string at tag 1 and an optional string-to-string map at tag 2. The static
 * cache_speciality map holds one entry of two strings, is built when the class loads and is shared
 * by every read.
 */
package com.tencent.qqlive.ona.protocol.res_file;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FileSourceInfo extends JceStruct
{
	public static Map<String, String> cache_speciality;

	public FileSourceInfo()
	{
		systemId = 0;
		extVersion = "";
		speciality = null;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		systemId = stream.read(systemId, 0, true);
		extVersion = stream.readString(1, false);
		speciality = (Map) stream.read(cache_speciality, 2, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(systemId, 0);
		// extVersion and speciality are skipped when null, matching their optional reads.
		// systemId, an int, is always written.
		if (extVersion != null)
			stream.write(extVersion, 1);
		if (speciality != null)
			stream.write(speciality, 2);
	}

	public int systemId;
	public String extVersion;
	public Map<String, String> speciality;

	// Prototype map that tells the stream the key and value types to decode
	static
	{
		cache_speciality = new HashMap<>();
		cache_speciality.put("", "");
	}

	public FileSourceInfo(int systemId, String extVersion, Map<String, String> speciality)
	{
		this.systemId = systemId;
		this.extVersion = extVersion;
		this.speciality = speciality;
	}
}
