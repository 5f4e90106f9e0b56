/*
 * Jce record for a feed item in search results. A required title sits at tag 0, followed by
 * optional tag text, an image URL list, a video poster, an action, report data, a long time,
 * uiType, content and a photo list at tags 1 to 9. readFrom decodes the lists and structs using
 * the static cache_ templates. writeTo writes the same tags, skipping null references while always
 * writing time and uiType.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchDokiFeed extends JceStruct
{
	public static IconTagText cache_tagTexts = new IconTagText();
	/**
	 * Unlike the other templates, cache_imageUrls and cache_photos are created in the static
	 * blocks at the end of the class. Each holds one element so the reader knows the list's
	 * element type.
	 */
	public static ArrayList<String> cache_imageUrls;
	public static SimplePoster cache_videoPoster = new SimplePoster();
	public static Action cache_action = new Action();
	public static ExtraReportKV cache_report = new ExtraReportKV();
	public static ArrayList<CircleMsgImageUrl> cache_photos;
	public String title = "";
	public IconTagText tagTexts = null;
	public ArrayList<String> imageUrls = null;
	public SimplePoster videoPoster = null;
	public Action action = null;
	public ExtraReportKV report = null;
	/**
	 * Defaults to 0L and keeps its current value when tag 6 is absent on read.
	 */
	public long time = 0L;
	public int uiType = 0;
	public String content = "";
	public ArrayList<CircleMsgImageUrl> photos = null;
	
	public ONASearchDokiFeed()
	{
	
	}
	
	public ONASearchDokiFeed( String title, IconTagText tagTexts, ArrayList<String> imageUrls, SimplePoster videoPoster, Action action, ExtraReportKV report, long time, int uiType, String content, ArrayList<CircleMsgImageUrl> photos )
	{
		this.title = title;
		this.tagTexts = tagTexts;
		this.imageUrls = imageUrls;
		this.videoPoster = videoPoster;
		this.action = action;
		this.report = report;
		this.time = time;
		this.uiType = uiType;
		this.content = content;
		this.photos = photos;
	}
	
	public void readFrom( JceInputStream _os )
	{
		// title is the only required tag; all later ones may be absent.
		this.title = _os.readString(0, true);
		this.tagTexts = (IconTagText)_os.read(cache_tagTexts, 1, false);
		this.imageUrls = (ArrayList<String>)_os.read(cache_imageUrls, 2, false);
		this.videoPoster = (SimplePoster)_os.read(cache_videoPoster, 3, false);
		this.action = (Action)_os.read(cache_action, 4, false);
		this.report = (ExtraReportKV)_os.read(cache_report, 5, false);
		this.time = _os.read(this.time, 6, false);
		this.uiType = _os.read(this.uiType, 7, false);
		this.content = _os.readString(8, false);
		this.photos = (ArrayList<CircleMsgImageUrl>)_os.read(cache_photos, 9, false);
	}
	
	public void writeTo( JceOutputStream _os )
	{
		_os.write(this.title, 0);
		if( null != this.tagTexts )
		{
			_os.write(this.tagTexts, 1);
	  	}
		if( null != this.imageUrls )
		{
			_os.write(this.imageUrls, 2);
	  	}
		if( null != this.videoPoster )
		{
			_os.write(this.videoPoster, 3);
	  	}
		if( null != this.action )
		{
			_os.write(this.action, 4);
	  	}
		if( null != this.report )
		{
			_os.write(this.report, 5);
	  	}
		_os.write(this.time, 6);
		_os.write(this.uiType, 7);
		if( null != this.content )
		{
			_os.write(this.content, 8);
	  	}
		if( null != this.photos )
		{
			_os.write(this.photos, 9);
	  	}
	}
	
	/**
	 * Static blocks run in textual order after the field initializers above, so both list
	 * templates are filled during class initialization, before any readFrom call can use them.
	 */
	static 
	{
		cache_imageUrls = new ArrayList<String>();
		String url = "";
		cache_imageUrls.add( url );
	}
	
	/**
	 * One CircleMsgImageUrl serves as the element template for the photo list at tag 9.
	 */
	static 
	{
		cache_photos = new ArrayList<CircleMsgImageUrl>();
		CircleMsgImageUrl photo = new CircleMsgImageUrl();
		cache_photos.add( photo );
	}
}
