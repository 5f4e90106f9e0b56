/*
 * Holds the header of a ranking page: a list of tabs, a background URL and two optional report
 * strings, on JCE tags 0 to 3. readFrom and writeTo mirror each other tag for tag. cache_tabList
 * is seeded with one RankTabListItem in the static block and serves as the element-type template
 * when tag 0 is decoded.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RankHeadData extends JceStruct
{
	public static ArrayList<RankTabListItem> cache_tabList = new ArrayList<RankTabListItem>();
	public ArrayList<RankTabListItem> tabList = null;
	public String backgroundUrl = "";
	public String reportKey = "";
	public String reportParams = "";
	
	static
	{
		RankTabListItem rankTabListItem = new RankTabListItem();
		cache_tabList.add(rankTabListItem);
	}
	
	public RankHeadData()
	{
		tabList = null;
		backgroundUrl = "";
		reportKey = "";
		reportParams = "";
	}
	
	public RankHeadData(ArrayList<RankTabListItem> tabList, String backgroundUrl, String reportKey, String reportParams)
	{
		this.tabList = tabList;
		this.backgroundUrl = backgroundUrl;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}
	
	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		// tabList and backgroundUrl are both required tags, so a stream missing either one fails
		// to decode.
		this.tabList = ((ArrayList<RankTabListItem>)jceInputStream.read(cache_tabList, 0, true));
		this.backgroundUrl = jceInputStream.readString(1, true);
		this.reportKey = jceInputStream.readString(2, false);
		this.reportParams = jceInputStream.readString(3, false);
	}
	
	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// Tags 0 and 1 are written unconditionally, and tabList is null after the no-argument
		// constructor, so it must be set before serialising.
		jceOutputStream.write(this.tabList, 0);
		jceOutputStream.write(this.backgroundUrl, 1);
		if (this.reportKey != null) {
			jceOutputStream.write(this.reportKey, 2);
		}
		if (this.reportParams != null) {
			jceOutputStream.write(this.reportParams, 3);
		}
	}
}
