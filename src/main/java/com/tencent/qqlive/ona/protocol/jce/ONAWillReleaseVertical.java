/*
 * Holds a list of upcoming-release posters plus reporting strings, encoded as JCE tags 0 to 2,
 * with the list required. Its layout and tags match ONAWillReleaseHorizontal, so the two are
 * wire-compatible.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAWillReleaseVertical extends JceStruct
{

	public ArrayList<WillReleasePoster> willReleasePosterList;

	public String reportParams;

	public String reportKey;

	public ONAWillReleaseVertical()
	{
		willReleasePosterList = null;
		reportParams = "";
		reportKey = "";
	}

	public ONAWillReleaseVertical(ArrayList<WillReleasePoster> willReleasePosterList, String reportParams, String reportKey)
	{
		this.willReleasePosterList = null;
		this.reportParams = "";
		this.reportKey = "";
		this.willReleasePosterList = willReleasePosterList;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		// Decoding fails if tag 0 is absent; the report strings are optional.
		willReleasePosterList = (ArrayList)stream.read(cache_willReleasePosterList, 0, true);
		reportParams = stream.readString(1, false);
		reportKey = stream.readString(2, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		// willReleasePosterList must be set before encoding because it is written unguarded.
		stream.write(willReleasePosterList, 0);
		if (reportParams != null)
		{
			stream.write(reportParams, 1);
		}
		if (reportKey != null)
		{
			stream.write(reportKey, 2);
		}
	}

	public static ArrayList<WillReleasePoster> cache_willReleasePosterList;

	static 
	{
		// The single prototype element fixes the list's element type for decoding.
		cache_willReleasePosterList = new ArrayList<>();
		WillReleasePoster poster = new WillReleasePoster();
		cache_willReleasePosterList.add(poster);
	}
}
