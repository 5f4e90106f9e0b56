/*
 * Holds a suggestion reply (a status code, a plain list and a rich list of entries, and two report
 * strings) and converts it to and from the JCE tagged form. Only errCode at tag 0 is read as
 * required; the lists and strings are optional and are omitted on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchSmartResponse extends JceStruct
{
	public static ArrayList<String> cache_itemList;
	public static ArrayList<SearchSmartItem> cache_smartItemList;

	/**
	 * Each cache list gets one sample element, an empty string and a blank SearchSmartItem, so the
	 * decoder can tell what to build for tags 1 and 2.
	 */
	static
	{
		cache_itemList = new ArrayList<String>();
		cache_itemList.add("");
		cache_smartItemList = new ArrayList<SearchSmartItem>();
		SearchSmartItem smartItem = new SearchSmartItem();
		cache_smartItemList.add(smartItem);
	}

	/**
	 * 错误码，0-成功
	 * 
	 */
	public int errCode = 0;

	/**
	 * 联想词
	 * 
	 */
	public ArrayList<String> itemList = null;

	/**
	 * 智能联想词
	 * 
	 */
	public ArrayList<SearchSmartItem> smartItemList = null;

	/**
	 * 直出新版联想展现上报
	 * 
	 */
	public String reportKey = "";

	/**
	 * 直出新版联想展现上报参数
	 * 
	 */
	public String reportParams = "";

	public SearchSmartResponse()
	{
	}

	public SearchSmartResponse(int errCode, ArrayList<String> itemList, ArrayList<SearchSmartItem> smartItemList, String reportKey, String reportParams)
	{
		this.errCode = errCode;
		this.itemList = itemList;
		this.smartItemList = smartItemList;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}


	public void readFrom(JceInputStream _os)
	{
		this.errCode = _os.read(this.errCode, 0, true);
		this.itemList = (ArrayList<String>) _os.read(cache_itemList, 1, false);
		this.smartItemList = (ArrayList<SearchSmartItem>) _os.read(cache_smartItemList, 2, false);
		this.reportKey = _os.readString(3, false);
		this.reportParams = _os.readString(4, false);
	}

	/**
	 * errCode is always written. Each nullable field is tested first, so a null list produces no
	 * tag at all rather than an empty one.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if (this.itemList != null)
		{
			_os.write(this.itemList, 1);
		}
		if (this.smartItemList != null)
		{
			_os.write(this.smartItemList, 2);
		}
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
