/*
 * Jce record for a rotating tips strip. It holds a required ActionBarInfo list at tag 0, optional
 * scrollTime and stopTime ints at tags 1 and 2, and optional report strings at tags 3 and 4.
 * Reading and writing use the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAScrollTips extends JceStruct
{
	public static ArrayList<ActionBarInfo> cache_items = new ArrayList<ActionBarInfo>();
	public ArrayList<ActionBarInfo> items = null;
	public int scrollTime = 0;
	public int stopTime = 0;
	public String reportKey = "";
	public String reportParams = "";
	
	public ONAScrollTips()
	{
	
	}
	
	public ONAScrollTips( ArrayList<ActionBarInfo> items, int scrollTime, int stopTime, String reportKey, String reportParams )
	{
		this.items = items;
		this.scrollTime = scrollTime;
		this.stopTime = stopTime;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}
	
	public void readFrom( JceInputStream _os )
	{
		this.items = (ArrayList<ActionBarInfo>)_os.read(cache_items, 0, true);
		// Both timing ints are optional on read, and each falls back to its current value, which
		// is 0 for a new object.
		this.scrollTime = _os.read(this.scrollTime, 1, false);
		this.stopTime = _os.read(this.stopTime, 2, false);
		this.reportKey = _os.readString(3, false);
		this.reportParams = _os.readString(4, false);
	}
	
	public void writeTo( JceOutputStream _os )
	{
		_os.write(this.items, 0);
		// Unlike the strings, the ints are written even when they are 0, so a written stream
		// always carries tags 1 and 2.
		_os.write(this.scrollTime, 1);
		_os.write(this.stopTime, 2);
		if( null != this.reportKey )
		{
			_os.write(this.reportKey, 3);
	  	}
		if( null != this.reportParams )
		{
			_os.write(this.reportParams, 4);
	  	}
	}
	
	/**
	 * Element template for cache_items, the list decoded at tag 0.
	 */
	static 
	{
		ActionBarInfo info = new ActionBarInfo();
		cache_items.add( info );
	}
}
