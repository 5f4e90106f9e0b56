/*
 * Hand-rolled enum of session states in which each constant stores itself in __values at its
 * index. The two convert methods scan that array to map a numeric value or a name back to its
 * constant, and return null when nothing matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

/**
 * 
 * 会话的状态
 */
public final class SessionStatus implements java.io.Serializable {

	// must be initialized before the constants below register themselves
	private static SessionStatus[] __values = new SessionStatus[2];

	public static final int _CREATED = 1;
	/**
	 * 会话创建
	 */
	public static final SessionStatus CREATED = new SessionStatus(0, _CREATED, "CREATED");
	public static final int _DISMISSED = 2;
	/**
	 * 会话关闭
	 */
	public static final SessionStatus DISMISSED = new SessionStatus(1, _DISMISSED, "DISMISSED");

	private SessionStatus(int index, int value, String name) {
		__T = name;
		__value = value;
		__values[index] = this;
	}

	/**
	 * Linear scan by value(): convert(2) gives DISMISSED, while 0, the default of
	 * SessionInfo.sessionStatus, gives null.
	 */
	public static SessionStatus convert(int value) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].value() == value) {
				return __values[i];
			}
		}
		return null;
	}
	
	@Override
	public String toString() {
		return __T;
	}

	public int value() {
		return __value;
	}

	public static SessionStatus convert(String name) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].toString().equals(name)) {
				return __values[i];
			}
		}
		return null;
	}

	private String __T = new String();
	private int __value;
}
