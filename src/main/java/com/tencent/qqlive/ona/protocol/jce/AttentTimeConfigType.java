/*
 * Emulates an enum of three time-configuration kinds, each a singleton that pairs an int code with
 * its name, and lets callers look one up by either form.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

/**
 * 时间配置类型
 */
public final class AttentTimeConfigType implements Serializable
{
	/**
	 * This must stay declared before the constants, because static initializers run in textual
	 * order and each constant's constructor stores itself here. Its length must equal the number
	 * of constants: too few slots makes class loading throw an index error, and a spare slot stays
	 * null and breaks the loops in convert.
	 */
	private static AttentTimeConfigType[] __values = new AttentTimeConfigType[3];

	public static final int _ATTENT_TIME_CONFIG_TYPE_UNSPECIFIED = 0;

	public static final int _ATTENT_TIME_CONFIG_TYPE_WITH_EXPLICIT_TIME = 1;

	public static final int _ATTENT_TIME_CONFIG_TYPE_WITHOUT_EXPLICIT_TIME = 2;

	public static final AttentTimeConfigType ATTENT_TIME_CONFIG_TYPE_UNSPECIFIED = new AttentTimeConfigType(0, _ATTENT_TIME_CONFIG_TYPE_UNSPECIFIED, "ATTENT_TIME_CONFIG_TYPE_UNSPECIFIED");

	public static final AttentTimeConfigType ATTENT_TIME_CONFIG_TYPE_WITH_EXPLICIT_TIME = new AttentTimeConfigType(1, _ATTENT_TIME_CONFIG_TYPE_WITH_EXPLICIT_TIME, "ATTENT_TIME_CONFIG_TYPE_WITH_EXPLICIT_TIME");

	public static final AttentTimeConfigType ATTENT_TIME_CONFIG_TYPE_WITHOUT_EXPLICIT_TIME = new AttentTimeConfigType(2, _ATTENT_TIME_CONFIG_TYPE_WITHOUT_EXPLICIT_TIME, "ATTENT_TIME_CONFIG_TYPE_WITHOUT_EXPLICIT_TIME");

	public String toString()
	{
		return __T;
	}

	public int value()
	{
		return __value;
	}

	/**
	 * Scans the constants one by one. For example, convert(2) returns
	 * ATTENT_TIME_CONFIG_TYPE_WITHOUT_EXPLICIT_TIME, while an unknown code such as 7 returns null.
	 */
	public static AttentTimeConfigType convert(int value)
	{
		for (int i = 0; i < __values.length; i++)
		{
			if (__values[i].value() == value)
			{
				return __values[i];
			}
		}
		return null;
	}

	public static AttentTimeConfigType convert(String name)
	{
		for (int i = 0; i < __values.length; i++)
		{
			if (__values[i].toString().equals(name))
			{
				return __values[i];
			}
		}
		return null;
	}

	private AttentTimeConfigType(int index, int value, String s)
	{
		__T = s;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();

	private int __value;
}
