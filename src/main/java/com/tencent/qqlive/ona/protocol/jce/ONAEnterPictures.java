/*
 * Holds two lists of ActionBarInfo items plus report strings, a show limit and a bottom-space
 * flag, and converts them to and from a JCE stream by numbered tags 0 to 6. readFrom and writeTo
 * must keep matching tag numbers and types. Only tag 0 is required, and the static cache lists
 * give the reader an element type for each list field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAEnterPictures extends JceStruct
{
	public ArrayList<ActionBarInfo> items = null;
	public String reportKey = "";
	public String reportParams = "";
	public int limitShowCount = 0;
	/**
	 * Defaults to true; since readFrom passes the current value as the default, a stream without
	 * tag 4 leaves it true on a fresh instance.
	 */
	public boolean hasBottomSpace = true;
	public ArrayList<ExtraReportKV> extraReportKVs = null;
	public ArrayList<ActionBarInfo> nonVipItems = null;

	public ONAEnterPictures()
	{
	}

	public ONAEnterPictures(ArrayList<ActionBarInfo> items, String reportKey, String reportParams, int limitShowCount, boolean hasBottomSpace, ArrayList<ExtraReportKV> extraReportKVs, ArrayList<ActionBarInfo> nonVipItems)
	{
		this.items = items;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.limitShowCount = limitShowCount;
		this.hasBottomSpace = hasBottomSpace;
		this.extraReportKVs = extraReportKVs;
		this.nonVipItems = nonVipItems;
	}

	/**
	 * Runs before the field declarations below in textual order. Assigning those fields here is
	 * legal because they have no initializer, and adding one such as = null at the declaration
	 * would overwrite the lists built here.
	 */
	static
	{
		cache_items = new ArrayList<ActionBarInfo>();
		ActionBarInfo localActionBarInfo = new ActionBarInfo();
		ONAEnterPictures.cache_items.add(localActionBarInfo);
		cache_extraReportKVs = new ArrayList<ExtraReportKV>();
		ExtraReportKV localExtraReportKV = new ExtraReportKV();
		ONAEnterPictures.cache_extraReportKVs.add(localExtraReportKV);
		cache_nonVipItems = new ArrayList<ActionBarInfo>();
		ActionBarInfo actionBarInfo1 = new ActionBarInfo();
		ONAEnterPictures.cache_nonVipItems.add(actionBarInfo1);
	}

	public void readFrom(JceInputStream paramJceInputStream)
	{
		// Required tag 0: the one-element cache list only tells the reader to build ActionBarInfo
		// elements.
		this.items = ((ArrayList) paramJceInputStream.read(cache_items, 0, true));
		this.reportKey = paramJceInputStream.readString(1, false);
		this.reportParams = paramJceInputStream.readString(2, false);
		this.limitShowCount = paramJceInputStream.read(this.limitShowCount, 3, false);
		this.hasBottomSpace = paramJceInputStream.read(this.hasBottomSpace, 4, false);
		extraReportKVs = (ArrayList<ExtraReportKV>)paramJceInputStream.read(cache_extraReportKVs, 5, false);
		nonVipItems = (ArrayList<ActionBarInfo>)paramJceInputStream.read(cache_nonVipItems, 6, false);
	}

	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		// Written without a null check, matching the required read of tag 0.
		paramJceOutputStream.write(this.items, 0);
		if (this.reportKey != null)
			paramJceOutputStream.write(this.reportKey, 1);
		if (this.reportParams != null)
			paramJceOutputStream.write(this.reportParams, 2);
		paramJceOutputStream.write(this.limitShowCount, 3);
		paramJceOutputStream.write(this.hasBottomSpace, 4);
		if (this.extraReportKVs != null)
			paramJceOutputStream.write(this.extraReportKVs, 5);
		if (this.nonVipItems != null)
			paramJceOutputStream.write(this.nonVipItems, 6);
	}

	public static ArrayList<ActionBarInfo> cache_items;
	public static ArrayList<ExtraReportKV> cache_extraReportKVs;
	public static ArrayList<ActionBarInfo> cache_nonVipItems;
}
