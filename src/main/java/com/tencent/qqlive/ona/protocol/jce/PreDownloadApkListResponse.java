/*
 * Decodes and encodes a paged list response: an error code at tag 0, a list of AppInfo at tag 1,
 * the next pageContext at tag 2 and a hasNextPage flag at tag 3. The static block builds the
 * cache_list prototype once, and readFrom passes it to the stream when it decodes the list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PreDownloadApkListResponse extends JceStruct
{
	/**
	 * One-element list whose element tells the stream which type to build for each list item,
	 * since the generic element type is erased at run time. Every instance shares it.
	 */
	public static ArrayList<AppInfo> cache_list;
	public int errCode = 0;
	public ArrayList<AppInfo> list = null;
	public String pageContext = "";
	public boolean hasNextPage = true;

	public PreDownloadApkListResponse()
	{
	}

	public PreDownloadApkListResponse(int errCode, ArrayList<AppInfo> list, String pageContext, boolean hasNextPage)
	{
		this.errCode = errCode;
		this.list = list;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
	}

	public void readFrom(JceInputStream stream) {
		// errCode is the only field read with the required flag set.
		this.errCode = stream.read(this.errCode, 0, true);
		this.list = ((ArrayList)stream.read(cache_list, 1, false));
		this.pageContext = stream.readString(2, false);
		this.hasNextPage = stream.read(this.hasNextPage, 3, false);
	}

	public void writeTo(JceOutputStream stream) {
		stream.write(this.errCode, 0);
		if (this.list != null) {
			stream.write(this.list, 1);
		}
		if (this.pageContext != null) {
			stream.write(this.pageContext, 2);
		}
		// hasNextPage is a primitive, so it is written on every call, unlike list and pageContext,
		// which are skipped when null.
		stream.write(this.hasNextPage, 3);
	}

	static {
		cache_list = new ArrayList<>();

		AppInfo info = new AppInfo();
		cache_list.add(info);
	}
}
