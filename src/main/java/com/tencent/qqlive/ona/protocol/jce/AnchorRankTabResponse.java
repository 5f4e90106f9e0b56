/*
 * Carries a required int at tag 0, a required list of LiveTabModuleInfo at tag 1, and an optional
 * share item, string list and two strings at tags 2 to 5. The static cache fields are filled once
 * in the static block and are used only as type templates for readFrom. writeTo writes tags 0 and
 * 1 always and tags 2 to 5 only when they are non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AnchorRankTabResponse extends JceStruct
{
	public static ArrayList<LiveTabModuleInfo> cache_moduleList = new ArrayList();
	public static ShareItem cache_shareItem;
	public static ArrayList<String> cache_optFlags;
	public int errCode = 0;
	public ArrayList<LiveTabModuleInfo> moduleList = null;
	public ShareItem shareItem = null;
	public ArrayList<String> optFlags = null;
	public String unit = "";
	public String desc = "";
	public AnchorRankTabResponse()
	{
	}

	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.moduleList = (ArrayList)_is.read(cache_moduleList, 1, true);
		this.shareItem = (ShareItem)_is.read(cache_shareItem, 2, false);
		this.optFlags = (ArrayList)_is.read(cache_optFlags, 3, false);
		this.unit = _is.readString(4, false);
		this.desc = _is.readString(5, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		_os.write(this.moduleList, 1);
		if (this.shareItem != null)
		{
			_os.write(this.shareItem, 2);
		}
		if (this.optFlags != null)
		{
			_os.write(this.optFlags, 3);
		}
		
		if (this.unit != null)
		{
			_os.write(this.unit, 4);
		}
		
		if (this.desc != null)
		{
			_os.write(this.desc, 5);
		}
	
	}

	public AnchorRankTabResponse(int errCode, ArrayList<LiveTabModuleInfo> moduleList, ShareItem shareItem, ArrayList<String> optFlags, String unit, String desc)
	{
		this.errCode = errCode;
		this.moduleList = moduleList;
		this.shareItem = shareItem;
		this.optFlags = optFlags;
		this.unit = unit;
		this.desc = desc;
	}
	
	/**
	 * Each list template holds one element that shows its item type: a LiveTabModuleInfo for tag
	 * 1, and an empty string so that tag 3 decodes as a list of strings.
	 */
	static 
	{
		cache_moduleList.add(new LiveTabModuleInfo());
		
		cache_shareItem = new ShareItem();
		
		cache_optFlags = new ArrayList<String>();
		cache_optFlags.add("");
	}
}
