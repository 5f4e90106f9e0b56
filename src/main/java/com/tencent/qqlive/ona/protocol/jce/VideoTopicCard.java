/*
 * Describes a topic card as a JCE struct with tags 0 to 9. The card holds a title and icon, a list
 * of feed items, an action bar, a click action and report data. Only dataKey at tag 0 is required
 * on read. Three static templates, shared by all instances, give the reader the types for the list
 * at tag 3 and the structs at tags 4 and 7. writeTo always writes dataKey and actionType, and
 * writes each remaining field only when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoTopicCard extends JceStruct
{
	/**
	 * Static and shared by all instances. cache_videoList carries one default CirclePrimaryFeed so
	 * the reader knows the element type. The other two templates only name the struct type to
	 * build.
	 */
	public static ArrayList<CirclePrimaryFeed> cache_videoList;
	public static ActionBarInfo cache_rightActionBar;
	public static Action cache_action;
	public String dataKey;

	public String topicTitle;

	public String iconUrl;

	public ArrayList<CirclePrimaryFeed> videoList;

	public ActionBarInfo rightActionBar;

	public String reportKey;

	public String reportParams;

	public Action action;

	public int actionType;

	public String topicDataKey;

	static
	{
		cache_videoList = new ArrayList<CirclePrimaryFeed>();
		CirclePrimaryFeed circlePrimaryFeed = new CirclePrimaryFeed();
		cache_videoList.add(circlePrimaryFeed);
		cache_rightActionBar = new ActionBarInfo();
		cache_action = new Action();
	}

	public VideoTopicCard()
	{
		this.dataKey = "";
		this.topicTitle = "";
		this.iconUrl = "";
		this.videoList = null;
		this.rightActionBar = null;
		this.reportKey = "";
		this.reportParams = "";
		this.action = null;
		this.actionType = 0;
		this.topicDataKey = "";
	}

	/**
	 * Resets all fields to defaults and then assigns the arguments. Null for any object or string
	 * argument stays null and is skipped by writeTo.
	 */
	public VideoTopicCard(String dataKey, String topicTitle, String iconUrl, ArrayList<CirclePrimaryFeed> videoList, ActionBarInfo rightActionBar, String reportKey, String reportParams, Action action, int actionType, String topicDataKey)
	{
		this.dataKey = "";
		this.topicTitle = "";
		this.iconUrl = "";
		this.videoList = null;
		this.rightActionBar = null;
		this.reportKey = "";
		this.reportParams = "";
		this.action = null;
		this.actionType = 0;
		this.topicDataKey = "";
		this.dataKey = dataKey;
		this.topicTitle = topicTitle;
		this.iconUrl = iconUrl;
		this.videoList = videoList;
		this.rightActionBar = rightActionBar;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.action = action;
		this.actionType = actionType;
		this.topicDataKey = topicDataKey;
	}

	/**
	 * Reads tags 0 to 9 in order. The actionType read at tag 8 passes the current value as the
	 * fallback when that tag is absent.
	 */
	public void readFrom(JceInputStream jceInputStream)
	{
		this.dataKey = jceInputStream.readString(0, true);
		this.topicTitle = jceInputStream.readString(1, false);
		this.iconUrl = jceInputStream.readString(2, false);
		// The list, action bar and action are each built from the type of the matching static
		// template, then cast back to the field type.
		this.videoList = ((ArrayList)jceInputStream.read(cache_videoList, 3, false));
		this.rightActionBar = ((ActionBarInfo)jceInputStream.read(cache_rightActionBar, 4, false));
		this.reportKey = jceInputStream.readString(5, false);
		this.reportParams = jceInputStream.readString(6, false);
		this.action = ((Action)jceInputStream.read(cache_action, 7, false));
		this.actionType = jceInputStream.read(this.actionType, 8, false);
		this.topicDataKey = jceInputStream.readString(9, false);
	}

	/**
	 * dataKey at tag 0 is written without a null check, matching its required status on read.
	 */
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.dataKey, 0);
		if (this.topicTitle != null)
		{
			jceOutputStream.write(this.topicTitle, 1);
		}
		if (this.iconUrl != null)
		{
			jceOutputStream.write(this.iconUrl, 2);
		}
		if (this.videoList != null)
		{
			jceOutputStream.write(this.videoList, 3);
		}
		if (this.rightActionBar != null)
		{
			jceOutputStream.write(this.rightActionBar, 4);
		}
		if (this.reportKey != null)
		{
			jceOutputStream.write(this.reportKey, 5);
		}
		if (this.reportParams != null)
		{
			jceOutputStream.write(this.reportParams, 6);
		}
		if (this.action != null)
		{
			jceOutputStream.write(this.action, 7);
		}
		// actionType is an int and is always written, even at its default 0.
		jceOutputStream.write(this.actionType, 8);
		if (this.topicDataKey != null)
		{
			jceOutputStream.write(this.topicDataKey, 9);
		}
	}
}
