/*
 * Bundles what is needed to show an attention item as a poster. The Poster at tag 0 is required,
 * and the attention item, a style number, a show time, the text and background colors, the
 * attention text and an action bar are all optional. Three static template instances are built in
 * the static block and shared by every readFrom call to decode the nested structs at tags 0, 1 and
 * 7.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 收藏结构体
 */
public final class AttentPoster extends JceStruct
{
	public static Poster cache_poster;

	public static VideoAttentItem cache_attentItem;

	public static ActionBarInfo cache_actionBar;

	// 展示海报的结构体
	public Poster poster = null;

	// 收藏相关数据
	public VideoAttentItem attentItem = null;

	public int style = 0;

	public String showTime = "";

	// 收藏内容文字颜色
	public String attentContentColor = "";

	// 收藏背景色
	public String attentBgColor = "";

	// 收藏文字内容
	public String attentTxt = "";

	// 按钮栏
	public ActionBarInfo actionBar = null;


	public AttentPoster()
	{
	}

	public void readFrom(JceInputStream _os)
	{
		// Only the poster is required, so a stream without tag 0 fails to decode; the other seven
		// tags fall back to the current field values when absent.
		poster = (Poster) _os.read(cache_poster, 0, true);
		attentItem = (VideoAttentItem) _os.read(cache_attentItem, 1, false);
		style = _os.read(style, 2, false);
		showTime = _os.readString(3, false);
		attentContentColor = _os.readString(4, false);
		attentBgColor = _os.readString(5, false);
		attentTxt = _os.readString(6, false);
		actionBar = (ActionBarInfo) _os.read(cache_actionBar, 7, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		// poster is written with no null check because tag 0 is required on read. style is an int
		// and is always written, and every other field is skipped when null.
		_os.write(poster, 0);
		if (null != attentItem)
		{
			_os.write(attentItem, 1);
		}
		_os.write(style, 2);
		if (null != showTime)
		{
			_os.write(showTime, 3);
		}
		if (null != attentContentColor)
		{
			_os.write(attentContentColor, 4);
		}
		if (null != attentBgColor)
		{
			_os.write(attentBgColor, 5);
		}
		if (null != attentTxt)
		{
			_os.write(attentTxt, 6);
		}
		if (null != actionBar)
		{
			_os.write(actionBar, 7);
		}
	}

	public AttentPoster(Poster poster, VideoAttentItem attentItem, int style, String showTime, String attentContentColor, String attentBgColor, String attentTxt, ActionBarInfo actionBar)
	{
		this.poster = poster;
		this.attentItem = attentItem;
		this.style = style;
		this.showTime = showTime;
		this.attentContentColor = attentContentColor;
		this.attentBgColor = attentBgColor;
		this.attentTxt = attentTxt;
		this.actionBar = actionBar;
	}

	static
	{
		cache_poster = new Poster();
		cache_attentItem = new VideoAttentItem();
		cache_actionBar = new ActionBarInfo();
	}
}
