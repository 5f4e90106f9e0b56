/*
 * Describes a group of posters with a title, action text, a group action, the poster list and two
 * report strings, serialized as JCE tags 0 to 5. readFrom decodes every tag as optional, passing
 * cache_groupAction and cache_posterList as type templates for the struct and the list. writeTo
 * skips null fields, so an object built with null arguments serializes without those tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MultiPoster extends JceStruct
{
	public static Action cache_groupAction;
	public static ArrayList<Poster> cache_posterList;

	public MultiPoster()
	{
		this.groupTitle = "";
		this.groupActionText = "";
		this.groupAction = null;
		this.posterList = null;
		this.reportKey = "";
		this.reportParams = "";
	}

	public void readFrom(JceInputStream stream)
	{
		// Reads go in ascending tag order, 0 through 5, which is the same order writeTo emits
		// them.
		this.groupTitle = stream.readString(0, false);
		this.groupActionText = stream.readString(1, false);
		this.groupAction = ((Action)stream.read(cache_groupAction, 2, false));
		this.posterList = ((ArrayList)stream.read(cache_posterList, 3, false));
		this.reportKey = stream.readString(4, false);
		this.reportParams = stream.readString(5, false);
	}

	public void writeTo(JceOutputStream stream)
	{
		if (this.groupTitle != null)
			stream.write(this.groupTitle, 0);
		if (this.groupActionText != null)
			stream.write(this.groupActionText, 1);
		if (this.groupAction != null)
			stream.write(this.groupAction, 2);
		if (this.posterList != null)
			stream.write(this.posterList, 3);
		if (this.reportKey != null)
			stream.write(this.reportKey, 4);
		if (this.reportParams != null)
			stream.write(this.reportParams, 5);
	}

	/**
	 * Builds the shared templates once: a blank Action for tag 2 and a one-element Poster list for
	 * tag 3. readFrom hands these to stream.read to choose the decoded types.
	 */
	static
	{
		cache_groupAction = new Action();
		cache_posterList = new ArrayList();
		Poster poster = new Poster();
		cache_posterList.add(poster);
	}

	public MultiPoster(String groupTitle, String groupActionText, Action groupAction, ArrayList<Poster> posterList, String reportKey, String reportParams)
	{
		this.groupTitle = groupTitle;
		this.groupActionText = groupActionText;
		this.groupAction = groupAction;
		this.posterList = posterList;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	public String groupTitle = "";
	public String groupActionText = "";
	public Action groupAction = null;
	public ArrayList<Poster> posterList = null;
	public String reportKey = "";
	public String reportParams = "";
}
