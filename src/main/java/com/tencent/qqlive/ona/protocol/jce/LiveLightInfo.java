/*
 * Groups light-up state as a JCE struct with three optional collection tags: a String-to-Long map,
 * a list of LiveLightEffectInfo and a list of Long thresholds. readFrom decodes each one with a
 * static one-entry prototype that shows the stream the key and value or element types. writeTo
 * omits any collection that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveLightInfo extends JceStruct{
	
	/**
	 * 自己给这个直播间点亮的数量信息
	 */
	public java.util.Map<String, Long> curSupportMap = null;
	
	/**
	 * 当前直播间艺人点亮效果
	 */
	public java.util.ArrayList<LiveLightEffectInfo> lightEffectInfoList = null;
	
	/**
	 * 点亮次数的区间临界值
	 */
	public java.util.ArrayList<Long> criticalValues = null;

	public LiveLightInfo() {
	}

	public LiveLightInfo(java.util.Map<String, Long> curSupportMap, java.util.ArrayList<LiveLightEffectInfo> lightEffectInfoList, java.util.ArrayList<Long> criticalValues) {
		this.curSupportMap = curSupportMap;
		this.lightEffectInfoList = lightEffectInfoList;
		this.criticalValues = criticalValues;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// All three tags are read as optional, so a message containing none of them still decodes.
		this.curSupportMap = (java.util.Map<String, Long>) _is.read(cache_curSupportMap, 0, false);
		this.lightEffectInfoList = (java.util.ArrayList<LiveLightEffectInfo>) _is.read(cache_lightEffectInfoList, 1, false);
		this.criticalValues = (java.util.ArrayList<Long>) _is.read(cache_criticalValues, 2, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (this.curSupportMap != null) {
			_os.write(this.curSupportMap, 0);
		}
		if (this.lightEffectInfoList != null) {
			_os.write(this.lightEffectInfoList, 1);
		}
		if (this.criticalValues != null) {
			_os.write(this.criticalValues, 2);
		}
	}
	/**
	 * The single entry only carries the String and Long types for decoding; it is a type hint, not
	 * a default value.
	 */
	public static java.util.Map<String, Long> cache_curSupportMap = new java.util.HashMap<String, Long>();
	static {
		cache_curSupportMap.put("", 0L);
	}
	public static java.util.ArrayList<LiveLightEffectInfo> cache_lightEffectInfoList = new java.util.ArrayList<LiveLightEffectInfo>();
	static {
		// One LiveLightEffectInfo marks the element type of tag 1's list.
		cache_lightEffectInfoList.add(new LiveLightEffectInfo());
	}
	public static java.util.ArrayList<Long> cache_criticalValues = new java.util.ArrayList<Long>();
	static {
		// Likewise, the one element marks the list's element type as Long.
		cache_criticalValues.add(0L);
	}
}
