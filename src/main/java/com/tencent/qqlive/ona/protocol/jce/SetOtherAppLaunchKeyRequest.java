/*
 * Request to add or remove a launch key: launchKey is a required string on JCE tag 0 and is always
 * written. launchType on tag 1 is optional and keeps its current value, 0 by default, when the tag
 * is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class SetOtherAppLaunchKeyRequest extends com.qq.taf.jce.JceStruct {

	/**
	 * sdk启动第三方应用的key
	 */
	public java.lang.String launchKey = "";

	/**
	 * 0为新增,1为删除
	 */
	public int launchType = 0;

	public SetOtherAppLaunchKeyRequest() {
	}

	public SetOtherAppLaunchKeyRequest(java.lang.String launchKey, int launchType) {
		this.launchKey = launchKey;

		this.launchType = launchType;

	}

	@Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		launchKey = _is.readString(0, true);
				launchType = _is.read(launchType, 1, false);
			}

	@Override
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		_os.write(launchKey, 0);
		_os.write(launchType, 1);
	}

}
