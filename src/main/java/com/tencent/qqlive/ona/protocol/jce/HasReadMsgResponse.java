/*
 * Reply holding a single required error code at JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HasReadMsgResponse extends JceStruct {

	public HasReadMsgResponse() {
	}

	public int errCode = 0;

	public void readFrom(JceInputStream _is) {
		// Reading throws if tag 0 is missing, so a successfully decoded response carries an
		// explicit error code.
		this.errCode = _is.read(this.errCode, 0, true);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.errCode, 0);
	}

	public HasReadMsgResponse(int errCode) {
		this.errCode = errCode;
	}
}
