/*
 * Reply to a switch change: errCode on tag 0 is required on read and always written, while
 * sessionCode on tag 1 is optional and left out of the stream when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class SetCommonSwitchResponse extends com.qq.taf.jce.JceStruct {

	/**
	 * 错误码
	 */
	public int errCode = 0;

	/**
	 * 会话session值
	 */
	public java.lang.String sessionCode = "";

	public SetCommonSwitchResponse() {
	}

	public SetCommonSwitchResponse(int errCode, java.lang.String sessionCode) {
		this.errCode = errCode;

		this.sessionCode = sessionCode;

	}

	@Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		errCode = _is.read(errCode, 0, true);
				sessionCode = _is.readString(1, false);
			}

	@Override
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		_os.write(errCode, 0);
		if (null != sessionCode) {
			_os.write(sessionCode, 1);
		}
	}

}
