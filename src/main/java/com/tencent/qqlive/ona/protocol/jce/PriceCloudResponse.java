/*
 * Reads and writes a price response: a required int errCode at tag 0, then optional token and
 * url_params strings at tags 1 and 2. writeTo always emits errCode and drops either string when it
 * is null, so a decoder must handle tags 1 and 2 being absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PriceCloudResponse extends JceStruct
{
	public int errCode = 0;
	public String token = "";
	public String url_params = "";

	public PriceCloudResponse()
	{
	}

	public PriceCloudResponse(int errCode, String token, String url_params) {
		this.errCode = errCode;
		this.token = token;
		this.url_params = url_params;
	}

	public void readFrom(JceInputStream stream) {
		this.errCode = stream.read(this.errCode, 0, true);
		this.token = stream.readString(1, false);
		this.url_params = stream.readString(2, false);
	}

	public void writeTo(JceOutputStream stream) {
		stream.write(this.errCode, 0);
		if (this.token != null) {
			stream.write(this.token, 1);
		}
		if (this.url_params != null)
			stream.write(this.url_params, 2);
	}
}
