/*
 * Holds a live interactive greeting card set as a JCE struct. It has a title, an Action and a list
 * of LiveInteractItem at required tags 0 to 2, plus an optional report key and string map at tags
 * 3 and 4. writeTo writes the three required fields with no null checks and the two optional ones
 * only when non-null. readFrom reads them back in the same tag order, using the static cache_
 * templates to name the struct, list and map types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 直播 互动贺卡
 */
public final class ONALiveInteractCard extends JceStruct {

	public static Action cache_action = new Action();
	public static ArrayList<LiveInteractItem> cache_cardList = new ArrayList<LiveInteractItem>();
	public static Map<String, String> cache_reportParams;
	static {
		// The list template holds one LiveInteractItem so the decoder knows the element type for
		// tag 2.
		LiveInteractItem tmpLiveInteractItem = new LiveInteractItem();
		cache_cardList.add(tmpLiveInteractItem);
		cache_reportParams = new HashMap<String, String>();
		cache_reportParams.put("", "");
	}

	// 贺卡标题
	public String cardTitle = "";
	// 更多内容的Action
	public Action action = null;
	// 贺卡列表
	public ArrayList<LiveInteractItem> cardList = null;
	// 上报key
	@Nullable
	public String reportKey = "";
	@Nullable
	public Map<String, String> reportParams = null;

	public ONALiveInteractCard() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		// Tags 0 to 2 are all required, so decoding fails if the title, the action or the list is
		// missing.
		cardTitle = jceInputStream.readString(0, true);
		action = (Action) jceInputStream.read(cache_action, 1, true);
		cardList = (ArrayList<LiveInteractItem>) jceInputStream.read(cache_cardList, 2, true);
		reportKey = jceInputStream.readString(3, false);
		// Raw Map cast. The key and value types come from the single entry in cache_reportParams.
		reportParams = (Map) jceInputStream.read(cache_reportParams, 4, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		// No null checks for tags 0 to 2, mirroring the required reads, so these three fields must
		// be set before encoding.
		jceOutputStream.write(cardTitle, 0);
		jceOutputStream.write(action, 1);
		jceOutputStream.write(cardList, 2);
		if (reportKey != null) {
			jceOutputStream.write(reportKey, 3);
		}
		if (reportParams != null) {
			jceOutputStream.write(reportParams, 4);
		}
	}

	/**
	 * Stores each argument as given. The list and map are kept as the caller's own objects.
	 */
	public ONALiveInteractCard(String cardTitle, Action action, ArrayList<LiveInteractItem> cardList, String reportKey, Map<String, String> reportParams) {
		this.cardTitle = cardTitle;
		this.action = action;
		this.cardList = cardList;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

}
