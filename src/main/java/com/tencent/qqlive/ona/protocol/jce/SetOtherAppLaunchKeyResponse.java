/*
 * Reply holding only errCode, a required int on JCE tag 0 that writeTo always emits; by its field
 * comment, 0 means success.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class SetOtherAppLaunchKeyResponse extends com.qq.taf.jce.JceStruct {

	/**
	 * 请求是否成功，0为成功
	 */
	public int errCode = 0;

	public SetOtherAppLaunchKeyResponse() {
	}

	public SetOtherAppLaunchKeyResponse(int errCode) {
		this.errCode = errCode;

	}

	@Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		errCode = _is.read(errCode, 0, true);
			}

	@Override
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		_os.write(errCode, 0);
	}

}
