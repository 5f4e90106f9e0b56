/*
 * Pairs a Poster with an ActorInfo under tags 0 and 1, both required on read, plus optional
 * reporting strings under tags 2 and 3, and maps them to and from JCE.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAYooRecommendItem extends JceStruct
{
	/**
	 * Shared template objects that tell readFrom which struct types tags 0 and 1 hold.
	 */
	public static Poster cache_poster;
	public static ActorInfo cache_user;
	static
	{
		cache_poster = new Poster();
		cache_user = new ActorInfo();
	}
	
	public Poster poster = null;
	public ActorInfo user = null;
	public String reportKey = "";
	public String reportParams = "";
	
	public ONAYooRecommendItem()
	{
	}
	
	public ONAYooRecommendItem(Poster poster, ActorInfo user, String reportKey, String reportParams)
	{
		this.poster = poster;
		this.user = user;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}
	
	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		poster = (Poster)jceInputStream.read(cache_poster, 0, true);
		user = (ActorInfo)jceInputStream.read(cache_user, 1, true);
		reportKey = jceInputStream.readString(2, false);
		reportParams = jceInputStream.readString(3, false);
	}
	
	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// Both nested structs are written with no null check, matching their required reads; only
		// the strings are skipped when null.
		jceOutputStream.write(poster, 0);
		jceOutputStream.write(user, 1);
		if (reportKey != null)
		{
			jceOutputStream.write(reportKey, 2);
		}
		if (reportParams != null)
		{
			jceOutputStream.write(reportParams, 3);
		}
	}

}
