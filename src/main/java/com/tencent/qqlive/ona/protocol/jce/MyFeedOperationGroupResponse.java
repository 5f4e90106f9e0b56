/*
 * Response with a required error code, an optional global FeedOperationGroup and an optional map
 * from string keys to FeedOperationGroup, on JCE tags 0 to 2. readFrom uses the two static
 * templates to decode the struct and the map. writeTo always writes the code and skips either of
 * the other two fields when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class MyFeedOperationGroupResponse extends JceStruct
{
	public static FeedOperationGroup cache_globalOptGroup;
	public static Map<String, FeedOperationGroup> cache_dokiOptGroupMap;

	public MyFeedOperationGroupResponse()
	{
		this.errCode = 0;
		this.globalOptGroup = null;
		this.dokiOptGroupMap = null;
	}

	public void readFrom(JceInputStream stream)
	{
		this.errCode = stream.read(this.errCode, 0, true);
		this.globalOptGroup = ((FeedOperationGroup)stream.read(cache_globalOptGroup, 1, false));
		this.dokiOptGroupMap = ((Map)stream.read(cache_dokiOptGroupMap, 2, false));
	}

	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.errCode, 0);
		if (this.globalOptGroup != null)
			stream.write(this.globalOptGroup, 1);
		if (this.dokiOptGroupMap != null)
			stream.write(this.dokiOptGroupMap, 2);
	}

	/**
	 * The map template holds a single entry, a String key and a FeedOperationGroup value. This
	 * entry only serves as the key and value type sample that stream.read needs to build the
	 * decoded map.
	 */
	static
	{
		cache_globalOptGroup = new FeedOperationGroup();
		cache_dokiOptGroupMap = new HashMap();
		FeedOperationGroup group = new FeedOperationGroup();
		cache_dokiOptGroupMap.put("", group);
	}

	public MyFeedOperationGroupResponse(int errCode, FeedOperationGroup globalOptGroup, Map<String, FeedOperationGroup> dokiOptGroupMap)
	{
		this.errCode = errCode;
		this.globalOptGroup = globalOptGroup;
		this.dokiOptGroupMap = dokiOptGroupMap;
	}

	public int errCode = 0;
	public FeedOperationGroup globalOptGroup = null;
	public Map<String, FeedOperationGroup> dokiOptGroupMap = null;
}
