/*
 * Models two panel styles as fixed instances, WatchAdType with value 0 and WatchAdAndDownloadType
 * with value 1; convert finds one by value or by name, or returns null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class AdRewardSegmentPanelStyle implements Serializable {
	//看广告解锁
	public static final int _WatchAdType = 0;

	//看广告/下载解锁
	public static final int _WatchAdAndDownloadType = 1;

	private static final long serialVersionUID = 0L;
	/**
	 * Sized for the two constants, which fill slots 0 and 1 from their constructors, so it must be
	 * declared before them.
	 */
	private static AdRewardSegmentPanelStyle[] __values = new AdRewardSegmentPanelStyle[2];
	public static final AdRewardSegmentPanelStyle WatchAdType = new AdRewardSegmentPanelStyle(_WatchAdType, 0, "WatchAdType");
	public static final AdRewardSegmentPanelStyle WatchAdAndDownloadType = new AdRewardSegmentPanelStyle(_WatchAdAndDownloadType, 1, "WatchAdAndDownloadType");

	public String toString() {
		return this.__T;
	}

	private AdRewardSegmentPanelStyle(int __index, int __value, String __T) {
		this.__T = new String();
		this.__T = __T;
		this.__value = __value;
		__values[__index] = this;
	}

	public static AdRewardSegmentPanelStyle convert(int value) {
		for(int i = 0; i < __values.length; i++) {
			if(__values[i].value() == value) {
				return __values[i];
			}
		}
		return null;
	}

	/**
	 * Compares names exactly, so "WatchAdType" matches but "watchAdType" returns null.
	 */
	public static AdRewardSegmentPanelStyle convert(String value) {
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
