/*
 * Jce record for a search result card with thirteen fields at tags 0 to 12: seven display strings,
 * a nested Action and VRSSItem, the ints type and rankType, an ActionBarInfo and an
 * ElementReportData. Every tag is read as optional, so a stream missing any of them still decodes,
 * and the ints then keep their defaults. writeTo follows the same tag order, skipping null
 * references and always writing the two ints.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASearchCpCard extends JceStruct
{
	/**
	 * Type templates for the four nested structs. They are shared statics passed to read, not
	 * per-card data.
	 */
	public static Action cache_action = new Action();
	public static VRSSItem cache_vRSSItem = new VRSSItem();
	public static ActionBarInfo cache_actionBarInfo = new ActionBarInfo();
	public static ElementReportData cache_elementReportData = new ElementReportData();
	public String headImg = "";
	public String bgImg = "";
	public String markImg = "";
	public String rankTitle = "";
	public String firstLine = "";
	public String secondLine = "";
	public String popular = "";
	public Action action = null;
	public VRSSItem vRSSItem = null;
	public int type = 0;
	public int rankType = 0;
	public ActionBarInfo actionBarInfo = null;
	public ElementReportData elementReportData = null;
	
	public ONASearchCpCard()
	{
	
	}
	
	public ONASearchCpCard( String headImg, String bgImg, String markImg, String rankTitle, String firstLine, String secondLine, String popular, Action action, VRSSItem vRSSItem, int type, int rankType, ActionBarInfo actionBarInfo, ElementReportData elementReportData )
	{
		this.headImg = headImg;
		this.bgImg = bgImg;
		this.markImg = markImg;
		this.rankTitle = rankTitle;
		this.firstLine = firstLine;
		this.secondLine = secondLine;
		this.popular = popular;
		this.action = action;
		this.vRSSItem = vRSSItem;
		this.type = type;
		this.rankType = rankType;
		this.actionBarInfo = actionBarInfo;
		this.elementReportData = elementReportData;
	}
	
	public void readFrom( JceInputStream _os )
	{
		this.headImg = _os.readString(0, false);
		this.bgImg = _os.readString(1, false);
		this.markImg = _os.readString(2, false);
		this.rankTitle = _os.readString(3, false);
		this.firstLine = _os.readString(4, false);
		this.secondLine = _os.readString(5, false);
		this.popular = _os.readString(6, false);
		this.action = (Action)_os.read(cache_action, 7, false);
		this.vRSSItem = (VRSSItem)_os.read(cache_vRSSItem, 8, false);
		// type and rankType fall back to their current values when tags 9 and 10 are missing.
		this.type = _os.read(this.type, 9, false);
		this.rankType = _os.read(this.rankType, 10, false);
		this.actionBarInfo = (ActionBarInfo)_os.read(cache_actionBarInfo, 11, false);
		this.elementReportData = (ElementReportData)_os.read(cache_elementReportData, 12, false);
	}
	
	public void writeTo( JceOutputStream _os )
	{
		// A null string is left out of the stream entirely rather than written as empty; the same
		// applies to each string and struct below.
		if( null != this.headImg )
		{
			_os.write(this.headImg, 0);
	  	}
		if( null != this.bgImg )
		{
			_os.write(this.bgImg, 1);
	  	}
		if( null != this.markImg )
		{
			_os.write(this.markImg, 2);
	  	}
		if( null != this.rankTitle )
		{
			_os.write(this.rankTitle, 3);
	  	}
		if( null != this.firstLine )
		{
			_os.write(this.firstLine, 4);
	  	}
		if( null != this.secondLine )
		{
			_os.write(this.secondLine, 5);
	  	}
		if( null != this.popular )
		{
			_os.write(this.popular, 6);
	  	}
		if( null != this.action )
		{
			_os.write(this.action, 7);
	  	}
		if( null != this.vRSSItem )
		{
			_os.write(this.vRSSItem, 8);
	  	}
		// The two ints sit between the optional structs and are always written, even at 0.
		_os.write(this.type, 9);
		_os.write(this.rankType, 10);
		if( null != this.actionBarInfo )
		{
			_os.write(this.actionBarInfo, 11);
	  	}
		if( null != this.elementReportData )
		{
			_os.write(this.elementReportData, 12);
	  	}
	}
	
}
