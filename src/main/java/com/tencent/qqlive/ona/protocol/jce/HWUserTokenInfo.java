/*
 * Carries the two strings strInfo and strEncryptInfo as optional JCE tags 0 and 1; readFrom and
 * writeTo use the same tags, and null strings are left out when writing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HWUserTokenInfo extends JceStruct {

	public HWUserTokenInfo() {
	}

	public String strInfo = "";

	public String strEncryptInfo = "";

	public void readFrom(JceInputStream _is) {
		// Either string becomes null when its tag is missing from the payload.
		this.strInfo = _is.readString(0, false);
		this.strEncryptInfo = _is.readString(1, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.strInfo) {
			_os.write(this.strInfo, 0);
		}
		if (null != this.strEncryptInfo) {
			_os.write(this.strEncryptInfo, 1);
		}
	}

	public HWUserTokenInfo(String strInfo, String strEncryptInfo) {
		this.strInfo = strInfo;
		this.strEncryptInfo = strEncryptInfo;
	}
}
