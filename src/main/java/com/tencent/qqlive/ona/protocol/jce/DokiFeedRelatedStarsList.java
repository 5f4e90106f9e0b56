/*
 * Wraps a list of related-star items, two report fields and a UI style type as a JCE struct.
 * readFrom and writeTo use tags 0 to 3 in the same order. The list is decoded through a static
 * prototype whose single empty DokiFeedRelatedStarItem names the element type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiFeedRelatedStarsList extends JceStruct
{
	/**
	 * Filled once in the static block with one placeholder element. It is shared by every instance
	 * and is used in this class only as the decoding template in readFrom.
	 */
	public static ArrayList<DokiFeedRelatedStarItem> cache_starsList;
	//关注明星列表
	public ArrayList<DokiFeedRelatedStarItem> starsList = null;
	//上报key
	public String reportKey = "";
	//上报参数
	public String reportParams = "";
	//UI样式类型
	public int uiType = 0;

	public DokiFeedRelatedStarsList()
	{
	}

	public DokiFeedRelatedStarsList(ArrayList<DokiFeedRelatedStarItem> starsList, String reportKey, String reportParams, int uiType)
	{
		this.starsList = starsList;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.uiType = uiType;
	}

	static
	{
		cache_starsList = new ArrayList<DokiFeedRelatedStarItem>();
		cache_starsList.add(new DokiFeedRelatedStarItem());
	}

	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		this.starsList = (ArrayList<DokiFeedRelatedStarItem>) jceInputStream.read(cache_starsList, 0, false);
		this.reportKey = jceInputStream.readString(1, false);
		this.reportParams = jceInputStream.readString(2, false);
		this.uiType = jceInputStream.read(this.uiType, 3, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		if(null != this.starsList)
		{
			jceOutputStream.write(this.starsList, 0);
		}
		if(null != this.reportKey)
		{
			jceOutputStream.write(this.reportKey, 1);
		}
		if(null != this.reportParams)
		{
			jceOutputStream.write(this.reportParams, 2);
		}
		// uiType is written even when it is 0, unlike the null-guarded list and strings.
		jceOutputStream.write(this.uiType, 3);
	}

}
