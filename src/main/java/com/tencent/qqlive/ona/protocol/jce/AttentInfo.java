/*
 * Wraps a single optional VideoAttentItem at JCE tag 0, so an instance whose item is null emits no
 * fields from writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AttentInfo extends JceStruct
{
	public static VideoAttentItem cache_attentItem;

	public VideoAttentItem attentItem = null;

	public AttentInfo()
	{
	}

	public void readFrom(JceInputStream _os)
	{
		attentItem = (VideoAttentItem) _os.read(cache_attentItem, 0, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != attentItem)
		{
			_os.write(attentItem, 0);
		}
	}

	public AttentInfo(VideoAttentItem attentItem)
	{
		this.attentItem = attentItem;
	}

	/**
	 * The template instance given to the reader when it decodes tag 0.
	 */
	static
	{
		cache_attentItem = new VideoAttentItem();
	}
}
