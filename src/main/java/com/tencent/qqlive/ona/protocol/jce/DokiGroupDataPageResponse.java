/*
 * Carries one page of Doki group results as a JCE struct on tags 0 to 4: an error code, template
 * lines for the UI, a paging context, a has-more flag and a title. errorCode is the one required
 * tag. The template list is decoded through the static single-element prototype.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiGroupDataPageResponse extends JceStruct
{
	/**
	 * Holds one empty TempletLine so the reader knows the element type of tag 1.
	 */
	public static ArrayList<TempletLine> cache_uiData;
	// 错误码
	public int errorCode = 0;
	// 翻页内容
	public ArrayList<TempletLine> uiData = null;
	// 翻页context
	public String pageContext = "";
	// 是否有下一页
	public boolean hasNextPage = true;
	// doki名称
	public String title = "";

	public DokiGroupDataPageResponse()
	{
	}

	public DokiGroupDataPageResponse(int errorCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String title)
	{
		this.errorCode = errorCode;
		this.uiData = uiData;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
		this.title = title;
	}

	static
	{
		cache_uiData = new ArrayList<TempletLine>();
		cache_uiData.add(new TempletLine());
	}

	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		this.errorCode = jceInputStream.read(this.errorCode, 0, true);
		this.uiData = (ArrayList<TempletLine>) jceInputStream.read(cache_uiData, 1, false);
		this.pageContext = jceInputStream.readString(2, false);
		// The default passed in is the current field value, which is true on a new instance, so a
		// reply without tag 3 reads as having more pages.
		this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
		this.title = jceInputStream.readString(4, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errorCode, 0);
		if(null != this.uiData)
		{
			jceOutputStream.write(this.uiData, 1);
		}
		if(null != this.pageContext)
		{
			jceOutputStream.write(this.pageContext, 2);
		}
		// hasNextPage and errorCode are primitives and are written unconditionally, while the
		// other fields are skipped when null.
		jceOutputStream.write(this.hasNextPage, 3);
		if(null != this.title)
		{
			jceOutputStream.write(this.title, 4);
		}
	}

}
