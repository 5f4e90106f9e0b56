/*
 * Carries a page of results: a required int at tag 0, a required list of ActorInfo at tag 2, and
 * optional fields at tags 1 and 3 to 6. readFrom and writeTo use the same tag numbers. writeTo
 * guards only the optional strings against null and writes the list, the count and the flag
 * unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AnchorRankResponse extends JceStruct
{
	/**
	 * Holds one ActorInfo only so the list reader for tag 2 knows which element type to decode.
	 */
	public static ArrayList<ActorInfo> cache_anchorList = new ArrayList();
	public int errCode = 0;
	public String errMsg = "";
	public ArrayList<ActorInfo> anchorList = null;
	public String propsDataKey = "";
	public int totalAnchorCount = 0;
	public String pageContext = "";
	public boolean isHaveNextPage = true;
	
	public AnchorRankResponse()
	{
	}

	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.errMsg = _is.readString(1, false);
		this.anchorList = (ArrayList)_is.read(cache_anchorList, 2, true);
		this.propsDataKey = _is.readString(3, false);
		this.totalAnchorCount = _is.read(this.totalAnchorCount, 4, false);
		this.pageContext = _is.readString(5, false);
		// The current value is passed as the default, so when tag 6 is absent a freshly
		// constructed instance keeps true from its initializer.
		this.isHaveNextPage = _is.read(this.isHaveNextPage, 6, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if (this.errMsg != null)
		{
			_os.write(this.errMsg, 1);
		}
		_os.write(this.anchorList, 2);
		if (this.propsDataKey != null)
		{
			_os.write(this.propsDataKey, 3);
		}
		_os.write(this.totalAnchorCount, 4);
		if (this.pageContext != null)
		{
			_os.write(this.pageContext, 5);
		}
		_os.write(this.isHaveNextPage, 6);
	}

	public AnchorRankResponse(int errCode, String errMsg, ArrayList<ActorInfo> anchorList, String propsDataKey, int totalAnchorCount, String pageContext, boolean isHaveNextPage)
	{
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.anchorList = anchorList;
		this.propsDataKey = propsDataKey;
		this.totalAnchorCount = totalAnchorCount;
		this.pageContext = pageContext;
		this.isHaveNextPage = isHaveNextPage;
	}
	
	static 
	{
		cache_anchorList.add(new ActorInfo());
	}
}
