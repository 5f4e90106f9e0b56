/*
 * Carries an empty-state title and subtitle with reporting strings as JCE tags 0 to 3, where both
 * titles are required on read and always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAYooEmpty extends JceStruct
{

	public String title;

	public String subTitle;

	public String reportKey;

	public String reportParams;

	public ONAYooEmpty()
	{
		title = "";
		subTitle = "";
		reportKey = "";
		reportParams = "";
	}

	public ONAYooEmpty(String title, String subTitle, String reportKey, String reportParams)
	{
		this.title = "";
		this.subTitle = "";
		this.reportKey = "";
		this.reportParams = "";
		this.title = title;
		this.subTitle = subTitle;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		// Tags 0 and 1 are both required, so a stream missing either one fails to decode.
		title = stream.readString(0, true);
		subTitle = stream.readString(1, true);
		reportKey = stream.readString(2, false);
		reportParams = stream.readString(3, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		// title and subTitle are written without null checks; the constructor defaults of "" keep
		// a fresh instance encodable.
		stream.write(title, 0);
		stream.write(subTitle, 1);
		if (reportKey != null)
		{
			stream.write(reportKey, 2);
		}
		if (reportParams != null)
		{
			stream.write(reportParams, 3);
		}
	}
}
