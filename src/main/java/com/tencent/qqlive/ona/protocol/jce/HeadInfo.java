/*
 * One key and value string pair sent with requests, as optional JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 请求带入的头信息
 */
public final class HeadInfo extends JceStruct {

	public HeadInfo() {
	}

	// key
	public String strKey = "";

	// value
	public String strValue = "";

	public void readFrom(JceInputStream _is) {
		// Missing tags leave null, so a decoded pair may have a null key or value even though new
		// instances start with empty strings.
		this.strKey = _is.readString(0, false);
		this.strValue = _is.readString(1, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.strKey) {
			_os.write(this.strKey, 0);
		}
		if (null != this.strValue) {
			_os.write(this.strValue, 1);
		}
	}

	public HeadInfo(String strKey, String strValue) {
		this.strKey = strKey;
		this.strValue = strValue;
	}
}
