/*
 * Decodes the price response: a required errCode at JCE tag 0 plus optional token and url_params
 * strings at tags 1 and 2, which decode as null when absent.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PriceCloudResponse extends com.qq.taf.jce.JceStruct {
	public int errCode = 0;

	public String token = "";

	public String url_params = "";

	public PriceCloudResponse() {}

	public PriceCloudResponse(int errCode, String token, String url_params) {
		this.errCode = errCode;
		this.token = token;
		this.url_params = url_params;
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		// errCode has no null state, so it is always written, matching the required read in
		// readFrom.
		jceOutputStream.write(this.errCode, 0);
		if (this.token != null) {
			jceOutputStream.write(this.token, 1);
		}
		if (this.url_params != null) {
			jceOutputStream.write(this.url_params, 2);
		}
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.token = jceInputStream.readString(1, false);
		this.url_params = jceInputStream.readString(2, false);
	}
}
