/*
 * Holds week and date strings, signed and today flags, a title, a subtitle and an optional
 * ActionBarInfo button, mapped to JCE tags 0 to 6 in declaration order and all optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OneWeekSignUpItem extends JceStruct
{
	public static ActionBarInfo cache_signButton;
	static
	{
		cache_signButton = new ActionBarInfo();
	}
	
	public String week = "";
	public String date = "";
	/**
	 * Both flags default to true, and a boolean read passes its current value as the fallback, so
	 * a stream without tags 2 or 3 leaves them true on a new object.
	 */
	public boolean isSigned = true;
	public boolean isTodayDay = true;
	public String title = "";
	public String subTitle = "";
	public ActionBarInfo signButton = null;
	
	public OneWeekSignUpItem()
	{
	}
	
	public OneWeekSignUpItem(String week, String date, boolean isSigned, boolean isTodayDay, String title, String subTitle, ActionBarInfo signButton)
	{
		this.week = week;
		this.date = date;
		this.isSigned = isSigned;
		this.isTodayDay = isTodayDay;
		this.title = title;
		this.subTitle = subTitle;
		this.signButton = signButton;
	}
	
	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		week = jceInputStream.readString(0, false);
		date = jceInputStream.readString(1, false);
		isSigned = jceInputStream.read(isSigned, 2, false);
		isTodayDay = jceInputStream.read(isTodayDay, 3, false);
		title = jceInputStream.readString(4, false);
		subTitle = jceInputStream.readString(5, false);
		signButton = (ActionBarInfo)jceInputStream.read(cache_signButton, 6, false);
	}
	
	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		if (week != null)
		{
			jceOutputStream.write(week, 0);
		}
		if (date != null)
		{
			jceOutputStream.write(date, 1);
		}
		// Booleans are always written; only the strings and the button are skipped when null.
		jceOutputStream.write(isSigned, 2);
		jceOutputStream.write(isTodayDay, 3);
		if (title != null)
		{
			jceOutputStream.write(title, 4);
		}
		if (subTitle != null)
		{
			jceOutputStream.write(subTitle, 5);
		}
		if (signButton != null)
		{
			jceOutputStream.write(signButton, 6);
		}
	}

}
