/*
 * Describes an interactive video: an int type, an optional poster, a list of string keys, a flag
 * and a URL, under JCE tags 0 to 4. Every tag is optional on read. writeTo skips the poster, list
 * and URL when null, so a reader finds those tags absent. A missing type or hideStoryLine tag
 * keeps the field at its current value.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class InteractVideoInfo extends JceStruct
{
	/**
	 * Prototypes used only to tell readFrom the struct type for tag 1 and, through the list's
	 * single element added below, the element type for tag 2.
	 */
	public static Poster cache_interactivePoster = new Poster();
	public static ArrayList<String> cache_jumpMaskDatakey;
	public int type = 0;
	public Poster interactivePoster = null;
	public ArrayList<String> jumpMaskDatakey = null;
	public boolean hideStoryLine = false;
	public String interactiveUrl = "";

	public InteractVideoInfo()
	{
	}

	public InteractVideoInfo(int type, Poster interactivePoster, ArrayList<String> jumpMaskDatakey, boolean hideStoryLine, String interactiveUrl)
	{
		this.type = type;
		this.interactivePoster = interactivePoster;
		this.jumpMaskDatakey = jumpMaskDatakey;
		this.hideStoryLine = hideStoryLine;
		this.interactiveUrl = interactiveUrl;
	}

	public void readFrom(JceInputStream readIs)
	{
		this.type = readIs.read(this.type, 0, false);
		this.interactivePoster = (Poster)readIs.read(cache_interactivePoster, 1, false);
		this.jumpMaskDatakey = (ArrayList<String>)readIs.read(cache_jumpMaskDatakey, 2, false);
		this.hideStoryLine = readIs.read(this.hideStoryLine, 3, false);
		this.interactiveUrl = readIs.readString(4, false);
	}

	public void writeTo(JceOutputStream writeOs)
	{
		writeOs.write(this.type, 0);
		if (this.interactivePoster != null)
		{
			writeOs.write(this.interactivePoster, 1);
		}
		if (this.jumpMaskDatakey != null)
		{
			writeOs.write(this.jumpMaskDatakey, 2);
		}
		// The flag is always written, even when false, unlike the nullable fields around it.
		writeOs.write(this.hideStoryLine, 3);
		if (this.interactiveUrl != null)
		{
			writeOs.write(this.interactiveUrl, 4);
		}
	}

	static
	{
		// The single element is what carries the element type, String, for decoding tag 2.
		cache_jumpMaskDatakey = new ArrayList();
		cache_jumpMaskDatakey.add("");
	}
}
