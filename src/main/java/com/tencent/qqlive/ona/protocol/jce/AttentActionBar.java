/*
 * Pairs an ActionBarInfo at required JCE tag 0 with an optional VideoAttentItem at tag 1, and
 * encodes and decodes them as one struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AttentActionBar extends JceStruct
{
	public static ActionBarInfo cache_actionBar;

	public static VideoAttentItem cache_attentItem;

	public ActionBarInfo actionBar = null;

	public VideoAttentItem attentItem = null;

	public AttentActionBar()
	{
	}

	public void readFrom(JceInputStream _os)
	{
		actionBar = (ActionBarInfo) _os.read(cache_actionBar, 0, true);
		attentItem = (VideoAttentItem) _os.read(cache_attentItem, 1, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(actionBar, 0);
		if (null != attentItem)
		{
			_os.write(attentItem, 1);
		}
	}

	public AttentActionBar(ActionBarInfo actionBar, VideoAttentItem attentItem)
	{
		this.actionBar = actionBar;
		this.attentItem = attentItem;
	}

	/**
	 * Builds the shared template instances once, when the class loads; readFrom passes them to the
	 * reader to decode the nested structs at tags 0 and 1.
	 */
	static
	{
		cache_actionBar = new ActionBarInfo();
		cache_attentItem = new VideoAttentItem();
	}
}
