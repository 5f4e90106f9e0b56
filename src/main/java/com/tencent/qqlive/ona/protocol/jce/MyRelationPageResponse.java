/*
 * Response made of a required error code (tag 0) and a required list of LiveTabModuleInfo (tag 1).
 * readFrom fails if either tag is absent, and it decodes the list through cache_moduleList, a
 * shared one-element template built once in the static block. writeTo writes both fields without
 * null checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MyRelationPageResponse extends JceStruct
{
	public static ArrayList<LiveTabModuleInfo> cache_moduleList;

	public MyRelationPageResponse()
	{
		this.errCode = 0;
		this.moduleList = null;
	}

	public void readFrom(JceInputStream stream)
	{
		this.errCode = stream.read(this.errCode, 0, true);
		this.moduleList = ((ArrayList)stream.read(cache_moduleList, 1, true));
	}

	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.errCode, 0);
		stream.write(this.moduleList, 1);
	}

	static
	{
		cache_moduleList = new ArrayList();
		LiveTabModuleInfo moduleInfo = new LiveTabModuleInfo();
		cache_moduleList.add(moduleInfo);
	}

	public MyRelationPageResponse(int errCode, ArrayList<LiveTabModuleInfo> moduleList)
	{
		this.errCode = errCode;
		this.moduleList = moduleList;
	}

	public int errCode = 0;
	public ArrayList<LiveTabModuleInfo> moduleList = null;
}
