/*
 * Carries the settings for prompting a user to bind a phone number: a switch, a tip type, a title
 * and message, two H5 links and a reminder interval. They are encoded as JCE tags 0 to 6. readFrom
 * and writeTo must keep the same tag for each field, or data written by one side decodes into the
 * wrong field on the other.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BindPhoneNumberConfig extends JceStruct
{
	/**
	 * 绑定开关
	 */
	public boolean needBindSwitch = false;
	
	/**
	 * 提示类型
	 */
	public int tipsType = 0;
	
	/**
	 * 提示标题
	 */
	public String tipsTitle = "";
	
	/**
	 * 提示描述
	 */
	public String tipsMessage = "";
	
	/**
	 * 登录弹窗跳转链接
	 */
	public String loginBindH5Url = "";
	
	/**
	 * 预约下载弹窗跳转链接
	 */
	public String downloadBindH5Url = "";
	
	/**
	 * 预约下载提示间隔时间
	 */
	public int downloadTipsInterval = 7;

	public BindPhoneNumberConfig()
	{
	}

	public BindPhoneNumberConfig(boolean needBindSwitch, int tipsType, String tipsTitle, String tipsMessage, String loginBindH5Url, String downloadBindH5Url, int downloadTipsInterval)
	{
		this.needBindSwitch = needBindSwitch;
		this.tipsType = tipsType;
		this.tipsTitle = tipsTitle;
		this.tipsMessage = tipsMessage;
		this.loginBindH5Url = loginBindH5Url;
		this.downloadBindH5Url = downloadBindH5Url;
		this.downloadTipsInterval = downloadTipsInterval;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		// Tag 0 is the only required tag here, so a stream without it fails to decode. Tags 1 to 6
		// are optional.
		needBindSwitch = jceInputStream.read(needBindSwitch, 0, true);
		tipsType = jceInputStream.read(tipsType, 1, false);
		tipsTitle = jceInputStream.readString(2, false);
		tipsMessage = jceInputStream.readString(3, false);
		loginBindH5Url = jceInputStream.readString(4, false);
		downloadBindH5Url = jceInputStream.readString(5, false);
		// When tag 6 is absent, the stream returns the value passed in. A fresh instance therefore
		// keeps its default of 7, while a reused instance keeps whatever it held before.
		downloadTipsInterval = jceInputStream.read(downloadTipsInterval, 6, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		// The boolean and both ints are always written, even at their defaults. The four strings
		// below are skipped when null, which leaves their tags out of the output.
		jceOutputStream.write(needBindSwitch, 0);
		jceOutputStream.write(tipsType, 1);
		if (tipsTitle != null) 
		{
			jceOutputStream.write(tipsTitle, 2);
		}
		if (tipsMessage != null) 
		{
			jceOutputStream.write(tipsMessage, 3);
		}
		if (loginBindH5Url != null) 
		{
			jceOutputStream.write(loginBindH5Url, 4);
		}
		if (downloadBindH5Url != null) 
		{
			jceOutputStream.write(downloadBindH5Url, 5);
		}
		jceOutputStream.write(downloadTipsInterval, 6);
	}

}
