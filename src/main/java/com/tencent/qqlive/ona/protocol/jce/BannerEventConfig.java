/*
 * Groups the data for a banner event as optional JCE tags 0 to 2: validation info, a base image
 * URL and a "more" action bar.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BannerEventConfig extends JceStruct
{
	public static EventValidateInfo cache_validateInfo;

	public static ActionBarInfo cache_moreAction;

	// 校验信息
	public EventValidateInfo validateInfo = null;

	// 底图
	public String imageUrl = "";

	// 更多
	public ActionBarInfo moreAction = null;

	public BannerEventConfig()
	{
	}

	public void readFrom(JceInputStream _os)
	{
		validateInfo = (EventValidateInfo) _os.read(cache_validateInfo, 0, false);
		imageUrl = _os.readString(1, false);
		moreAction = (ActionBarInfo) _os.read(cache_moreAction, 2, false);
	}

	/**
	 * Because every tag is optional, each field is written only when non-null, and an instance
	 * with all three fields null produces an empty struct body.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != validateInfo)
		{
			_os.write(validateInfo, 0);
		}
		if (null != imageUrl)
		{
			_os.write(imageUrl, 1);
		}
		if (null != moreAction)
		{
			_os.write(moreAction, 2);
		}
	}

	public BannerEventConfig(EventValidateInfo validateInfo, String imageUrl, ActionBarInfo moreAction)
	{
		this.validateInfo = validateInfo;
		this.imageUrl = imageUrl;
		this.moreAction = moreAction;
	}

	/**
	 * Shared template instances handed to the reader to decode the nested structs at tags 0 and 2.
	 */
	static
	{
		cache_validateInfo = new EventValidateInfo();
		cache_moreAction = new ActionBarInfo();
	}
}
