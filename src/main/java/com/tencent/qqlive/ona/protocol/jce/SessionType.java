/*
 * Hand-rolled enum with a single constant, TYPE_PID with value 1, stored in a one-slot __values
 * array that both convert methods search; they return null when nothing matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

/**
 * 
 * 会话的类型信息，目前只有和主播的会话
 */
public final class SessionType implements java.io.Serializable {

	// must be initialized before the constants below register themselves
	private static SessionType[] __values = new SessionType[1];

	/**
	 * 主播会话
	 */
	public static final int _TYPE_PID = 1;
	public static final SessionType TYPE_PID = new SessionType(0, _TYPE_PID, "TYPE_PID");

	private SessionType(int index, int value, String name) {
		__T = name;
		__value = value;
		__values[index] = this;
	}

	public static SessionType convert(int value) {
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

	/**
	 * Matches by toString(), which returns the name given to the constructor. convert("TYPE_PID")
	 * returns TYPE_PID, and a null name returns null because equals(null) is false.
	 */
	public static SessionType convert(String name) {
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
