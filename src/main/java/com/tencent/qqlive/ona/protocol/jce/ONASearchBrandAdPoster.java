/*
 * Jce record for an ad poster in search results. A required orderId string sits at tag 0, followed
 * by ten optional fields at tags 1 to 10: mostly nested ad structs, plus title, adCookie, adStyle
 * and searchInfo. readFrom decodes each nested struct using the matching static cache_ instance as
 * its type template. writeTo mirrors the same tag numbers, writes orderId and adStyle
 * unconditionally, and skips any other field that is null. The reference fields are annotated
 * @Nullable, so callers should null-check them before use.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASearchBrandAdPoster extends JceStruct
{
	/**
	 * serialVersionUID for Java serialization of this class. Changing it makes instances
	 * serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 0L;
	/**
	 * Static templates shared by all instances. Each is passed to read only to tell the reader
	 * which struct type to decode at its tag, and none of them is written out by writeTo.
	 */
	public static AdcPoster cache_poster = new AdcPoster();
	public static AdActionButtonInfo cache_actionButtonInfo = new AdActionButtonInfo();
	public static AdInSideVideoExposureItem cache_exposureItem = new AdInSideVideoExposureItem();
	public static AdShareItem cache_shareItem = new AdShareItem();
	public static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
	public static AdPositionItem cache_positionItem = new AdPositionItem();
	public static SearchInfo cache_searchInfo = new SearchInfo();
	@Nullable
	public String orderId = "";
	@Nullable
	public AdcPoster poster = null;
	@Nullable
	public String title = "";
	@Nullable
	public AdActionButtonInfo actionButtonInfo = null;
	@Nullable
	public AdInSideVideoExposureItem exposureItem = null;
	@Nullable
	public AdShareItem shareItem = null;
	@Nullable
	public AdInSideExtraReportItem extraReportItem = null;
	@Nullable
	public AdPositionItem positionItem = null;
	@Nullable
	public String adCookie = "";
	public int adStyle = 0;
	@Nullable
	public SearchInfo searchInfo = null;
	
	public ONASearchBrandAdPoster()
	{
	
	}
	
	public ONASearchBrandAdPoster( @Nullable String orderId, @Nullable AdcPoster poster, @Nullable String title, @Nullable AdActionButtonInfo actionButtonInfo, @Nullable AdInSideVideoExposureItem exposureItem, @Nullable AdShareItem shareItem, @Nullable AdInSideExtraReportItem extraReportItem, @Nullable AdPositionItem positionItem, @Nullable String adCookie, int adStyle, @Nullable SearchInfo searchInfo )
	{
		this.orderId = orderId;
		this.poster = poster;
		this.title = title;
		this.actionButtonInfo = actionButtonInfo;
		this.exposureItem = exposureItem;
		this.shareItem = shareItem;
		this.extraReportItem = extraReportItem;
		this.positionItem = positionItem;
		this.adCookie = adCookie;
		this.adStyle = adStyle;
		this.searchInfo = searchInfo;
	}
	
	public void readFrom( JceInputStream _os )
	{
		// orderId is the only field read as required; tags 1 to 10 are all optional.
		this.orderId = _os.readString(0, true);
		this.poster = (AdcPoster)_os.read(cache_poster, 1, false);
		this.title = _os.readString(2, false);
		this.actionButtonInfo = (AdActionButtonInfo)_os.read(cache_actionButtonInfo, 3, false);
		this.exposureItem = (AdInSideVideoExposureItem)_os.read(cache_exposureItem, 4, false);
		this.shareItem = (AdShareItem)_os.read(cache_shareItem, 5, false);
		this.extraReportItem = (AdInSideExtraReportItem)_os.read(cache_extraReportItem, 6, false);
		this.positionItem = (AdPositionItem)_os.read(cache_positionItem, 7, false);
		this.adCookie = _os.readString(8, false);
		// adStyle keeps its current value, 0 on a new object, when tag 9 is absent.
		this.adStyle = _os.read(this.adStyle, 9, false);
		this.searchInfo = (SearchInfo)_os.read(cache_searchInfo, 10, false);
	}
	
	public void writeTo( JceOutputStream _os )
	{
		// Written without a null check, matching its required read at tag 0.
		_os.write(this.orderId, 0);
		if( null != this.poster )
		{
			_os.write(this.poster, 1);
	  	}
		if( null != this.title )
		{
			_os.write(this.title, 2);
	  	}
		if( null != this.actionButtonInfo )
		{
			_os.write(this.actionButtonInfo, 3);
	  	}
		if( null != this.exposureItem )
		{
			_os.write(this.exposureItem, 4);
	  	}
		if( null != this.shareItem )
		{
			_os.write(this.shareItem, 5);
	  	}
		if( null != this.extraReportItem )
		{
			_os.write(this.extraReportItem, 6);
	  	}
		if( null != this.positionItem )
		{
			_os.write(this.positionItem, 7);
	  	}
		if( null != this.adCookie )
		{
			_os.write(this.adCookie, 8);
	  	}
		// adStyle is a primitive, so it is written every time, even when 0, and a stream from
		// writeTo always contains tag 9.
		_os.write(this.adStyle, 9);
		if( null != this.searchInfo )
		{
			_os.write(this.searchInfo, 10);
	  	}
	}
	
}
