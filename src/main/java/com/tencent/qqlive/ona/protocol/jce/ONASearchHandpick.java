/*
 * Jce record for a picked search result. It holds a required Poster at tag 0, an optional
 * IconTagText at tag 1 and two optional report strings at tags 2 and 3. writeTo mirrors these
 * tags, always writing poster and skipping null optional fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASearchHandpick extends JceStruct
{
	/**
	 * Shared type templates passed to read for tags 0 and 1; they hold no data of any one
	 * instance.
	 */
	public static Poster cache_poster = new Poster();
	public static IconTagText cache_tagText = new IconTagText();
	public Poster poster = null;
	public IconTagText tagText = null;
	public String reportKey = "";
	public String reportParams = "";
	
	public ONASearchHandpick()
	{
	
	}
	
	public ONASearchHandpick( Poster poster, IconTagText tagText, String reportKey, String reportParams )
	{
		this.poster = poster;
		this.tagText = tagText;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}
	
	public void readFrom( JceInputStream _os )
	{
		this.poster = (Poster)_os.read(cache_poster, 0, true);
		this.tagText = (IconTagText)_os.read(cache_tagText, 1, false);
		this.reportKey = _os.readString(2, false);
		this.reportParams = _os.readString(3, false);
	}
	
	public void writeTo( JceOutputStream _os )
	{
		// There is no null check for poster, since tag 0 is required on read.
		_os.write(this.poster, 0);
		if( null != this.tagText )
		{
			_os.write(this.tagText, 1);
	  	}
		if( null != this.reportKey )
		{
			_os.write(this.reportKey, 2);
	  	}
		if( null != this.reportParams )
		{
			_os.write(this.reportParams, 3);
	  	}
	}
	
}
