/*
 * Requests one feed's detail page using the feed id, a paging context string, a type and a
 * direction. All four tags are required on read and written unconditionally, so feedId and
 * pageContext must be non-null before writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final  class FanTuanFeedDetailRequest extends JceStruct
{

	public FanTuanFeedDetailRequest()
	{
		feedId = "";
		pageContext = "";
		type = 0;
		direction = 0;
	}

	public FanTuanFeedDetailRequest(String feedId, String pageContext, int type, int direction)
	{
		this.feedId = "";
		this.pageContext = "";
		this.type = 0;
		this.direction = 0;
		this.feedId = feedId;
		this.pageContext = pageContext;
		this.type = type;
		this.direction = direction;
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		// A stream lacking any of tags 0–3 fails to decode, because each read passes true for the
		// required flag.
		feedId = jceinputstream.readString(0, true);
		pageContext = jceinputstream.readString(1, true);
		type = jceinputstream.read(type, 2, true);
		direction = jceinputstream.read(direction, 3, true);
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(feedId, 0);
		jceoutputstream.write(pageContext, 1);
		jceoutputstream.write(type, 2);
		jceoutputstream.write(direction, 3);
	}

	public String feedId;
	public String pageContext;
	public int type;
	public int direction;
}
