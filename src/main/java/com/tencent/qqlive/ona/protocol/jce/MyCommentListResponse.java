/*
 * Response with a required error code (tag 0), an optional list of MyCommentItem (tag 1), an
 * optional page context (tag 2) and a next-page flag (tag 3). readFrom decodes the list through
 * the one-element cache_itemList template. writeTo always writes the code and the flag, and skips
 * the list or the context when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MyCommentListResponse extends JceStruct
{
	public static ArrayList<MyCommentItem> cache_itemList;

	public MyCommentListResponse()
	{
		this.errCode = 0;
		this.itemList = null;
		this.pageContext = "";
		this.hasNextPage = true;
	}

	public void readFrom(JceInputStream stream)
	{
		this.errCode = stream.read(this.errCode, 0, true);
		this.itemList = ((ArrayList)stream.read(cache_itemList, 1, false));
		this.pageContext = stream.readString(2, false);
		// The flag starts true and that current value is passed as the fallback. For example, a
		// stream without tag 3 read into a fresh instance yields hasNextPage true.
		this.hasNextPage = stream.read(this.hasNextPage, 3, false);
	}

	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.errCode, 0);
		if (this.itemList != null)
			stream.write(this.itemList, 1);
		if (this.pageContext != null)
			stream.write(this.pageContext, 2);
		stream.write(this.hasNextPage, 3);
	}

	static
	{
		cache_itemList = new ArrayList();
		MyCommentItem item = new MyCommentItem();
		cache_itemList.add(item);
	}

	public MyCommentListResponse(int errCode, ArrayList<MyCommentItem> itemList, String pageContext, boolean hasNextPage)
	{
		this.errCode = errCode;
		this.itemList = itemList;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
	}

	public int errCode = 0;
	public ArrayList<MyCommentItem> itemList = null;
	public String pageContext = "";
	public boolean hasNextPage = true;
}
