/*
 * Returns the result of a follow request: an error code, a count and a list of per-group follow
 * items. errCode is required. signCount and followList are optional on read, and writeTo drops
 * only followList when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final  class FanTuanFollowResponse extends JceStruct
{

	public FanTuanFollowResponse()
	{
		errCode = 0;
		signCount = 0;
		followList = null;
	}

	public FanTuanFollowResponse(int errCode, int signCount, ArrayList<FanTuanFollowItem> followList)
	{
		this.errCode = 0;
		this.signCount = 0;
		this.followList = null;
		this.errCode = errCode;
		this.signCount = signCount;
		this.followList = followList;
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		errCode = jceinputstream.read(errCode, 0, true);
		signCount = jceinputstream.read(signCount, 1, false);
		// A missing tag 2 leaves followList without a decoded list, so code reading the field
		// should check it for null.
		followList = (ArrayList)jceinputstream.read(cache_followList, 2, false);
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(errCode, 0);
		jceoutputstream.write(signCount, 1);
		if(followList != null)
			jceoutputstream.write(followList, 2);
	}

	public int errCode;
	public int signCount;
	public ArrayList<FanTuanFollowItem> followList;
	public static ArrayList<FanTuanFollowItem> cache_followList;
	static 
	{
		// The single FanTuanFollowItem in the template list gives the reader the element type for
		// tag 2.
		cache_followList = new ArrayList<>();
		FanTuanFollowItem item = new FanTuanFollowItem();
		cache_followList.add(item);
	}
}
