/*
 * Holds activity card data (type, images, tips, two string lists, two long counters, an Action and
 * report strings) and encodes it with JCE. Only activityType at tag 0 is required on read. writeTo
 * mirrors readFrom tag for tag: it writes primitives on every call and references only when
 * non-null. Two string-list templates and an Action template, all static, give readFrom the types
 * to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class ONADokiActivityInfo extends com.qq.taf.jce.JceStruct 
{
	public int activityType = 0;
	public String frontImage = "";
	public String bgImage = "";
	public String durationTips = "";
	public java.util.ArrayList<String> durationBgColors = null;
	public String title = "";
	public String subTitle = "";
	public String hintTips = "";
	/**
	 * The two counters are longs under tags 8 and 9; when those tags are missing, a read keeps the
	 * current values, which are 0L on a fresh object.
	 */
	public long requireTotalCount = 0L;
	public long curJoinCount = 0L;
	public java.util.ArrayList<String> processColors = null;
	public Action activityAction = null;
	public String reportKey = "";
	public String reportParams = "";

	public ONADokiActivityInfo()
	{

	}

	public ONADokiActivityInfo(int activityType
			, String frontImage
			, String bgImage
			, String durationTips
			, java.util.ArrayList<String> durationBgColors
			, String title
			, String subTitle
			, String hintTips
			, long requireTotalCount
			, long curJoinCount
			, java.util.ArrayList<String> processColors
			, Action activityAction
			, String reportKey
			, String reportParams)
	{
		this.activityType = activityType;
		this.frontImage = frontImage;
		this.bgImage = bgImage;
		this.durationTips = durationTips;
		this.durationBgColors = durationBgColors;
		this.title = title;
		this.subTitle = subTitle;
		this.hintTips = hintTips;
		this.requireTotalCount = requireTotalCount;
		this.curJoinCount = curJoinCount;
		this.processColors = processColors;
		this.activityAction = activityAction;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	/**
	 * Tags run 0 to 13 in the same order writeTo uses; only tag 0 fails the read when absent.
	 */
	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		// The required flag means a stream lacking tag 0 fails here, before any later field is
		// read.
		this.activityType = _is.read(this.activityType, 0, true);
		this.frontImage = _is.readString(1, false);
		this.bgImage = _is.readString(2, false);
		this.durationTips = _is.readString(3, false);
		// The cast to ArrayList<String> holds because cache_durationBgColors carries a String
		// element as its type marker.
		this.durationBgColors = (java.util.ArrayList<String>) _is.read(cache_durationBgColors, 4, false);
		this.title = _is.readString(5, false);
		this.subTitle = _is.readString(6, false);
		this.hintTips = _is.readString(7, false);
		this.requireTotalCount = _is.read(this.requireTotalCount, 8, false);
		this.curJoinCount = _is.read(this.curJoinCount, 9, false);
		this.processColors = (java.util.ArrayList<String>) _is.read(cache_processColors, 10, false);
		this.activityAction = (Action) _is.read(cache_activityAction, 11, false);
		this.reportKey = _is.readString(12, false);
		this.reportParams = _is.readString(13, false);
	}

	/**
	 * Strings, lists and activityAction are guarded by null checks, so any null among them leaves
	 * its tag out of the output.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		_os.write(this.activityType, 0);
		if (null != this.frontImage)
		{
			_os.write(this.frontImage, 1);
		}
		if (null != this.bgImage)
		{
			_os.write(this.bgImage, 2);
		}
		if (null != this.durationTips)
		{
			_os.write(this.durationTips, 3);
		}
		if (null != this.durationBgColors)
		{
			_os.write(this.durationBgColors, 4);
		}
		if (null != this.title)
		{
			_os.write(this.title, 5);
		}
		if (null != this.subTitle)
		{
			_os.write(this.subTitle, 6);
		}
		if (null != this.hintTips)
		{
			_os.write(this.hintTips, 7);
		}
		// Both counters are written unconditionally, so even a value of 0 is sent.
		_os.write(this.requireTotalCount, 8);
		_os.write(this.curJoinCount, 9);
		if (null != this.processColors)
		{
			_os.write(this.processColors, 10);
		}
		if (null != this.activityAction)
		{
			_os.write(this.activityAction, 11);
		}
		if (null != this.reportKey)
		{
			_os.write(this.reportKey, 12);
		}
		if (null != this.reportParams)
		{
			_os.write(this.reportParams, 13);
		}
	}

	/**
	 * Each string-list template gets one empty string, used only to mark its elements as strings
	 * for decoding.
	 */
	public static java.util.ArrayList<String> cache_durationBgColors = new java.util.ArrayList<String>();
	static 
	{
		String emptyColor = "";
		cache_durationBgColors.add(emptyColor);
	}
	public static java.util.ArrayList<String> cache_processColors = new java.util.ArrayList<String>();
	static 
	{
		String emptyProcessColor = "";
		cache_processColors.add(emptyProcessColor);
	}
	/**
	 * Type template for tag 11, shared by all instances.
	 */
	public static com.tencent.qqlive.ona.protocol.jce.Action cache_activityAction = new com.tencent.qqlive.ona.protocol.jce.Action();

}
