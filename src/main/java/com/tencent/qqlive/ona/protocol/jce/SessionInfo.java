/*
 * Basic session record encoded with JCE tags 0 to 3, where sessionId is the only field read as
 * required. sessionStatus holds a SessionStatus value() such as 1 or 2, so its default of 0
 * converts to null.
 */
package com.tencent.qqlive.ona.protocol.jce;

/**
 * 
 * 会话的基础信息结构
 */
public final class SessionInfo extends com.qq.taf.jce.JceStruct {

	/**
	 * 会话ID
	 */
	public java.lang.String sessionId = "";

	/**
	 * 会话类型
	 */
	public int sessionType = 0;

	/**
	 * 和会话关联的ID
	 */
	public java.lang.String boundId = "";

	/**
	 * 会话状态;参考SessionStatus
	 */
	public int sessionStatus = 0;

	public SessionInfo() {
	}

	public SessionInfo(java.lang.String sessionId, int sessionType, java.lang.String boundId, int sessionStatus) {
		this.sessionId = sessionId;

		this.sessionType = sessionType;

		this.boundId = boundId;

		this.sessionStatus = sessionStatus;

	}

	@Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		sessionId = _is.readString(0, true);
				sessionType = _is.read(sessionType, 1, false);
				boundId = _is.readString(2, false);
				sessionStatus = _is.read(sessionStatus, 3, false);
			}

	@Override
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		// sessionId is written with no null check, matching the required tag 0 in readFrom; only
		// boundId is skipped when null.
		_os.write(sessionId, 0);
		_os.write(sessionType, 1);
		if (null != boundId) {
			_os.write(boundId, 2);
		}
		_os.write(sessionStatus, 3);
	}

}
