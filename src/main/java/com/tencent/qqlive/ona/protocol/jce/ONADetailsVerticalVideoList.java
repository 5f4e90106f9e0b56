/*
 * Carries a vertical video list block for a details page and moves it through the JCE tagged
 * format. readFrom and writeTo use matching tags 0 to 7. Only dataKey at tag 0 is required on
 * read. Unlike the poster list, needChange sits at tag 7 here, so tag numbers belong to each
 * struct and cannot be carried over between classes.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class ONADetailsVerticalVideoList extends com.qq.taf.jce.JceStruct 
{
	public String dataKey = "";
	public String reportParams = "";
	public String reportKey = "";
	public ONAPosterTitle title = null;
	public ONASplitLine spliteLine = null;
	public ONALoadMoreAction moreAction = null;
	public int maxOutShowsize = 0;
	public int needChange = 0;

	public ONADetailsVerticalVideoList()
	{

	}

	public ONADetailsVerticalVideoList(String dataKey
			, String reportParams
			, String reportKey
			, ONAPosterTitle title
			, ONASplitLine spliteLine
			, ONALoadMoreAction moreAction
			, int maxOutShowsize
			, int needChange)
	{
		this.dataKey = dataKey;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
		this.title = title;
		this.spliteLine = spliteLine;
		this.moreAction = moreAction;
		this.maxOutShowsize = maxOutShowsize;
		this.needChange = needChange;
	}

	/**
	 * Title, split line and more action are decoded through the static cache_ templates, which
	 * give only their types; the int reads keep the current field value when their tag is missing.
	 */
	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		this.dataKey = _is.readString(0, true);
		this.reportParams = _is.readString(1, false);
		this.reportKey = _is.readString(2, false);
		this.title = (ONAPosterTitle) _is.read(cache_title, 3, false);
		this.spliteLine = (ONASplitLine) _is.read(cache_spliteLine, 4, false);
		this.moreAction = (ONALoadMoreAction) _is.read(cache_moreAction, 5, false);
		this.maxOutShowsize = _is.read(this.maxOutShowsize, 6, false);
		this.needChange = _is.read(this.needChange, 7, false);
	}

	/**
	 * Null strings and structs are skipped, so their tags are absent from the output.
	 * maxOutShowsize and needChange are written on every call.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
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
		_os.write(this.needChange, 7);
	}

	/**
	 * Static type templates shared by all instances and read only by readFrom.
	 */
	public static com.tencent.qqlive.ona.protocol.jce.ONAPosterTitle cache_title = new com.tencent.qqlive.ona.protocol.jce.ONAPosterTitle();
	public static com.tencent.qqlive.ona.protocol.jce.ONASplitLine cache_spliteLine = new com.tencent.qqlive.ona.protocol.jce.ONASplitLine();
	public static com.tencent.qqlive.ona.protocol.jce.ONALoadMoreAction cache_moreAction = new com.tencent.qqlive.ona.protocol.jce.ONALoadMoreAction();

}
