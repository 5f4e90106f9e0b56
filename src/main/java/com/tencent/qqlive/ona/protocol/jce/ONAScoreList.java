/*
 * Jce record for a scored list. uiType and scoreList are required at tags 0 and 1, followed by
 * optional leftImgUrl, action and report strings at tags 2 to 5. writeTo emits the two required
 * fields unconditionally and skips each optional one that is null, so a null action or string is
 * simply absent from the stream.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAScoreList extends JceStruct
{
	public static ArrayList<ScoreListItem> cache_scoreList = new ArrayList<ScoreListItem>();
	public static Action cache_action = new Action();
	public int uiType = 0;
	public ArrayList<ScoreListItem> scoreList = null;
	public String leftImgUrl = "";
	public Action action = null;
	public String reportKey = "";
	public String reportParams = "";
	
	public ONAScoreList()
	{
	
	}
	
	public ONAScoreList( int uiType, ArrayList<ScoreListItem> scoreList, String leftImgUrl, Action action, String reportKey, String reportParams )
	{
		this.uiType = uiType;
		this.scoreList = scoreList;
		this.leftImgUrl = leftImgUrl;
		this.action = action;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}
	
	public void readFrom( JceInputStream _os )
	{
		// uiType's current value, 0 for a new instance, is handed to the reader as the default.
		this.uiType = _os.read(this.uiType, 0, true);
		this.scoreList = (ArrayList<ScoreListItem>)_os.read(cache_scoreList, 1, true);
		this.leftImgUrl = _os.readString(2, false);
		// cache_action only serves as the type template passed to read for tag 3; it holds no data
		// of this instance.
		this.action = (Action)_os.read(cache_action, 3, false);
		this.reportKey = _os.readString(4, false);
		this.reportParams = _os.readString(5, false);
	}
	
	public void writeTo( JceOutputStream _os )
	{
		_os.write(this.uiType, 0);
		_os.write(this.scoreList, 1);
		if( null != this.leftImgUrl )
		{
			_os.write(this.leftImgUrl, 2);
	  	}
		if( null != this.action )
		{
			_os.write(this.action, 3);
	  	}
		if( null != this.reportKey )
		{
			_os.write(this.reportKey, 4);
	  	}
		if( null != this.reportParams )
		{
			_os.write(this.reportParams, 5);
	  	}
	}
	
	/**
	 * A single ScoreListItem gives the tag 1 list template its element type.
	 */
	static 
	{
		ScoreListItem item = new ScoreListItem();
		cache_scoreList.add( item );
	}
}
