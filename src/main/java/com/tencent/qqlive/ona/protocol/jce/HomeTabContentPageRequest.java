/*
 * Request carrying a single data key string as optional JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HomeTabContentPageRequest extends JceStruct {

	public HomeTabContentPageRequest() {
	}

	public String dataKey = "";

	public void readFrom(JceInputStream _is) {
		// Unlike in HasReadMsgRequest, dataKey is optional here, so a missing tag gives null and
		// writeTo then omits it.
		this.dataKey = _is.readString(0, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.dataKey) {
			_os.write(this.dataKey, 0);
		}
	}

	public HomeTabContentPageRequest(String dataKey) {
		this.dataKey = dataKey;
	}
}
