/*
 * Back-end view of one user's membership in a session, encoded under JCE tags 0 to 6 by readFrom
 * and writeTo with matching numbers. The nested SessionInfo at tag 0 is required on read and
 * always written. The join and leave operators are UserInfo structs decoded through shared static
 * samples.
 */
package com.tencent.qqlive.ona.protocol.jce;

/**
 * 
 * 会话的私有信息，前端不需要维护和展示，以后台视角的数据维护为主
 */
public final class SessionPrivateInfo extends com.qq.taf.jce.JceStruct {

	/**
	 * 会话基础信息
	 */
	public SessionInfo sessionInfo = null;

	/**
	 * 最新一条
	 */
	public java.lang.String lastMsgId = "";

	/**
	 * 最早的一条
	 */
	public java.lang.String firstMsgId = "";

	/**
	 * 谁邀请了我进来
	 */
	public UserInfo joinOperator = null;

	/**
	 * 进入时间
	 */
	public long joinTime = 0L;

	/**
	 * 谁让我离开
	 */
	public UserInfo leaveOperator = null;

	/**
	 * 离开时间
	 */
	public long leaveTime = 0L;

	public SessionPrivateInfo() {
	}

	public SessionPrivateInfo(SessionInfo sessionInfo, java.lang.String lastMsgId, java.lang.String firstMsgId, UserInfo joinOperator, long joinTime, UserInfo leaveOperator, long leaveTime) {
		this.sessionInfo = sessionInfo;

		this.lastMsgId = lastMsgId;

		this.firstMsgId = firstMsgId;

		this.joinOperator = joinOperator;

		this.joinTime = joinTime;

		this.leaveOperator = leaveOperator;

		this.leaveTime = leaveTime;

	}

	@Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		sessionInfo = (SessionInfo) _is.read(cache_sessionInfo, 0, true);
				lastMsgId = _is.readString(1, false);
				firstMsgId = _is.readString(2, false);
				joinOperator = (UserInfo) _is.read(cache_joinOperator, 3, false);
				// joinTime and leaveTime take their current values as the fallback, so on a fresh
				// object they stay at 0 when tag 4 or tag 6 is absent.
				joinTime = _is.read(joinTime, 4, false);
				leaveOperator = (UserInfo) _is.read(cache_leaveOperator, 5, false);
				leaveTime = _is.read(leaveTime, 6, false);
			}

	@Override
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		// sessionInfo is written unconditionally because readFrom requires tag 0; the times are
		// primitives and are always written, even as 0.
		_os.write(sessionInfo, 0);
		if (null != lastMsgId) {
			_os.write(lastMsgId, 1);
		}
		if (null != firstMsgId) {
			_os.write(firstMsgId, 2);
		}
		if (null != joinOperator) {
			_os.write(joinOperator, 3);
		}
		_os.write(joinTime, 4);
		if (null != leaveOperator) {
			_os.write(leaveOperator, 5);
		}
		_os.write(leaveTime, 6);
	}

	public static SessionInfo cache_sessionInfo;
	static {
		cache_sessionInfo = new SessionInfo();
	}
	public static UserInfo cache_joinOperator;
	static {
		cache_joinOperator = new UserInfo();
	}
	public static UserInfo cache_leaveOperator;
	static {
		cache_leaveOperator = new UserInfo();
	}

}
