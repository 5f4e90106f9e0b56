/*
 * Holds one page of messages: an error code, a more-pages flag, the message list and the context
 * for the next request. Only errCode is required on read. The list is decoded through the
 * one-element cache_msgList template, and writeTo omits the list and the context when they are
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final  class FanTuanGetMsgListResponse extends JceStruct
{

	public FanTuanGetMsgListResponse()
	{
		errCode = 0;
		hasNextPage = true;
		msgList = null;
		pageContext = "";
	}

	public FanTuanGetMsgListResponse(int errCode, boolean hasNextPage, ArrayList<FanTuanMessageItem> msgList, String pageContext)
	{
		this.errCode = 0;
		this.hasNextPage = true;
		this.msgList = null;
		this.pageContext = "";
		this.errCode = errCode;
		this.hasNextPage = hasNextPage;
		this.msgList = msgList;
		this.pageContext = pageContext;
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		errCode = jceinputstream.read(errCode, 0, true);
		// hasNextPage starts as true, so a reply lacking tag 1 and read into a new object reports
		// that more pages exist.
		hasNextPage = jceinputstream.read(hasNextPage, 1, false);
		msgList = (ArrayList)jceinputstream.read(cache_msgList, 2, false);
		pageContext = jceinputstream.readString(3, false);
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(errCode, 0);
		// The flag is a primitive and is always written, even when it still holds its default.
		jceoutputstream.write(hasNextPage, 1);
		if(msgList != null)
			jceoutputstream.write(msgList, 2);
		if(pageContext != null)
			jceoutputstream.write(pageContext, 3);
	}

	public int errCode;
	public boolean hasNextPage;
	public ArrayList<FanTuanMessageItem> msgList;
	public String pageContext;
	public static ArrayList<FanTuanMessageItem> cache_msgList;

	static 
	{
		cache_msgList = new ArrayList<>();
		// The placeholder item only fixes the element type as FanTuanMessageItem.
		FanTuanMessageItem item = new FanTuanMessageItem();
		cache_msgList.add(item);
	}

}
