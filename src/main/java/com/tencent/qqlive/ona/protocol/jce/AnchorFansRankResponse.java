/*
 * Carries an int at tag 0, an optional string at tag 1 and an optional list of AnchorFansItem at
 * tag 2. Only tag 0 is required on read, and writeTo skips the optional tags when their fields are
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AnchorFansRankResponse extends JceStruct
{
	public static ArrayList<AnchorFansItem> cache_items = new ArrayList();
	public int errCode = 0;
	public String errMsg = "";
	public ArrayList<AnchorFansItem> items = null;
	public AnchorFansRankResponse()
	{
	}

	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.errMsg = _is.readString(1, false);
		this.items = (ArrayList)_is.read(cache_items, 2, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if (this.errMsg != null)
		{
			_os.write(this.errMsg, 1);
		}
		if (this.items != null)
		{
			_os.write(this.items, 2);
		}
	}

	public AnchorFansRankResponse(int errCode, String errMsg, ArrayList<AnchorFansItem> items)
	{
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.items = items;
	}
	
	/**
	 * The single placeholder element tells the reader of tag 2 that the list holds AnchorFansItem
	 * structs.
	 */
	static 
	{
		cache_items.add(new AnchorFansItem());
	} 
}
