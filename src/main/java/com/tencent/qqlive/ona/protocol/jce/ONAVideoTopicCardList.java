/*
 * Holds a scene type, a list of topic cards and reporting strings, encoded as JCE tags 0 to 3.
 * Every tag is optional on read, and writeTo skips null references but always writes sceneType.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVideoTopicCardList extends JceStruct
{

	public int sceneType;

	public ArrayList<VideoTopicCard> cardList;

	public String reportParams;

	public String reportKey;

	public ONAVideoTopicCardList()
	{
		sceneType = 0;
		cardList = null;
		reportParams = "";
		reportKey = "";
	}

	public ONAVideoTopicCardList(int sceneType, ArrayList<VideoTopicCard> cardList, String reportParams, String reportKey)
	{
		this.sceneType = 0;
		this.cardList = null;
		this.reportParams = "";
		this.reportKey = "";
		this.sceneType = sceneType;
		this.cardList = cardList;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		// Passing the current sceneType as the default keeps it at 0 on a fresh instance when tag
		// 0 is missing.
		sceneType = stream.read(sceneType, 0, false);
		// cache_cardList only tells the stream to decode VideoTopicCard elements; its own contents
		// are never copied into the field.
		cardList = (ArrayList)stream.read(cache_cardList, 1, false);
		reportParams = stream.readString(2, false);
		reportKey = stream.readString(3, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(sceneType, 0);
		if (cardList != null)
		{
			stream.write(cardList, 1);
		}
		if (reportParams != null)
		{
			stream.write(reportParams, 2);
		}
		if (reportKey != null)
		{
			stream.write(reportKey, 3);
		}
	}

	public static ArrayList<VideoTopicCard> cache_cardList;

	static 
	{
		// One prototype card is enough for the list read to learn the element type.
		cache_cardList = new ArrayList<>();
		VideoTopicCard card = new VideoTopicCard();
		cache_cardList.add(card);
	}
}
