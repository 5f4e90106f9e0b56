/*
 * Carries a suggestion request's four strings through the JCE tagged form. keyWord at tag 0 is the
 * only one read as required and the only one written without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SearchSmartRequest extends JceStruct
{

	/**
	 * 搜索词
	 * 
	 */
	public String keyWord = "";

	/**
	 * 智能搜索使用 保留字段
	 * 
	 */
	public String channelId = "";

	/**
	 * 继承父相关,纯直出相关的字段
	 * 
	 */
	public String searchDatakey = "";

	/**
	 * sug推荐id
	 * 
	 */
	public String sugId = "";

	public SearchSmartRequest()
	{
	}

	/**
	 * Assigns the four strings as given; any that are null are dropped by writeTo.
	 */
	public SearchSmartRequest(String keyWord, String channelId, String searchDatakey, String sugId)
	{
		this.keyWord = keyWord;
		this.channelId = channelId;
		this.searchDatakey = searchDatakey;
		this.sugId = sugId;
	}


	public void readFrom(JceInputStream _os)
	{
		this.keyWord = _os.readString(0, true);
		this.channelId = _os.readString(1, false);
		this.searchDatakey = _os.readString(2, false);
		this.sugId = _os.readString(3, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		// Written unconditionally because readFrom treats tag 0 as required; the other three tags
		// are left out when null.
		_os.write(this.keyWord, 0);
		if (this.channelId != null)
		{
			_os.write(this.channelId, 1);
		}
		if (this.searchDatakey != null)
		{
			_os.write(this.searchDatakey, 2);
		}
		if (this.sugId != null)
		{
			_os.write(this.sugId, 3);
		}
	}

}
