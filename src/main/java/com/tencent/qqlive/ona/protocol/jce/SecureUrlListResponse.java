/*
 * Pairs a status code with a list of address strings and moves them through the JCE tagged form,
 * with tag 0 required and tag 1 optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SecureUrlListResponse extends JceStruct
{
	public static ArrayList<String> cache_urlList;

	static
	{
		// The single empty string is only an element sample that tells the decoder the tag 1 list
		// holds strings.
		cache_urlList = new ArrayList<String>();
		cache_urlList.add("");
	}

	/**
	 * 错误码
	 * 
	 */
	public int errCode = 0;

	/**
	 * 安全地址列表
	 * 
	 */
	public ArrayList<String> urlList = null;

	public SecureUrlListResponse()
	{
	}

	public SecureUrlListResponse(int errCode, ArrayList<String> urlList)
	{
		this.errCode = errCode;
		this.urlList = urlList;
	}


	public void readFrom(JceInputStream _os)
	{
		this.errCode = _os.read(this.errCode, 0, true);
		this.urlList = (ArrayList<String>) _os.read(cache_urlList, 1, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if (this.urlList != null)
		{
			_os.write(this.urlList, 1);
		}
	}

}
