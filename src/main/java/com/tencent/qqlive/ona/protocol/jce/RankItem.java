/*
 * Encodes one row of a ranking list: a required title, plus optional position text, a list of mark
 * labels, an integer changeOrder and an Action, on JCE tags 0 to 4. writeTo and readFrom use the
 * same tags in the same order. The static cache fields act as type templates for the list and
 * struct tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RankItem extends JceStruct
{
	public String title = "";
	public String position = "";
	public ArrayList<MarkLabel> markLabelList = null;
	public int changeOrder = 0;
	public Action action = null;
	/**
	 * The static block seeds this list with a single MarkLabel, so tag 2 is decoded as a list of
	 * MarkLabel.
	 */
	public static ArrayList<MarkLabel> cache_markLabelList = new ArrayList<MarkLabel>();
	public static Action cache_action;
	
	static
	{
		MarkLabel markLabel = new MarkLabel();
		cache_markLabelList.add(markLabel);
		cache_action = new Action();
	}
	
	public RankItem()
	{
		this.title = "";
		this.position = "";
		this.markLabelList = null;
		this.changeOrder = 0;
		this.action = null;
	}
	
	public RankItem(String title, String position, ArrayList<MarkLabel> markLabelList, int changeOrder, Action action)
	{
		this.title = title;
		this.position = position;
		this.markLabelList = markLabelList;
		this.changeOrder = changeOrder;
		this.action = action;
	}
	
	public void readFrom(JceInputStream jceInputStream)
	{
		this.title = jceInputStream.readString(0, true);
		this.position = jceInputStream.readString(1, false);
		this.markLabelList = ((ArrayList)jceInputStream.read(cache_markLabelList, 2, false));
		// Passing the current changeOrder as the default means that when tag 3 is absent, the
		// existing value is kept, which is 0 on a fresh object.
		this.changeOrder = jceInputStream.read(this.changeOrder, 3, false);
		this.action = ((Action)jceInputStream.read(cache_action, 4, false));
	}
	
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.title, 0);
		if (this.position != null) {
			jceOutputStream.write(this.position, 1);
		}
		if (this.markLabelList != null) {
			jceOutputStream.write(this.markLabelList, 2);
		}
		// changeOrder is a primitive, so tag 3 is written every time, even when its value is 0.
		jceOutputStream.write(this.changeOrder, 3);
		if (this.action != null) {
			jceOutputStream.write(this.action, 4);
		}
	}
}
