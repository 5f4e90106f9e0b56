/*
 * Request holding one game id, encoded as a required int on JCE tag 0 that is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class SetGameBookAutoDownloadRequest extends com.qq.taf.jce.JceStruct {

	/**
	 * 游戏id
	 */
	public int gid = 0;

	public SetGameBookAutoDownloadRequest() {
	}

	public SetGameBookAutoDownloadRequest(int gid) {
		this.gid = gid;

	}

	@Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		gid = _is.read(gid, 0, true);
			}

	@Override
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		_os.write(gid, 0);
	}

}
