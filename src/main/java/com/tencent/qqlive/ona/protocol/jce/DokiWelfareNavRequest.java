/*
 * Requests the Doki welfare navigation and holds only an optional data key at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 
 * Doki福利导航请求
 *
 */
public final class DokiWelfareNavRequest extends JceStruct {

	public String datakey = "";

	public DokiWelfareNavRequest () {
	}

	public DokiWelfareNavRequest (
		String datakey)
	{
		this.datakey = datakey;
	}

	@Override
	public void readFrom(JceInputStream paramJceInputStream)
	{
		this.datakey = paramJceInputStream.readString(0, false);
	}


	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		// Because the key is optional, a null datakey produces a struct with no tags written.
		if (null != this.datakey) {
			paramJceOutputStream.write(this.datakey, 0);
		}
	}
}
