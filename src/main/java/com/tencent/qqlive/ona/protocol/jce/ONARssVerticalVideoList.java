/*
 * Jce-serializable wrapper around a required list of ONARssVerticalVideo entries plus two optional
 * report strings. Tags 0 to 2 map to videoList, reportKey and reportParams in both readFrom and
 * writeTo, so renumbering one side breaks decoding on the other.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONARssVerticalVideoList extends JceStruct
{
	public static ArrayList<ONARssVerticalVideo> cache_videoList = new ArrayList<ONARssVerticalVideo>();
	public ArrayList<ONARssVerticalVideo> videoList = null;
	public String reportKey = "";
	public String reportParams = "";
	
	public ONARssVerticalVideoList()
	{
	
	}
	
	public ONARssVerticalVideoList( ArrayList<ONARssVerticalVideo> videoList, String reportKey, String reportParams )
	{
		this.videoList = videoList;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}
	
	public void readFrom( JceInputStream _os )
	{
		this.videoList = (ArrayList<ONARssVerticalVideo>)_os.read(cache_videoList, 0, true);
		this.reportKey = _os.readString(1, false);
		this.reportParams = _os.readString(2, false);
	}
	
	public void writeTo( JceOutputStream _os )
	{
		// videoList is written with no null check, matching its required read at tag 0.
		_os.write(this.videoList, 0);
		if( null != this.reportKey )
		{
			_os.write(this.reportKey, 1);
	  	}
		if( null != this.reportParams )
		{
			_os.write(this.reportParams, 2);
	  	}
	}
	
	/**
	 * One placeholder ONARssVerticalVideo in cache_videoList gives the reader the element type for
	 * tag 0. The list is static and shared by every instance.
	 */
	static 
	{
		ONARssVerticalVideo video = new ONARssVerticalVideo();
		cache_videoList.add( video );
	}
}
