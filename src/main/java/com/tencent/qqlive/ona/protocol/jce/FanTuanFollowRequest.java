/*
 * Builds a follow request for one fan group id or a list of ids, with a type, a check flag and a
 * data key. Every tag is optional on read. writeTo skips the string and list fields when null, so
 * any of them may be left unset.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final  class FanTuanFollowRequest extends JceStruct
{

	public FanTuanFollowRequest()
	{
		fanTuanId = "";
		type = 0;
		needCheck = 0;
		fanTuanIdList = null;
		followDataKey = "";
	}

	public FanTuanFollowRequest(String fanTuanId, int type, int needCheck, ArrayList<String> fanTuanIdList, String followDataKey)
	{
		this.fanTuanId = "";
		this.type = 0;
		this.needCheck = 0;
		this.fanTuanIdList = null;
		this.followDataKey = "";
		this.fanTuanId = fanTuanId;
		this.type = type;
		this.needCheck = needCheck;
		this.fanTuanIdList = fanTuanIdList;
		this.followDataKey = followDataKey;
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		fanTuanId = jceinputstream.readString(0, false);
		type = jceinputstream.read(type, 1, false);
		needCheck = jceinputstream.read(needCheck, 2, false);
		// The one-element cache_fanTuanIdList holds an empty string only so the reader knows the
		// list elements are strings.
		fanTuanIdList = (ArrayList)jceinputstream.read(cache_fanTuanIdList, 3, false);
		followDataKey = jceinputstream.readString(4, false);
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		if(fanTuanId != null)
			jceoutputstream.write(fanTuanId, 0);
		// type and needCheck are always written, so a request that never set them sends 0 for
		// both.
		jceoutputstream.write(type, 1);
		jceoutputstream.write(needCheck, 2);
		if(fanTuanIdList != null)
			jceoutputstream.write(fanTuanIdList, 3);
		if(followDataKey != null)
			jceoutputstream.write(followDataKey, 4);
	}

	public String fanTuanId;
	public int type;
	public int needCheck;
	public ArrayList<String> fanTuanIdList;
	public String followDataKey;
	public static ArrayList<String> cache_fanTuanIdList;

	static 
	{
		cache_fanTuanIdList = new ArrayList<>();
		cache_fanTuanIdList.add("");
	}
	
}
