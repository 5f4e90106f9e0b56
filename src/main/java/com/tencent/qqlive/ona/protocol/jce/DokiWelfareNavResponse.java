/*
 * Reply for the Doki welfare navigation, made of an error code, a required list of
 * LiveTabModuleInfo tabs and an optional title under tags 0–2. readFrom and writeTo use the same
 * tag numbers and required flags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 
 * Doki福利导航响应
 *
 */
public final class DokiWelfareNavResponse extends JceStruct {

	public int errCode = 0;
	public ArrayList<LiveTabModuleInfo> tabs = null;
	public String title = "";

	public DokiWelfareNavResponse () {
	}

	public DokiWelfareNavResponse (
		int errCode,
		ArrayList<LiveTabModuleInfo> tabs,
		String title)
	{
		this.errCode = errCode;
		this.tabs = tabs;
		this.title = title;
	}

	@Override
	public void readFrom(JceInputStream paramJceInputStream)
	{
		this.errCode = paramJceInputStream.read(this.errCode, 0, true);
		// Tag 1 is required, so a reply without tabs fails to decode; cache_tabs only names the
		// element type.
		this.tabs = (ArrayList<LiveTabModuleInfo>) paramJceInputStream.read(cache_tabs, 1, true);
		this.title = paramJceInputStream.readString(2, false);
	}


	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		paramJceOutputStream.write(this.errCode, 0);
		// tabs starts as null and is written without a null check, so it must be set before
		// serializing.
		paramJceOutputStream.write(this.tabs, 1);
		if (null != this.title) {
			paramJceOutputStream.write(this.title, 2);
		}
	}

	public static ArrayList<LiveTabModuleInfo> cache_tabs = new ArrayList<>();
	static {
		LiveTabModuleInfo tmp = new LiveTabModuleInfo();
		cache_tabs.add(tmp);
	}

}
