/*
 * Carries a request to cut a clip from a video, as a JCE struct with fourteen tagged fields
 * numbered 0 through 13. readFrom fills the fields from a JceInputStream, and writeTo emits them
 * in the same tag order. Each field must keep the same tag in both methods, or a peer would decode
 * a value into the wrong field. Only vid, startMs and endMs (tags 0 to 2) are required on read.
 * writeTo skips the optional object fields when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class VideoSplitRequest extends JceStruct
{
	/**
	 * Static, so all instances share this one map when reading. It holds a single placeholder
	 * entry whose key and value types tell the reader how to decode the map at tag 4.
	 */
	public static Map<String, VideoGraffity> cache_graffiti;
	public String vid;

	public int startMs;

	public int endMs;

	public int defn;

	/**
	 * Stays null unless it is passed in or read. While it is null, writeTo omits tag 4 entirely.
	 */
	public Map<String, VideoGraffity> graffiti;

	public String script;

	public String cid;

	public String pid;

	public String zid;

	public String columnId;

	public String title;

	public String subtitle;

	public String miniVid;

	public int splitType;

	static
	{
		cache_graffiti = new HashMap<String, VideoGraffity>();
		VideoGraffity videoGraffity = new VideoGraffity();
		cache_graffiti.put("", videoGraffity);
	}

	public VideoSplitRequest()
	{
		this.vid = "";
		this.startMs = 0;
		this.endMs = 0;
		this.defn = 0;
		this.graffiti = null;
		this.script = "";
		this.cid = "";
		this.pid = "";
		this.zid = "";
		this.columnId = "";
		this.title = "";
		this.subtitle = "";
		this.miniVid = "";
		this.splitType = 0;
	}

	/**
	 * Every field is first reset to its default and then overwritten by the matching argument. A
	 * null argument therefore leaves the field null rather than the empty-string default, and
	 * writeTo then skips that tag.
	 */
	public VideoSplitRequest(String vid, int startMs, int endMs, int defn, Map<String, VideoGraffity> graffiti, String script, String cid, String pid, String zid, String columnId, String title, String subtitle, String miniVid, int splitType)
	{
		this.vid = "";
		this.startMs = 0;
		this.endMs = 0;
		this.defn = 0;
		this.graffiti = null;
		this.script = "";
		this.cid = "";
		this.pid = "";
		this.zid = "";
		this.columnId = "";
		this.title = "";
		this.subtitle = "";
		this.miniVid = "";
		this.splitType = 0;
		this.vid = vid;
		this.startMs = startMs;
		this.endMs = endMs;
		this.defn = defn;
		this.graffiti = graffiti;
		this.script = script;
		this.cid = cid;
		this.pid = pid;
		this.zid = zid;
		this.columnId = columnId;
		this.title = title;
		this.subtitle = subtitle;
		this.miniVid = miniVid;
		this.splitType = splitType;
	}

	/**
	 * Reads tags in ascending order. A stream that lacks tag 0, 1 or 2 fails the read because
	 * those are marked required. Each int read passes the field's current value as the fallback
	 * for a missing tag.
	 */
	public void readFrom(JceInputStream jceInputStream)
	{
		this.vid = jceInputStream.readString(0, true);
		this.startMs = jceInputStream.read(this.startMs, 1, true);
		this.endMs = jceInputStream.read(this.endMs, 2, true);
		this.defn = jceInputStream.read(this.defn, 3, false);
		// The raw Map cast drops the generic type; the entries are decoded to the types given by
		// the placeholder in cache_graffiti.
		this.graffiti = ((Map)jceInputStream.read(cache_graffiti, 4, false));
		this.script = jceInputStream.readString(5, false);
		this.cid = jceInputStream.readString(6, false);
		this.pid = jceInputStream.readString(7, false);
		this.zid = jceInputStream.readString(8, false);
		this.columnId = jceInputStream.readString(9, false);
		this.title = jceInputStream.readString(10, false);
		this.subtitle = jceInputStream.readString(11, false);
		this.miniVid = jceInputStream.readString(12, false);
		this.splitType = jceInputStream.read(this.splitType, 13, false);
	}

	/**
	 * vid and the int fields at tags 0 to 3 and 13 are written unconditionally, so defn and
	 * splitType are sent even at their default 0. Tags 4 to 12 are written only when non-null.
	 */
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.vid, 0);
		jceOutputStream.write(this.startMs, 1);
		jceOutputStream.write(this.endMs, 2);
		jceOutputStream.write(this.defn, 3);
		if (this.graffiti != null)
		{
			jceOutputStream.write(this.graffiti, 4);
		}
		if (this.script != null)
		{
			jceOutputStream.write(this.script, 5);
		}
		if (this.cid != null)
		{
			jceOutputStream.write(this.cid, 6);
		}
		if (this.pid != null)
		{
			jceOutputStream.write(this.pid, 7);
		}
		if (this.zid != null)
		{
			jceOutputStream.write(this.zid, 8);
		}
		if (this.columnId != null)
		{
			jceOutputStream.write(this.columnId, 9);
		}
		if (this.title != null)
		{
			jceOutputStream.write(this.title, 10);
		}
		if (this.subtitle != null)
		{
			jceOutputStream.write(this.subtitle, 11);
		}
		if (this.miniVid != null)
		{
			jceOutputStream.write(this.miniVid, 12);
		}
		jceOutputStream.write(this.splitType, 13);
	}
}
