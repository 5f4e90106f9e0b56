/*
 * Serializable record pairing one bulletin-board video with an optional list of mark labels, using
 * the Jce tag scheme. readFrom and writeTo must stay in step: tag 0 holds verticalVideo and tag 1
 * holds markLabelList. The static cache_ objects are shared templates handed to the reader so it
 * knows what to decode at each tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONARssVerticalVideo extends JceStruct
{
	public static ONABulletinBoardV2 cache_verticalVideo = new ONABulletinBoardV2();
	public static ArrayList<MarkLabel> cache_markLabelList = new ArrayList<MarkLabel>();
	public ONABulletinBoardV2 verticalVideo = null;
	public ArrayList<MarkLabel> markLabelList = null;
	
	public ONARssVerticalVideo()
	{
	
	}
	
	public ONARssVerticalVideo( ONABulletinBoardV2 verticalVideo, ArrayList<MarkLabel> markLabelList )
	{
		this.verticalVideo = verticalVideo;
		this.markLabelList = markLabelList;
	}
	
	public void readFrom( JceInputStream _os )
	{
		this.verticalVideo = (ONABulletinBoardV2)_os.read(cache_verticalVideo, 0, true);
		// Tag 1 is optional, unlike tag 0 above, which is read as required.
		this.markLabelList = (ArrayList<MarkLabel>)_os.read(cache_markLabelList, 1, false);
	}
	
	public void writeTo( JceOutputStream _os )
	{
		_os.write(this.verticalVideo, 0);
		// The label list is optional, so a null list is left out of the stream rather than
		// written.
		if( null != this.markLabelList )
		{
			_os.write(this.markLabelList, 1);
	  	}
	}
	
	/**
	 * Seeds the list template with one MarkLabel so the reader can see the element type for tag 1;
	 * an empty list would carry no element type.
	 */
	static 
	{
		MarkLabel label = new MarkLabel();
		cache_markLabelList.add( label );
	}
}
