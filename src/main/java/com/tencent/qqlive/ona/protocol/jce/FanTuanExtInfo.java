/*
 * Wraps extra data attached to a fan-group item: a source int, an extension string and,
 * optionally, star and video details. Tags 0 and 1 are required on read and always written. Tags 2
 * and 3 are read only if present and written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final  class FanTuanExtInfo extends JceStruct
{

	public FanTuanExtInfo()
	{
		dwFrom = 0;
		strExtInfo = "";
		starInfo = null;
		videoInfo = null;
	}

	public FanTuanExtInfo(int dwFrom, String strExtInfo, STStarInfo starInfo, BasicVideoInfo videoInfo)
	{
		this.dwFrom = 0;
		this.strExtInfo = "";
		this.starInfo = null;
		this.videoInfo = null;
		this.dwFrom = dwFrom;
		this.strExtInfo = strExtInfo;
		this.starInfo = starInfo;
		this.videoInfo = videoInfo;
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		dwFrom = jceinputstream.read(dwFrom, 0, true);
		strExtInfo = jceinputstream.readString(1, true);
		// The static cache objects act as type templates so the reader knows which struct to
		// decode for each tag.
		starInfo = (STStarInfo)jceinputstream.read(cache_starInfo, 2, false);
		videoInfo = (BasicVideoInfo)jceinputstream.read(cache_videoInfo, 3, false);
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(dwFrom, 0);
		jceoutputstream.write(strExtInfo, 1);
		if(starInfo != null)
			jceoutputstream.write(starInfo, 2);
		if(videoInfo != null)
			jceoutputstream.write(videoInfo, 3);
	}
	
	public int dwFrom;
	public String strExtInfo;
	public STStarInfo starInfo;
	public BasicVideoInfo videoInfo;
	/**
	 * Static, so a single template of each type is shared by every instance of this class.
	 */
	public static STStarInfo cache_starInfo = new STStarInfo();
	public static BasicVideoInfo cache_videoInfo = new BasicVideoInfo();
}
