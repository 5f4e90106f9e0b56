/*
 * Describes a video list block with a ui type, title, split line, size limit and more action,
 * encoded with JCE. Unlike the vertical lists, uiType comes first at tag 0 and dataKey moves to
 * tag 1, and both are required on read. Here moreAction is an Action, decoded through
 * cache_moreAction, rather than an ONALoadMoreAction.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class ONADetailsVideoList extends com.qq.taf.jce.JceStruct 
{
	public int uiType = 0;
	public String dataKey = "";
	public String reportParams = "";
	public String reportKey = "";
	public ONAPosterTitle title = null;
	public ONASplitLine spliteLine = null;
	public int maxOutShowsize = 0;
	public Action moreAction = null;

	public ONADetailsVideoList()
	{

	}

	public ONADetailsVideoList(int uiType
			, String dataKey
			, String reportParams
			, String reportKey
			, ONAPosterTitle title
			, ONASplitLine spliteLine
			, int maxOutShowsize
			, Action moreAction)
	{
		this.uiType = uiType;
		this.dataKey = dataKey;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
		this.title = title;
		this.spliteLine = spliteLine;
		this.maxOutShowsize = maxOutShowsize;
		this.moreAction = moreAction;
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		// This int is required, so a missing tag 0 fails the read instead of keeping the current
		// uiType.
		this.uiType = _is.read(this.uiType, 0, true);
		this.dataKey = _is.readString(1, true);
		this.reportParams = _is.readString(2, false);
		this.reportKey = _is.readString(3, false);
		this.title = (ONAPosterTitle) _is.read(cache_title, 4, false);
		this.spliteLine = (ONASplitLine) _is.read(cache_spliteLine, 5, false);
		this.maxOutShowsize = _is.read(this.maxOutShowsize, 6, false);
		this.moreAction = (Action) _is.read(cache_moreAction, 7, false);
	}

	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		// uiType and dataKey are written without checks, which matches their required status on
		// read.
		_os.write(this.uiType, 0);
		_os.write(this.dataKey, 1);
		if (null != this.reportParams)
		{
			_os.write(this.reportParams, 2);
		}
		if (null != this.reportKey)
		{
			_os.write(this.reportKey, 3);
		}
		if (null != this.title)
		{
			_os.write(this.title, 4);
		}
		if (null != this.spliteLine)
		{
			_os.write(this.spliteLine, 5);
		}
		_os.write(this.maxOutShowsize, 6);
		if (null != this.moreAction)
		{
			_os.write(this.moreAction, 7);
		}
	}

	/**
	 * Static templates used only for their type during readFrom.
	 */
	public static com.tencent.qqlive.ona.protocol.jce.ONAPosterTitle cache_title = new com.tencent.qqlive.ona.protocol.jce.ONAPosterTitle();
	public static com.tencent.qqlive.ona.protocol.jce.ONASplitLine cache_spliteLine = new com.tencent.qqlive.ona.protocol.jce.ONASplitLine();
	public static com.tencent.qqlive.ona.protocol.jce.Action cache_moreAction = new com.tencent.qqlive.ona.protocol.jce.Action();

}
