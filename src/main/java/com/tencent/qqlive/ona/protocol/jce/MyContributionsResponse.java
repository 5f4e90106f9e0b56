/*
 * Response with a required error code, a required list of ContributionsItem, an optional page
 * context and a next-page flag, on JCE tags 0 to 3. Unlike the comment-list response, tag 1 is
 * required on both sides: readFrom fails without it, and writeTo writes itemList with no null
 * check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MyContributionsResponse extends JceStruct
{
	public static ArrayList<ContributionsItem> cache_itemList;

	public MyContributionsResponse()
	{
		this.errCode = 0;
		this.itemList = null;
		this.pageContext = "";
		this.isHaveNextPage = true;
	}

	public void readFrom(JceInputStream stream)
	{
		this.errCode = stream.read(this.errCode, 0, true);
		this.itemList = ((ArrayList)stream.read(cache_itemList, 1, true));
		this.pageContext = stream.readString(2, false);
		// isHaveNextPage starts true and is passed as the fallback. For example, a reply carrying
		// only tags 0 and 1, read into a fresh instance, reports another page.
		this.isHaveNextPage = stream.read(this.isHaveNextPage, 3, false);
	}

	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.errCode, 0);
		stream.write(this.itemList, 1);
		if (this.pageContext != null)
			stream.write(this.pageContext, 2);
		stream.write(this.isHaveNextPage, 3);
	}

	static
	{
		cache_itemList = new ArrayList();
		ContributionsItem item = new ContributionsItem();
		cache_itemList.add(item);
	}

	public MyContributionsResponse(int errCode, ArrayList<ContributionsItem> itemList, String pageContext, boolean isHaveNextPage)
	{
		this.errCode = errCode;
		this.itemList = itemList;
		this.pageContext = pageContext;
		this.isHaveNextPage = isHaveNextPage;
	}

	public int errCode = 0;
	public ArrayList<ContributionsItem> itemList = null;
	public String pageContext = "";
	public boolean isHaveNextPage = true;
}
