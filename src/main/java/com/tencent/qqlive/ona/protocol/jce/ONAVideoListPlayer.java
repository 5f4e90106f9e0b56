/*
 * Holds a video list player's payload and converts it to and from the JCE tagged binary format.
 * readFrom decodes tags 0 to 5 into the public fields, and writeTo encodes them under the same tag
 * numbers, so the two methods must stay in step. The static prototype objects tell the stream
 * which element and struct types to build.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVideoListPlayer extends JceStruct
{

	public ArrayList<VideoInfoPosterItem> items;

	public boolean isAutoPlay;

	public byte adType;

	public byte uiType;

	public AdFocusInfo focusInfo;

	public String adSerialNumber;

	public ONAVideoListPlayer()
	{
		items = null;
		// Defaults matter on decode: an optional primitive read is passed the field's current
		// value, so on a fresh instance whose stream lacks tag 1 or 2, isAutoPlay stays true and
		// adType stays -1.
		isAutoPlay = true;
		adType = -1;
		uiType = 0;
		focusInfo = null;
		adSerialNumber = "";
	}

	public ONAVideoListPlayer(ArrayList<VideoInfoPosterItem> items, boolean isAutoPlay, byte adType, byte uiType, AdFocusInfo focusInfo, String adSerialNumber)
	{
		this.items = null;
		this.isAutoPlay = true;
		this.adType = -1;
		this.uiType = 0;
		this.focusInfo = null;
		this.adSerialNumber = "";
		this.items = items;
		this.isAutoPlay = isAutoPlay;
		this.adType = adType;
		this.uiType = uiType;
		this.focusInfo = focusInfo;
		this.adSerialNumber = adSerialNumber;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		// Tag 0 is read as required, so a stream without it makes the read fail rather than
		// leaving items null.
		items = (ArrayList)stream.read(cache_items, 0, true);
		isAutoPlay = stream.read(isAutoPlay, 1, false);
		adType = stream.read(adType, 2, false);
		uiType = stream.read(uiType, 3, false);
		focusInfo = (AdFocusInfo)stream.read(cache_focusInfo, 4, false);
		adSerialNumber = stream.readString(5, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		// items and the three primitives are written unconditionally, so items must be non-null
		// before encoding; focusInfo and adSerialNumber are simply omitted when null.
		stream.write(items, 0);
		stream.write(isAutoPlay, 1);
		stream.write(adType, 2);
		stream.write(uiType, 3);
		if (focusInfo != null)
		{
			stream.write(focusInfo, 4);
		}
		if (adSerialNumber != null)
		{
			stream.write(adSerialNumber, 5);
		}
	}

	public static ArrayList<VideoInfoPosterItem> cache_items;
	public static AdFocusInfo cache_focusInfo;

	static 
	{
		// The one-element list acts as a type template for decoding the items list; the static
		// block runs at class load, before any readFrom, even though it sits after the methods.
		cache_items = new ArrayList<>();
		VideoInfoPosterItem item = new VideoInfoPosterItem();
		cache_items.add(item);
		cache_focusInfo = new AdFocusInfo();
	}
}
