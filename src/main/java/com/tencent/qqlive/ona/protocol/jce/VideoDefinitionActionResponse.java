/*
 * Pairs a numeric error code with an optional map of string keys to DefinitionAction values and
 * encodes both in JCE, errCode at tag 0 and the map at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class VideoDefinitionActionResponse extends JceStruct
{
	public static Map<String, DefinitionAction> cache_definitionMap;
	public int errCode;
	public Map<String, DefinitionAction> definitionMap;
	
	// Prototype entry that tells the stream which key and value types to decode
	static
	{
		VideoDefinitionActionResponse.cache_definitionMap = new HashMap<String, DefinitionAction>();
		final DefinitionAction value = new DefinitionAction();
		VideoDefinitionActionResponse.cache_definitionMap.put("", value);
	}
	
	public VideoDefinitionActionResponse()
	{
		this.errCode = 0;
		// The map starts null, so writeTo omits tag 1 unless a caller or readFrom sets it.
		this.definitionMap = null;
	}
	
	public VideoDefinitionActionResponse(final int errCode, final Map<String, DefinitionAction> definitionMap)
	{
		this.errCode = errCode;
		this.definitionMap = definitionMap;
	}
	
	@Override
	public void readFrom(final JceInputStream jceInputStream)
	{
		// errCode is required, so a stream without tag 0 fails to decode; the map is optional and
		// is written only when non-null.
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.definitionMap = (Map<String, DefinitionAction>)jceInputStream.read(VideoDefinitionActionResponse.cache_definitionMap, 1, false);
	}
	
	@Override
	public void writeTo(final JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		if (this.definitionMap != null)
		{
			jceOutputStream.write(this.definitionMap, 1);
		}
	}
}
