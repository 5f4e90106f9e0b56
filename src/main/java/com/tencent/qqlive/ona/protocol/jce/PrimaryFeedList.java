/*
 * Pairs a feed title with a list of CirclePrimaryFeed items. Both are required when decoded and
 * both are written on every call. The static cache_feedList, a one-element list set up in the
 * static block, is the template the stream uses to decode tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PrimaryFeedList extends JceStruct
{
	public static ArrayList<CirclePrimaryFeed> cache_feedList;
	public String feedTitle = "";
	public ArrayList<CirclePrimaryFeed> feedList = null;

	public PrimaryFeedList()
	{
	}

	public PrimaryFeedList(String feedTitle, ArrayList<CirclePrimaryFeed> feedList) {
		this.feedTitle = feedTitle;
		this.feedList = feedList;
	}

	public void readFrom(JceInputStream stream) {
		this.feedTitle = stream.readString(0, true);
		// The one element in cache_feedList is what tells the stream to build CirclePrimaryFeed
		// items, since the list's generic type is erased.
		this.feedList = ((ArrayList)stream.read(cache_feedList, 1, true));
	}

	public void writeTo(JceOutputStream stream) {
		stream.write(this.feedTitle, 0);
		stream.write(this.feedList, 1);
	}

	static {
		cache_feedList = new ArrayList<>();

		CirclePrimaryFeed feed = new CirclePrimaryFeed();
		cache_feedList.add(feed);
	}
}
