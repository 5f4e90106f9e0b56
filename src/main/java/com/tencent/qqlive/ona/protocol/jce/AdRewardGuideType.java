/*
 * Models three guide types as fixed instances, each pairing an int value with its constant's name;
 * the two convert methods look one up by value or by name and return null when nothing matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class AdRewardGuideType implements Serializable {
	//不显示
	public static final int _EAdRewardGuideTypeNone = 0;

	//默认样式
	public static final int _EAdRewardGuideTypeDefault = 1;

	public static final int _EAdRewardGuideTypeNormal = 2;

	private static final long serialVersionUID = 0L;
	/**
	 * Declared before the constants because each constructor stores its instance here by index
	 * during static initialization.
	 */
	private static AdRewardGuideType[] __values = new AdRewardGuideType[3];
	public static final AdRewardGuideType EAdRewardGuideTypeNone = new AdRewardGuideType(_EAdRewardGuideTypeNone, 0, "EAdRewardGuideTypeNone");
	public static final AdRewardGuideType EAdRewardGuideTypeDefault = new AdRewardGuideType(_EAdRewardGuideTypeDefault, 1, "EAdRewardGuideTypeDefault");
	public static final AdRewardGuideType EAdRewardGuideTypeNormal = new AdRewardGuideType(_EAdRewardGuideTypeNormal, 2, "EAdRewardGuideTypeNormal");

	public String toString() {
		return this.__T;
	}

	private AdRewardGuideType(int __index, int __value, String __T) {
		this.__T = new String();
		this.__T = __T;
		this.__value = __value;
		__values[__index] = this;
	}

	/**
	 * For example, convert(2) returns EAdRewardGuideTypeNormal and convert(3) returns null.
	 */
	public static AdRewardGuideType convert(int value) {
		for(int i = 0; i < __values.length; i++) {
			if(__values[i].value() == value) {
				return __values[i];
			}
		}
		return null;
	}

	/**
	 * The name must match exactly, case included, and a null argument matches nothing and yields
	 * null.
	 */
	public static AdRewardGuideType convert(String value) {
		for(int i = 0; i < __values.length; i++) {
			if(__values[i].toString().equals(value)) {
				return __values[i];
			}
		}
		return null;
	}

	public int value() {
		return this.__value;
	}

	private int __value;
	private String __T = new String();
}
