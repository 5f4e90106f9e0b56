/*
 * Emulates a two-value enum of banner animation kinds, an icon and a highlight flash, each a
 * singleton holding its int code and its name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

/**
 * banner动画类型
 */
public final class BannerAnimationType implements Serializable
{
	private static final long serialVersionUID = 0L;

	/**
	 * Declared before the constants so that the array exists when each constructor stores itself
	 * at its index. Its size, 2, must match the number of constants.
	 */
	private static BannerAnimationType[] __values = new BannerAnimationType[2];

	// 图标
	public static final int _EnumBannerIcon = 0;

	// 高亮闪光
	public static final int _EnumBannerHighFlash = 1;

	public static final BannerAnimationType EnumBannerIcon = new BannerAnimationType(0, _EnumBannerIcon, "EnumBannerIcon");

	public static final BannerAnimationType EnumBannerHighFlash = new BannerAnimationType(1, _EnumBannerHighFlash, "EnumBannerHighFlash");


	public String toString()
	{
		return __T;
	}

	public int value()
	{
		return __value;
	}

	public static BannerAnimationType convert(int value)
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

	/**
	 * Compares names with case-sensitive equals, so convert("EnumBannerIcon") returns
	 * EnumBannerIcon, while a null name or one with different casing returns null.
	 */
	public static BannerAnimationType convert(String name)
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

	private BannerAnimationType(int index, int value, String s)
	{
		__T = s;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();

	private int __value;
}
