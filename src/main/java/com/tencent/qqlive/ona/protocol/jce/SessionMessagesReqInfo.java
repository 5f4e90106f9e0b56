/*
 * Request for one page of session messages, encoded under JCE tags 0 to 5, with readFrom and
 * writeTo using the same numbers. sessionId is required on read and always written; the other
 * fields are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

/**
 * 
 * 会话详情页面的一次请求信息
 */
public final class SessionMessagesReqInfo extends com.qq.taf.jce.JceStruct {

	/**
	 * 会话ID
	 */
	public java.lang.String sessionId = "";

	/**
	 * 上一次请求返回的页面标记
	 */
	public java.lang.String pageContext = "";

	/**
	 * 是否向上翻页
	 */
	public int isUpward = 0;

	/**
	 * 最后已读消息的ID
	 */
	public java.lang.String lastReadId = "";

	/**
	 * 播放时间
	 */
	public long playTime = 0L;

	/**
	 * 推送时间
	 */
	public long pushTime = 0L;

	public SessionMessagesReqInfo() {
	}

	public SessionMessagesReqInfo(java.lang.String sessionId, java.lang.String pageContext, int isUpward, java.lang.String lastReadId, long playTime, long pushTime) {
		this.sessionId = sessionId;

		this.pageContext = pageContext;

		this.isUpward = isUpward;

		this.lastReadId = lastReadId;

		this.playTime = playTime;

		this.pushTime = pushTime;

	}

	@Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		// For the optional int and long tags the current field value is the fallback, so a missing
		// isUpward, playTime or pushTime keeps what the object held before reading.
		sessionId = _is.readString(0, true);
				pageContext = _is.readString(1, false);
				isUpward = _is.read(isUpward, 2, false);
				lastReadId = _is.readString(3, false);
				playTime = _is.read(playTime, 4, false);
				pushTime = _is.read(pushTime, 5, false);
			}

	@Override
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		_os.write(sessionId, 0);
		// Only the two optional strings are skipped when null; numbers are always written, so a
		// zero playTime still appears in the stream.
		if (null != pageContext) {
			_os.write(pageContext, 1);
		}
		_os.write(isUpward, 2);
		if (null != lastReadId) {
			_os.write(lastReadId, 3);
		}
		_os.write(playTime, 4);
		_os.write(pushTime, 5);
	}

}
