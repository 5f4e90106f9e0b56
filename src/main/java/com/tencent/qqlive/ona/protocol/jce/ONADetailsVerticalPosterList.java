/*
 * Holds one vertical poster list block for a details page and converts it to and from the JCE
 * tagged binary format. readFrom pulls each field by its numeric tag from a JceInputStream, and
 * writeTo pushes the same fields under the same tags to a JceOutputStream. For a round trip to
 * work, both methods must keep the same tag numbers and types. Only dataKey under tag 0 is
 * required when reading; every other field is optional. The static cache_ objects are shared by
 * all instances and serve as type templates for decoding nested structs and lists.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class ONADetailsVerticalPosterList extends com.qq.taf.jce.JceStruct 
{
	/**
	 * Tag 0, and the only field readFrom demands: a stream without it makes the read fail instead
	 * of falling back to a default.
	 */
	public String dataKey = "";
	public String reportParams = "";
	public String reportKey = "";
	public ONAPosterTitle title = null;
	public ONASplitLine spliteLine = null;
	public ONALoadMoreAction moreAction = null;
	/**
	 * Tag 6, an int that writeTo sends on every call because a primitive cannot be null.
	 */
	public int maxOutShowsize = 0;
	public CoverDataList mainData = null;
	public int operateFlag = 0;
	public int needChange = 0;
	/**
	 * The three lists use tags 10 to 12 and stay null unless the constructor or readFrom sets
	 * them; while null, writeTo leaves their tags out.
	 */
	public java.util.ArrayList<ONAAdPlaceHolder> adPlaceHolderList = null;
	public java.util.ArrayList<ONALeftImageRightTextAdPoster> leftImageRightTextAdPosterList = null;
	public java.util.ArrayList<String> adContext = null;
	public String adChannelId = "";
	public int uiType = 0;

	public ONADetailsVerticalPosterList()
	{

	}

	public ONADetailsVerticalPosterList(String dataKey
			, String reportParams
			, String reportKey
			, ONAPosterTitle title
			, ONASplitLine spliteLine
			, ONALoadMoreAction moreAction
			, int maxOutShowsize
			, CoverDataList mainData
			, int operateFlag
			, int needChange
			, java.util.ArrayList<ONAAdPlaceHolder> adPlaceHolderList
			, java.util.ArrayList<ONALeftImageRightTextAdPoster> leftImageRightTextAdPosterList
			, java.util.ArrayList<String> adContext
			, String adChannelId
			, int uiType)
	{
		this.dataKey = dataKey;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
		this.title = title;
		this.spliteLine = spliteLine;
		this.moreAction = moreAction;
		this.maxOutShowsize = maxOutShowsize;
		this.mainData = mainData;
		this.operateFlag = operateFlag;
		this.needChange = needChange;
		this.adPlaceHolderList = adPlaceHolderList;
		this.leftImageRightTextAdPosterList = leftImageRightTextAdPosterList;
		this.adContext = adContext;
		this.adChannelId = adChannelId;
		this.uiType = uiType;
	}

	/**
	 * Fields are read in ascending tag order from 0 to 14, and each tag here must match the one
	 * writeTo uses for the same field.
	 */
	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		this.dataKey = _is.readString(0, true);
		this.reportParams = _is.readString(1, false);
		this.reportKey = _is.readString(2, false);
		// cache_title is handed to the stream as a template naming the struct type to decode for
		// tag 3.
		this.title = (ONAPosterTitle) _is.read(cache_title, 3, false);
		this.spliteLine = (ONASplitLine) _is.read(cache_spliteLine, 4, false);
		this.moreAction = (ONALoadMoreAction) _is.read(cache_moreAction, 5, false);
		// The field's current value is passed as the fallback, so on a fresh object whose stream
		// lacks tag 6, maxOutShowsize stays 0.
		this.maxOutShowsize = _is.read(this.maxOutShowsize, 6, false);
		this.mainData = (CoverDataList) _is.read(cache_mainData, 7, false);
		this.operateFlag = _is.read(this.operateFlag, 8, false);
		this.needChange = _is.read(this.needChange, 9, false);
		// The unchecked cast holds because cache_adPlaceHolderList contains an ONAAdPlaceHolder
		// element, which tells the stream the element type.
		this.adPlaceHolderList = (java.util.ArrayList<ONAAdPlaceHolder>) _is.read(cache_adPlaceHolderList, 10, false);
		this.leftImageRightTextAdPosterList = (java.util.ArrayList<ONALeftImageRightTextAdPoster>) _is.read(cache_leftImageRightTextAdPosterList, 11, false);
		this.adContext = (java.util.ArrayList<String>) _is.read(cache_adContext, 12, false);
		this.adChannelId = _is.readString(13, false);
		this.uiType = _is.read(this.uiType, 14, false);
	}

	/**
	 * Reference fields are written only when non-null, so a null title, for example, leaves tag 3
	 * out of the output, which the optional read of tag 3 accepts.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		// There is no null check because tag 0 is required on read, so dataKey has to be set
		// before this call.
		_os.write(this.dataKey, 0);
		if (null != this.reportParams)
		{
			_os.write(this.reportParams, 1);
		}
		if (null != this.reportKey)
		{
			_os.write(this.reportKey, 2);
		}
		if (null != this.title)
		{
			_os.write(this.title, 3);
		}
		if (null != this.spliteLine)
		{
			_os.write(this.spliteLine, 4);
		}
		if (null != this.moreAction)
		{
			_os.write(this.moreAction, 5);
		}
		_os.write(this.maxOutShowsize, 6);
		if (null != this.mainData)
		{
			_os.write(this.mainData, 7);
		}
		_os.write(this.operateFlag, 8);
		_os.write(this.needChange, 9);
		if (null != this.adPlaceHolderList)
		{
			_os.write(this.adPlaceHolderList, 10);
		}
		if (null != this.leftImageRightTextAdPosterList)
		{
			_os.write(this.leftImageRightTextAdPosterList, 11);
		}
		if (null != this.adContext)
		{
			_os.write(this.adContext, 12);
		}
		if (null != this.adChannelId)
		{
			_os.write(this.adChannelId, 13);
		}
		_os.write(this.uiType, 14);
	}

	/**
	 * These static templates are shared by every instance and are used only as type information
	 * during readFrom.
	 */
	public static com.tencent.qqlive.ona.protocol.jce.ONAPosterTitle cache_title = new com.tencent.qqlive.ona.protocol.jce.ONAPosterTitle();
	public static com.tencent.qqlive.ona.protocol.jce.ONASplitLine cache_spliteLine = new com.tencent.qqlive.ona.protocol.jce.ONASplitLine();
	public static com.tencent.qqlive.ona.protocol.jce.ONALoadMoreAction cache_moreAction = new com.tencent.qqlive.ona.protocol.jce.ONALoadMoreAction();
	public static com.tencent.qqlive.ona.protocol.jce.CoverDataList cache_mainData = new com.tencent.qqlive.ona.protocol.jce.CoverDataList();
	public static java.util.ArrayList<com.tencent.qqlive.ona.protocol.jce.ONAAdPlaceHolder> cache_adPlaceHolderList = new java.util.ArrayList<com.tencent.qqlive.ona.protocol.jce.ONAAdPlaceHolder>();
	/**
	 * The single element added to each list template gives the stream the element type to decode
	 * for every entry.
	 */
	static 
	{
		com.tencent.qqlive.ona.protocol.jce.ONAAdPlaceHolder holder = new com.tencent.qqlive.ona.protocol.jce.ONAAdPlaceHolder();
		cache_adPlaceHolderList.add(holder);
	}
	public static java.util.ArrayList<com.tencent.qqlive.ona.protocol.jce.ONALeftImageRightTextAdPoster> cache_leftImageRightTextAdPosterList = new java.util.ArrayList<com.tencent.qqlive.ona.protocol.jce.ONALeftImageRightTextAdPoster>();
	static 
	{
		com.tencent.qqlive.ona.protocol.jce.ONALeftImageRightTextAdPoster poster = new com.tencent.qqlive.ona.protocol.jce.ONALeftImageRightTextAdPoster();
		cache_leftImageRightTextAdPosterList.add(poster);
	}
	public static java.util.ArrayList<String> cache_adContext = new java.util.ArrayList<String>();
	static 
	{
		// The empty string only marks cache_adContext as a list of strings for decoding.
		String emptyContext = "";
		cache_adContext.add(emptyContext);
	}

}
