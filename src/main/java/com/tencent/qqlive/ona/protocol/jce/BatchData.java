/*
 * Describes one batch of data for JCE transfer: an operation type, a data type and key, paging
 * state (page number, page context and a next-page flag), an auto-refresh value and tips text.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 批量数据
 */
public final class BatchData extends JceStruct
{
	// 操作类型
	public int optType = 0;

	// 数据类型
	public String dataType = "";

	// 数据key
	public String dataKey = "";

	// 页码
	public int pageNum = 0;

	// 自动刷新
	public long autoRefresh = 0L;

	// 翻页上下文
	public String pageContext = "";

	public String tips = "";

	// 是否有下一页
	public boolean hasNextPage = true;

	public BatchData()
	{
	}

	/**
	 * optType and dataType at tags 0 and 1 are required. The rest are optional and use the current
	 * field value as the fallback, so on a newly constructed instance hasNextPage stays true when
	 * tag 7 is absent.
	 */
	public void readFrom(JceInputStream _os)
	{
		optType = _os.read(optType, 0, true);
		dataType = _os.readString(1, true);
		dataKey = _os.readString(2, false);
		pageNum = _os.read(pageNum, 3, false);
		autoRefresh = _os.read(autoRefresh, 4, false);
		pageContext = _os.readString(5, false);
		tips = _os.readString(6, false);
		hasNextPage = _os.read(hasNextPage, 7, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		// dataType is written with no null check, matching its required read, and the numeric and
		// boolean fields are always written.
		_os.write(optType, 0);
		_os.write(dataType, 1);
		if (null != dataKey)
		{
			_os.write(dataKey, 2);
		}
		_os.write(pageNum, 3);
		_os.write(autoRefresh, 4);
		if (null != pageContext)
		{
			_os.write(pageContext, 5);
		}
		if (null != tips)
		{
			_os.write(tips, 6);
		}
		_os.write(hasNextPage, 7);
	}

	public BatchData(int optType, String dataType, String dataKey, int pageNum, long autoRefresh, String pageContext, String tips, boolean hasNextPage)
	{
		this.optType = optType;
		this.dataType = dataType;
		this.dataKey = dataKey;
		this.pageNum = pageNum;
		this.autoRefresh = autoRefresh;
		this.pageContext = pageContext;
		this.tips = tips;
		this.hasNextPage = hasNextPage;
	}
}
