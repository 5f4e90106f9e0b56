/*
 * Holds one entry made of a list of game cards, header images, text fields, a nested Action and
 * two reporting strings, and converts it to and from the tagged JCE binary format. readFrom and
 * writeTo use the same tags, 0 to 10, in declaration order. The static cache objects act as type
 * templates that tell the decoder what the list elements and the nested action decode to.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAYooGameListItem extends JceStruct
{
	/**
	 * One-element template list holding a YooGameCard, so the decoder can tell the element type of
	 * tag 0; it is static and shared by every instance.
	 */
	public static ArrayList<YooGameCard> cache_cardList;
	public static Action cache_action;
	static
	{
		cache_cardList = new ArrayList<YooGameCard>();
		YooGameCard card = new YooGameCard();
		cache_cardList.add(card);
		cache_action = new Action();
	}
	
	public ArrayList<YooGameCard> cardList = null;
	public String bgImgUrl = "";
	public String headImgUrl = "";
	public byte headImgType = 0;
	public String headImgBorder = "";
	public String gameName = "";
	public String gameAuthor = "";
	public String gameDescription = "";
	public Action action = null;
	public String reportKey = "";
	public String reportParams = "";
	
	public ONAYooGameListItem()
	{
	}
	
	public ONAYooGameListItem(ArrayList<YooGameCard> cardList, String bgImgUrl, String headImgUrl, byte headImgType, String headImgBorder, String gameName, String gameAuthor, String gameDescription, Action action, String reportKey, String reportParams)
	{
		this.cardList = cardList;
		this.bgImgUrl = bgImgUrl;
		this.headImgUrl = headImgUrl;
		this.headImgType = headImgType;
		this.headImgBorder = headImgBorder;
		this.gameName = gameName;
		this.gameAuthor = gameAuthor;
		this.gameDescription = gameDescription;
		this.action = action;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}
	
	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		// Tag 0 is the only field read with the required flag set, so a stream without the card
		// list fails to decode instead of giving an item with no cards.
		cardList = (ArrayList<YooGameCard>)jceInputStream.read(cache_cardList, 0, true);
		bgImgUrl = jceInputStream.readString(1, false);
		headImgUrl = jceInputStream.readString(2, false);
		// The current value, 0 on a new object, is passed in as the value kept when tag 3 is
		// absent.
		headImgType = jceInputStream.read(headImgType, 3, false);
		headImgBorder = jceInputStream.readString(4, false);
		gameName = jceInputStream.readString(5, false);
		gameAuthor = jceInputStream.readString(6, false);
		gameDescription = jceInputStream.readString(7, false);
		action = (Action)jceInputStream.read(cache_action, 8, false);
		reportKey = jceInputStream.readString(9, false);
		reportParams = jceInputStream.readString(10, false);
	}
	
	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// Written with no null check, matching the required read of tag 0; every other object
		// field below is skipped when null, so its tag is simply left out of the stream.
		jceOutputStream.write(cardList, 0);
		if (bgImgUrl != null)
		{
			jceOutputStream.write(bgImgUrl, 1);
		}
		if (headImgUrl != null)
		{
			jceOutputStream.write(headImgUrl, 2);
		}
		// A byte cannot be null, so tag 3 is always written.
		jceOutputStream.write(headImgType, 3);
		if (headImgBorder != null)
		{
			jceOutputStream.write(headImgBorder, 4);
		}
		if (gameName != null)
		{
			jceOutputStream.write(gameName, 5);
		}
		if (gameAuthor != null)
		{
			jceOutputStream.write(gameAuthor, 6);
		}
		if (gameDescription != null)
		{
			jceOutputStream.write(gameDescription, 7);
		}
		if (action != null)
		{
			jceOutputStream.write(action, 8);
		}
		if (reportKey != null)
		{
			jceOutputStream.write(reportKey, 9);
		}
		if (reportParams != null)
		{
			jceOutputStream.write(reportParams, 10);
		}
	}

}
