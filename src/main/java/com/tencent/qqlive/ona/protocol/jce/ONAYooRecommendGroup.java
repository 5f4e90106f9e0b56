/*
 * Carries a list of ONAYooRecommendItem entries plus two reporting strings, encoded in JCE with
 * the list at tag 0 and the strings at tags 1 and 2, written in the same order they are read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAYooRecommendGroup extends JceStruct
{
	/**
	 * One-element template list whose ONAYooRecommendItem tells the decoder what type the elements
	 * of tag 0 decode to.
	 */
	public static ArrayList<ONAYooRecommendItem> cache_recommendList;
	static
	{
		cache_recommendList = new ArrayList<ONAYooRecommendItem>();
		ONAYooRecommendItem item = new ONAYooRecommendItem();
		cache_recommendList.add(item);
	}
	
	public ArrayList<ONAYooRecommendItem> recommendList = null;
	public String reportKey = "";
	public String reportParams = "";
	
	public ONAYooRecommendGroup()
	{
	}
	
	public ONAYooRecommendGroup(ArrayList<ONAYooRecommendItem> recommendList, String reportKey, String reportParams)
	{
		this.recommendList = recommendList;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}
	
	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		// The list is required, so a stream without tag 0 fails to decode; the two strings are
		// optional.
		recommendList = (ArrayList<ONAYooRecommendItem>)jceInputStream.read(cache_recommendList, 0, true);
		reportKey = jceInputStream.readString(1, false);
		reportParams = jceInputStream.readString(2, false);
	}
	
	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(recommendList, 0);
		if (reportKey != null)
		{
			jceOutputStream.write(reportKey, 1);
		}
		if (reportParams != null)
		{
			jceOutputStream.write(reportParams, 2);
		}
	}

}
