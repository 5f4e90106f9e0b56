/*
 * Carries a rated two-line tip with reporting strings and maps it to JCE tags 0 to 4. readFrom and
 * writeTo use the same tag numbers, with only the rating required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAVideoTipsIntro extends JceStruct
{

	public int rating;

	public String tipsFirstLine;

	public String tipsSecondLine;

	public String reportKey;

	public String reportParams;

	public ONAVideoTipsIntro()
	{
		rating = 0;
		tipsFirstLine = "";
		tipsSecondLine = "";
		reportKey = "";
		reportParams = "";
	}

	public ONAVideoTipsIntro(int rating, String tipsFirstLine, String tipsSecondLine, String reportKey, String reportParams)
	{
		// The defaults are overwritten at once by the arguments, which are stored as given, null
		// included.
		this.rating = 0;
		this.tipsFirstLine = "";
		this.tipsSecondLine = "";
		this.reportKey = "";
		this.reportParams = "";
		this.rating = rating;
		this.tipsFirstLine = tipsFirstLine;
		this.tipsSecondLine = tipsSecondLine;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		// rating is the only required tag; the four strings are optional and may be absent from
		// the stream.
		rating = stream.read(rating, 0, true);
		tipsFirstLine = stream.readString(1, false);
		tipsSecondLine = stream.readString(2, false);
		reportKey = stream.readString(3, false);
		reportParams = stream.readString(4, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(rating, 0);
		// Each string is written only when non-null, so a null field leaves its tag out of the
		// output entirely.
		if (tipsFirstLine != null)
		{
			stream.write(tipsFirstLine, 1);
		}
		if (tipsSecondLine != null)
		{
			stream.write(tipsSecondLine, 2);
		}
		if (reportKey != null)
		{
			stream.write(reportKey, 3);
		}
		if (reportParams != null)
		{
			stream.write(reportParams, 4);
		}
	}
}
