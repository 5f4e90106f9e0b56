/*
 * Requests a page of messages of a given type, with an optional starting message id and paging
 * context. Only type at tag 0 is required; the two strings are optional and omitted on write when
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final  class FanTuanGetMsgListRequest extends JceStruct
{

	public FanTuanGetMsgListRequest()
	{
		type = 0;
		beginMsgId = "";
		pageContext = "";
	}

	public FanTuanGetMsgListRequest(int type, String beginMsgId, String pageContext)
	{
		this.type = 0;
		this.beginMsgId = "";
		this.pageContext = "";
		this.type = type;
		this.beginMsgId = beginMsgId;
		this.pageContext = pageContext;
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		type = jceinputstream.read(type, 0, true);
		// Because tags 1 and 2 are optional, a decoded request may lack these strings, and writeTo
		// then leaves those tags out.
		beginMsgId = jceinputstream.readString(1, false);
		pageContext = jceinputstream.readString(2, false);
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(type, 0);
		if(beginMsgId != null)
			jceoutputstream.write(beginMsgId, 1);
		if(pageContext != null)
			jceoutputstream.write(pageContext, 2);
	}

	public int type;
	public String beginMsgId;
	public String pageContext;
}
