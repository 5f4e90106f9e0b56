/*
 * Reply to a template query. The error code, paging token, next-page flag and updateTime are all
 * required at tags 0–3. The DrTemplateInfo list at tag 4 is optional and may come back null.
 * writeTo mirrors readFrom tag for tag and guards only the list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 模板查询响应
 *
 */
public final class DrTemplateFetchResponse extends JceStruct {

	public int errCode = 0;
	public String pageContext = "";
	public boolean hasNextPage = true;
	public long updateTime = 0L;
	public ArrayList<DrTemplateInfo> templateInfos = null;

	public DrTemplateFetchResponse () {
	}

	public DrTemplateFetchResponse (
		int errCode,
		String pageContext,
		boolean hasNextPage,
		long updateTime,
		ArrayList<DrTemplateInfo> templateInfos)
	{
		this.errCode = errCode;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
		this.updateTime = updateTime;
		this.templateInfos = templateInfos;
	}

	@Override
	public void readFrom(JceInputStream paramJceInputStream)
	{
		this.errCode = paramJceInputStream.read(this.errCode, 0, true);
		this.pageContext = paramJceInputStream.readString(1, true);
		this.hasNextPage = paramJceInputStream.read(this.hasNextPage, 2, true);
		this.updateTime = paramJceInputStream.read(this.updateTime, 3, true);
		// Without tag 4, templateInfos is left null rather than emptied, so callers must handle a
		// null list; cache_templateInfos provides the element type.
		this.templateInfos = (ArrayList<DrTemplateInfo>) paramJceInputStream.read(cache_templateInfos, 4, false);
	}


	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		paramJceOutputStream.write(this.errCode, 0);
		// pageContext is required and written without a null check, so it must not be null when
		// serializing.
		paramJceOutputStream.write(this.pageContext, 1);
		paramJceOutputStream.write(this.hasNextPage, 2);
		paramJceOutputStream.write(this.updateTime, 3);
		if (null != this.templateInfos) {
			paramJceOutputStream.write(this.templateInfos, 4);
		}
	}

	/**
	 * A static one-element sample list whose blank DrTemplateInfo only tells the stream what to
	 * build for each entry.
	 */
	public static ArrayList<DrTemplateInfo> cache_templateInfos = new ArrayList<>();
	static {
		DrTemplateInfo tmp = new DrTemplateInfo();
		cache_templateInfos.add(tmp);
	}

}
