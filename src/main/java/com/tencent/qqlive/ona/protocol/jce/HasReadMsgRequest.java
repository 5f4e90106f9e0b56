/*
 * Request naming a data key and an optional tab id as JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HasReadMsgRequest extends JceStruct {

	public HasReadMsgRequest() {
	}

	public String dataKey = "";

	public String tabId = "";

	public void readFrom(JceInputStream _is) {
		// dataKey is required on read, so a payload without tag 0 throws; writeTo mirrors this by
		// writing tag 0 with no null check.
		this.dataKey = _is.readString(0, true);
		this.tabId = _is.readString(1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.dataKey, 0);
		if (null != this.tabId) {
			_os.write(this.tabId, 1);
		}
	}

	public HasReadMsgRequest(String dataKey, String tabId) {
		this.dataKey = dataKey;
		this.tabId = tabId;
	}
}
