/*
 * Holds display text and corner-badge settings with a millisecond start and end time, and converts
 * them to and from the JCE tagged binary format. readFrom and writeTo pair each field with the
 * same tag, 0 through 6, and every tag is optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OpenVipConfig extends JceStruct 
{

	/**
	 * 试看的标题
	 */
	public String tryLookText = "";

	/**
	 * 完整版的标题
	 */
	public String wholeText = "";

	/**
	 * 试看的角标
	 */
	public String tryLookSubscript = "";

	/**
	 * 清晰度角标
	 */
	public String definitionSubscript = "";

	/**
	 *  角标开始时间，单位毫秒
	 */
	public long startTime = 0;

	/**
	 * 角标结束时间 单位毫秒
	 */
	public long endTime = 0;

	/**
	 * 清晰度引导标题
	 */
	public String definitionSubTips = "";

	public OpenVipConfig()
	{
	}

	public OpenVipConfig(String tryLookText, String wholeText, String tryLookSubscript, String definitionSubscript, long startTime, long endTime, String definitionSubTips)
	{
		this.tryLookText = tryLookText;
		this.wholeText = wholeText;
		this.tryLookSubscript = tryLookSubscript;
		this.definitionSubscript = definitionSubscript;
		this.startTime = startTime;
		this.endTime = endTime;
		this.definitionSubTips = definitionSubTips;
	}

	public void readFrom(JceInputStream _is)
	{
		// All reads here are optional. An absent string tag comes back null rather than keeping
		// the empty-string default, which is why writeTo checks each string for null.
		tryLookText = _is.readString(0, false);
		wholeText = _is.readString(1, false);
		tryLookSubscript = _is.readString(2, false);
		definitionSubscript = _is.readString(3, false);
		// For primitive reads the current value is passed as the fallback, so a missing tag 4 or 5
		// leaves the field unchanged, which is 0 on a new instance.
		startTime = _is.read(startTime, 4, false);
		endTime = _is.read(endTime, 5, false);
		definitionSubTips = _is.readString(6, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		if (tryLookText != null) {
			_os.write(tryLookText, 0);
		}
		if (wholeText != null) {
			_os.write(wholeText, 1);
		}
		if (tryLookSubscript != null) {
			_os.write(tryLookSubscript, 2);
		}
		if (definitionSubscript != null) {
			_os.write(definitionSubscript, 3);
		}
		_os.write(startTime, 4);
		_os.write(endTime, 5);
		if (definitionSubTips != null) {
			_os.write(definitionSubTips, 6);
		}
	}

}
