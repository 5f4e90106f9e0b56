/*
 * Describes one smart-suggestion entry and moves it in and out of the JCE tagged form under tags 0
 * to 5. The poster at tag 0 is the one field read as required. The static samples are shared by
 * all instances and give the decoder the struct and list element types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchSmartItem extends JceStruct
{
	public static Poster cache_poster = new Poster();
	public static Action cache_action = new Action();
	/**
	 * The one IconTagText added in the static block is the element sample for decoding the tag 3
	 * list.
	 */
	public static ArrayList<IconTagText> cache_lineTag = new ArrayList<IconTagText>();
	public static UnColor cache_kindTextColor;

	static
	{
		IconTagText lineTagItem = new IconTagText();
		cache_lineTag.add(lineTagItem);
		cache_kindTextColor = new UnColor();
	}

	/**
	 * 物料
	 * 
	 */
	public Poster poster = null;

	/**
	 * 播放key
	 * 
	 */
	public String playBtn = "";

	/**
	 * 点击行为
	 * 
	 */
	public Action action = null;

	/**
	 * 标签(参考视野物料)
	 * 
	 */
	public ArrayList<IconTagText> lineTag = null;

	/**
	 * 点击上报key
	 * 
	 */
	public String clickReportKey = "";

	/**
	 * 类型文字颜色
	 * 
	 */
	public UnColor kindTextColor = null;

	public SearchSmartItem()
	{
	}

	/**
	 * Keeps the given references without copying them.
	 */
	public SearchSmartItem(Poster poster, String playBtn, Action action, ArrayList<IconTagText> lineTag, String clickReportKey, UnColor kindTextColor)
	{
		this.poster = poster;
		this.playBtn = playBtn;
		this.action = action;
		this.lineTag = lineTag;
		this.clickReportKey = clickReportKey;
		this.kindTextColor = kindTextColor;
	}


	public void readFrom(JceInputStream _os)
	{
		this.poster = (Poster) _os.read(cache_poster, 0, true);
		this.playBtn = _os.readString(1, false);
		this.action = (Action) _os.read(cache_action, 2, false);
		this.lineTag = (ArrayList<IconTagText>) _os.read(cache_lineTag, 3, false);
		this.clickReportKey = _os.readString(4, false);
		this.kindTextColor = (UnColor) _os.read(cache_kindTextColor, 5, false);
	}

	/**
	 * poster is written with no null check because tag 0 is required on read; the other references
	 * are skipped when null.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.poster, 0);
		if (this.playBtn != null)
		{
			_os.write(this.playBtn, 1);
		}
		if (this.action != null)
		{
			_os.write(this.action, 2);
		}
		if (this.lineTag != null)
		{
			_os.write(this.lineTag, 3);
		}
		if (this.clickReportKey != null)
		{
			_os.write(this.clickReportKey, 4);
		}
		if (this.kindTextColor != null)
		{
			_os.write(this.kindTextColor, 5);
		}
	}

}
