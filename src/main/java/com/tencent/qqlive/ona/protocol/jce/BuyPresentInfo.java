/*
 * Holds gift-purchase settings: a purchase link, two icon addresses, a flag for showing a NEW mark
 * and a map of string report fields. They are encoded as JCE tags 0 to 4, and every tag is
 * optional on read. Strings and the map are written only when non-null, while the flag is always
 * written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class BuyPresentInfo extends JceStruct
{
	/**
	 * Holds one empty-key, empty-value entry so the stream decodes tag 4 as a map from String to
	 * String.
	 */
	public static Map<String, String> cache_reportDict = new HashMap<String, String>();
	static
	{
		cache_reportDict.put("", "");
	}
	
	/**
	 * 赠送链接地址
	 */
	public String buyPresentUrl = "";
	
	/**
	 * 播放view icon url
	 */
	public String buyPresentPlayerIcon = "";
	
	/**
	 * 分享面板购买礼包icon url
	 */
	public String buyPresentShareIcon = "";
	
	/**
	 * 是否显示NEW标记
	 */
	public boolean isNewTagShow = true;
	
	/**
	 * 上报字段
	 */
	public Map<String, String> reportDict = null;

	public BuyPresentInfo()
	{
	}

	public BuyPresentInfo(String buyPresentUrl, String buyPresentPlayerIcon, String buyPresentShareIcon, boolean isNewTagShow, Map<String, String> reportDict)
	{
		this.buyPresentUrl = buyPresentUrl;
		this.buyPresentPlayerIcon = buyPresentPlayerIcon;
		this.buyPresentShareIcon = buyPresentShareIcon;
		this.isNewTagShow = isNewTagShow;
		this.reportDict = reportDict;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		buyPresentUrl = jceInputStream.readString(0, false);
		buyPresentPlayerIcon = jceInputStream.readString(1, false);
		buyPresentShareIcon = jceInputStream.readString(2, false);
		// If tag 3 is absent, isNewTagShow keeps its current value, which is true on a fresh
		// instance, so the NEW mark defaults to shown.
		isNewTagShow = jceInputStream.read(isNewTagShow, 3, false);
		// When tag 4 is missing, the stream returns the value passed in rather than a newly
		// decoded map.
		reportDict = (Map<String, String>)jceInputStream.read(cache_reportDict, 4, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		if (buyPresentUrl != null) 
		{
			jceOutputStream.write(buyPresentUrl, 0);
		}
		if (buyPresentPlayerIcon != null) 
		{
			jceOutputStream.write(buyPresentPlayerIcon, 1);
		}
		if (buyPresentShareIcon != null) 
		{
			jceOutputStream.write(buyPresentShareIcon, 2);
		}
		// The flag is always written, so a false value is preserved and does not fall back to the
		// reader's default of true.
		jceOutputStream.write(isNewTagShow, 3);
		if (reportDict != null) 
		{
			jceOutputStream.write(reportDict, 4);
		}
	}

}
