/*
 * Reply with a required errCode on JCE tag 0 and an optional msg string on tag 1, which writeTo
 * leaves out when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class SetGameBookAutoDownloadResponse extends com.qq.taf.jce.JceStruct {

	/**
	 * 返回错误码
	 */
	public int errCode = 0;

	/**
	 * 错误信息
	 */
	public java.lang.String msg = "";

	public SetGameBookAutoDownloadResponse() {
	}

	public SetGameBookAutoDownloadResponse(int errCode, java.lang.String msg) {
		this.errCode = errCode;

		this.msg = msg;

	}

	@Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		errCode = _is.read(errCode, 0, true);
				msg = _is.readString(1, false);
			}

	@Override
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		_os.write(errCode, 0);
		if (null != msg) {
			_os.write(msg, 1);
		}
	}

}
