/*
 * Holds a page of actor entries with an error code, paging context, next-page flag, title, string
 * list and business type, on JCE tags 0 through 7. readFrom fills the fields in tag order, using
 * the static cache lists as type templates. writeTo emits the same tags, so both methods must keep
 * each field on the same tag number.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PopularityListResponse extends JceStruct
{
	public static ArrayList<ActorInfo> cache_actorInfoList;
	public static ArrayList<String> cache_blackList;
	public int errCode = 0;
	public ArrayList<ActorInfo> actorInfoList = null;
	public String propsDataKey = "";
	public String pageContext = "";
	public boolean isHaveNextPage = true;
	public String pluginTitle = "";
	
	public ArrayList<String> blackList = null;
	public int bizType = 0;

	/**
	 * Each template list holds one sample element so the decoder can tell which element type to
	 * build for tags 1 and 6.
	 */
	static
	{
		cache_actorInfoList = new ArrayList<ActorInfo>();
		cache_actorInfoList.add(new ActorInfo());
		
		cache_blackList = new ArrayList<String>();
		cache_blackList.add("");
	}

	public PopularityListResponse()
	{
	}

	public PopularityListResponse(int errCode, ArrayList<ActorInfo> actorInfoList, String propsDataKey,
			String pageContext, boolean isHaveNextPage, String pluginTitle, ArrayList<String> blackList, int bizType)
	{
		this.errCode = errCode;
		this.actorInfoList = actorInfoList;
		this.propsDataKey = propsDataKey;
		this.pageContext = pageContext;
		this.isHaveNextPage = isHaveNextPage;
		this.pluginTitle = pluginTitle;
		this.blackList = blackList;
		this.bizType = bizType;
	}

	public void readFrom(JceInputStream _is)
	{
		// Only tags 0 and 1 are read as required. The optional primitives fall back to the value
		// passed in when their tag is absent, such as true for isHaveNextPage on a fresh instance.
		this.errCode = _is.read(this.errCode, 0, true);
		this.actorInfoList = (ArrayList<ActorInfo>) _is.read(cache_actorInfoList, 1, true);
		this.propsDataKey = _is.readString(2, false);
		this.pageContext = _is.readString(3, false);
		this.isHaveNextPage = _is.read(this.isHaveNextPage, 4, false);
		this.pluginTitle = _is.readString(5, false);
		this.blackList = (ArrayList<String>) _is.read(cache_blackList, 6, false);
		this.bizType = _is.read(this.bizType, 7, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		// actorInfoList is written without a null check, matching its required read. The strings
		// and blackList are left out when null.
		_os.write(this.errCode, 0);
		_os.write(this.actorInfoList, 1);
		if (null != this.propsDataKey)
		{
			_os.write(this.propsDataKey, 2);
		}
		if (null != this.pageContext)
		{
			_os.write(this.pageContext, 3);
		}
		_os.write(this.isHaveNextPage, 4);
		if (null != this.pluginTitle)
		{
			_os.write(this.pluginTitle, 5);
		}
		if(null != this.blackList)
		{
			_os.write(this.blackList, 6);
		}
		_os.write(this.bizType, 7);
	}
}
