/*
 * Decodes and encodes a rank broadcast block: a list of RankBroadcastItem at tag 0, an int maxNum
 * at tag 1 and an optional more Action at tag 2. The two static cache fields are created in the
 * static block before any instance is read, and they serve as type templates for the list and the
 * Action.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PrimaryFeedSpecialContent extends JceStruct
{
	public static ArrayList<RankBroadcastItem> cache_rankBroadcastList;
	public static Action cache_moreAction;
	public ArrayList<RankBroadcastItem> rankBroadcastList = null;
	public int maxNum = 0;
	public Action moreAction = null;

	public PrimaryFeedSpecialContent()
	{
	}

	public PrimaryFeedSpecialContent(ArrayList<RankBroadcastItem> rankBroadcastList, int maxNum, Action moreAction) {
		this.rankBroadcastList = rankBroadcastList;
		this.maxNum = maxNum;
		this.moreAction = moreAction;
	}

	public void readFrom(JceInputStream stream) {
		this.rankBroadcastList = ((ArrayList)stream.read(cache_rankBroadcastList, 0, false));
		// When tag 1 is missing, maxNum keeps its current value, which is 0 for an instance built
		// with the no-argument constructor.
		this.maxNum = stream.read(this.maxNum, 1, false);
		this.moreAction = ((Action)stream.read(cache_moreAction, 2, false));
	}

	public void writeTo(JceOutputStream stream) {
		if (this.rankBroadcastList != null) {
			stream.write(this.rankBroadcastList, 0);
		}
		// maxNum is written even when it is 0, while the list and the action are left out when
		// null.
		stream.write(this.maxNum, 1);
		if (this.moreAction != null)
			stream.write(this.moreAction, 2);
	}

	static {
		cache_rankBroadcastList = new ArrayList<>();

		RankBroadcastItem item = new RankBroadcastItem();
		cache_rankBroadcastList.add(item);
		cache_moreAction = new Action();
	}
}
