/*
 * Describes one tab in a ranking header: a title, colour strings for the normal and selected
 * states, a data key, two report strings and a selected flag, on JCE tags 0 to 6. Only the title
 * is required. writeTo skips null strings but always writes the boolean, and readFrom reads the
 * tags back in ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RankTabListItem extends JceStruct
{
	public String title = "";
	public String titleNormalColor = "";
	public String titleSelectColor = "";
	public String tabDataKey = "";
	public String reportKey = "";
	public String reportParams = "";
	/**
	 * Defaults to true, and readFrom passes the current value as the fallback, so a decoded tab
	 * with no tag 6 stays selected.
	 */
	public boolean isSelect = true;
	
	public RankTabListItem()
	{
		this.title = "";
		this.titleNormalColor = "";
		this.titleSelectColor = "";
		this.tabDataKey = "";
		this.reportKey = "";
		this.reportParams = "";
		this.isSelect = true;
	}
	
	public RankTabListItem(String title, String titleNormalColor, String titleSelectColor, String tabDataKey, String reportKey, String reportParams, boolean isSelect)
	{
		this.title = title;
		this.titleNormalColor = titleNormalColor;
		this.titleSelectColor = titleSelectColor;
		this.tabDataKey = tabDataKey;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.isSelect = isSelect;
	}
	
	public void readFrom(JceInputStream jceInputStream)
	{
		// title is the only required tag, so decoding a tab without it fails.
		this.title = jceInputStream.readString(0, true);
		this.titleNormalColor = jceInputStream.readString(1, false);
		this.titleSelectColor = jceInputStream.readString(2, false);
		this.tabDataKey = jceInputStream.readString(3, false);
		this.reportKey = jceInputStream.readString(4, false);
		this.reportParams = jceInputStream.readString(5, false);
		this.isSelect = jceInputStream.read(this.isSelect, 6, false);
	}
	
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// title is written with no null check, so it must be non-null; the no-argument constructor
		// sets it to an empty string.
		jceOutputStream.write(this.title, 0);
		if (this.titleNormalColor != null) {
			jceOutputStream.write(this.titleNormalColor, 1);
		}
		if (this.titleSelectColor != null) {
			jceOutputStream.write(this.titleSelectColor, 2);
		}
		if (this.tabDataKey != null) {
			jceOutputStream.write(this.tabDataKey, 3);
		}
		if (this.reportKey != null) {
			jceOutputStream.write(this.reportKey, 4);
		}
		if (this.reportParams != null) {
			jceOutputStream.write(this.reportParams, 5);
		}
		jceOutputStream.write(this.isSelect, 6);
	}
}
