/*
 * Jce record holding a required list of ActionBarInfo entries, a required int type and two
 * optional report strings. readFrom and writeTo use tags 0 to 3 in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASchoolList extends JceStruct
{
	public static ArrayList<ActionBarInfo> cache_schoolList = new ArrayList<ActionBarInfo>();
	public ArrayList<ActionBarInfo> schoolList = null;
	public int type = 0;
	public String reportKey = "";
	public String reportParams = "";
	
	public ONASchoolList()
	{
	
	}
	
	public ONASchoolList( ArrayList<ActionBarInfo> schoolList, int type, String reportKey, String reportParams )
	{
		this.schoolList = schoolList;
		this.type = type;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}
	
	public void readFrom( JceInputStream _os )
	{
		this.schoolList = (ArrayList<ActionBarInfo>)_os.read(cache_schoolList, 0, true);
		// The current type value is passed as the reader's default, and tag 1 is marked required,
		// unlike the two strings after it.
		this.type = _os.read(this.type, 1, true);
		this.reportKey = _os.readString(2, false);
		this.reportParams = _os.readString(3, false);
	}
	
	public void writeTo( JceOutputStream _os )
	{
		_os.write(this.schoolList, 0);
		// An int has no null state, so type is written every time, even when it is 0.
		_os.write(this.type, 1);
		if( null != this.reportKey )
		{
			_os.write(this.reportKey, 2);
	  	}
		if( null != this.reportParams )
		{
			_os.write(this.reportParams, 3);
	  	}
	}
	
	/**
	 * Adds one ActionBarInfo as the element template for the list decoded at tag 0.
	 */
	static 
	{
		ActionBarInfo info = new ActionBarInfo();
		cache_schoolList.add( info );
	}
}
