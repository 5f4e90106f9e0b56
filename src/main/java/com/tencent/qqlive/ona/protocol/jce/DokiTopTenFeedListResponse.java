/*
 * Carries one page of the Doki top-ten feed reply: an error code, a required list of TempletLine
 * rows, an optional paging token and a next-page flag, under tags 0–3. readFrom and writeTo walk
 * the same tags in the same order, so they must stay in step with each other and with the peer.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 
 * Doki“热评十条”列表响应
 *
 */
public final class DokiTopTenFeedListResponse extends JceStruct {

	public int errCode = 0;
	public ArrayList<TempletLine> newsList = null;
	public String pageContext = "";
	public boolean isHaveNextPage = true;

	public DokiTopTenFeedListResponse () {
	}

	public DokiTopTenFeedListResponse (
		int errCode,
		ArrayList<TempletLine> newsList,
		String pageContext,
		boolean isHaveNextPage)
	{
		this.errCode = errCode;
		this.newsList = newsList;
		this.pageContext = pageContext;
		this.isHaveNextPage = isHaveNextPage;
	}

	@Override
	public void readFrom(JceInputStream paramJceInputStream)
	{
		this.errCode = paramJceInputStream.read(this.errCode, 0, true);
		// cache_newsList is passed only as a sample that tells the stream each element is a
		// TempletLine.
		this.newsList = (ArrayList<TempletLine>) paramJceInputStream.read(cache_newsList, 1, true);
		this.pageContext = paramJceInputStream.readString(2, false);
		// The current value, true by default, is the fallback, so a reply without tag 3 leaves
		// isHaveNextPage true.
		this.isHaveNextPage = paramJceInputStream.read(this.isHaveNextPage, 3, false);
	}


	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		paramJceOutputStream.write(this.errCode, 0);
		// newsList starts as null and is written without a null check, so it must be assigned
		// before serializing.
		paramJceOutputStream.write(this.newsList, 1);
		if (null != this.pageContext) {
			paramJceOutputStream.write(this.pageContext, 2);
		}
		paramJceOutputStream.write(this.isHaveNextPage, 3);
	}

	/**
	 * A static list holding one blank TempletLine, used by readFrom only to mark the element type.
	 */
	public static ArrayList<TempletLine> cache_newsList = new ArrayList<>();
	static {
		TempletLine tmp = new TempletLine();
		cache_newsList.add(tmp);
	}

}
