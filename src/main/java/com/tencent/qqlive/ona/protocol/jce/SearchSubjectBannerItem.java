/*
 * Describes one banner entry (an image address, a click action, a height and two report strings)
 * serialized with JCE tags 0 to 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SearchSubjectBannerItem extends JceStruct
{
	public static Action cache_action = new Action();

	/**
	 * 物料url地址
	 * 
	 */
	public String url = "";

	/**
	 * 点击行为
	 * 
	 */
	public Action action = null;

	/**
	 * 高度
	 * 
	 */
	public int height = 0;

	/**
	 * 点击上报，由theme上报
	 * 
	 */
	public String reportKey = "";

	/**
	 * 点击上报，由theme上报
	 * 
	 */
	public String reportParams = "";

	public SearchSubjectBannerItem()
	{
	}

	public SearchSubjectBannerItem(String url, Action action, int height, String reportKey, String reportParams)
	{
		this.url = url;
		this.action = action;
		this.height = height;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}


	public void readFrom(JceInputStream _os)
	{
		// url and action at tags 0 and 1 are read as required. height passes its current value,
		// which picks the int overload.
		this.url = _os.readString(0, true);
		this.action = (Action) _os.read(cache_action, 1, true);
		this.height = _os.read(this.height, 2, false);
		this.reportKey = _os.readString(3, false);
		this.reportParams = _os.readString(4, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		// url, action and height are written with no null check, matching the two required tags
		// and the primitive height; only the report strings may be skipped.
		_os.write(this.url, 0);
		_os.write(this.action, 1);
		_os.write(this.height, 2);
		if (this.reportKey != null)
		{
			_os.write(this.reportKey, 3);
		}
		if (this.reportParams != null)
		{
			_os.write(this.reportParams, 4);
		}
	}

}
