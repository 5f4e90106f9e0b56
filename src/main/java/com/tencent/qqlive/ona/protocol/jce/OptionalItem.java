/*
 * Describes one selectable badge with display text, content text, a data key, an optional type and
 * optional report data, mapped to JCE tags 0 through 4. The first three strings are required on
 * read and written unconditionally. Type and report are optional and written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 一个标牌
 */
public final class OptionalItem extends JceStruct 
{

	/**
	 * 标牌按钮 上面显示的
	 */
	public String showText = "";

	/**
	 * 标牌按钮 内容text
	 */
	public String contentText = "";

	/**
	 * 点击标牌用的key
	 */
	public String dataKey = "";

	/**
	 * 点击标牌的类型
	 */
	public String type = "";

	/**
	 * 上报
	 */
	public ExtraReportKV report = null;

	public OptionalItem()
	{
	}

	public OptionalItem(String showText, String contentText, String dataKey, String type, ExtraReportKV report)
	{
		this.showText = showText;
		this.contentText = contentText;
		this.dataKey = dataKey;
		this.type = type;
		this.report = report;
	}

	public static ExtraReportKV cache_report = new ExtraReportKV();

	public void readFrom(JceInputStream _is)
	{
		showText = _is.readString(0, true);
		contentText = _is.readString(1, true);
		dataKey = _is.readString(2, true);
		// An absent tag 3 or 4 leaves type or report null, which the null checks in writeTo rely
		// on.
		type = _is.readString(3, false);
		report = (ExtraReportKV) _is.read(cache_report, 4, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(showText, 0);
		_os.write(contentText, 1);
		_os.write(dataKey, 2);
		if (type != null) {
			_os.write(type, 3);
		}
		if (report != null) {
			_os.write(report, 4);
		}
	}

}
