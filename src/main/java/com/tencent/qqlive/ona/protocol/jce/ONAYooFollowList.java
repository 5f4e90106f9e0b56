/*
 * Holds a required list of follow cards plus optional reporting strings, encoded as JCE tags 0 to
 * 2 with one prototype card that gives the list's element type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAYooFollowList extends JceStruct
{

	public ArrayList<YooFollowCard> cardList;

	public String reportKey;

	public String reportParams;

	public ONAYooFollowList()
	{
		cardList = null;
		reportKey = "";
		reportParams = "";
	}

	public ONAYooFollowList(ArrayList<YooFollowCard> cardList, String reportKey, String reportParams)
	{
		this.cardList = null;
		this.reportKey = "";
		this.reportParams = "";
		this.cardList = cardList;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		// The card list is required; a stream without tag 0 fails to decode.
		cardList = (ArrayList)stream.read(cache_cardList, 0, true);
		reportKey = stream.readString(1, false);
		reportParams = stream.readString(2, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		// cardList is null after the no-argument constructor and is written unguarded, so it must
		// be assigned before writeTo.
		stream.write(cardList, 0);
		if (reportKey != null)
		{
			stream.write(reportKey, 1);
		}
		if (reportParams != null)
		{
			stream.write(reportParams, 2);
		}
	}

	public static ArrayList<YooFollowCard> cache_cardList;

	static 
	{
		// The prototype list holds one YooFollowCard so the list read knows what to decode.
		cache_cardList = new ArrayList<>();
		YooFollowCard card = new YooFollowCard();
		cache_cardList.add(card);
	}
}
