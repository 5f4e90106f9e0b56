/*
 * Carries two strings at tags 0 and 1, and both are optional: readFrom accepts a stream lacking
 * either one, and writeTo omits any that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AnchorRankTabRequest extends JceStruct
{
	public String type = "";
	public String dataKey = "";
	public AnchorRankTabRequest()
	{
	}

	public void readFrom(JceInputStream _is)
	{
		this.type = _is.readString(0, false);
		this.dataKey = _is.readString(1, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		if (this.type != null)
		{
			_os.write(this.type, 0);
		}
		if (this.dataKey != null)
		{
			_os.write(this.dataKey, 1);
		}
	}

	public AnchorRankTabRequest(String type, String dataKey)
	{
		this.type = type;
		this.dataKey = dataKey;
	}
}
