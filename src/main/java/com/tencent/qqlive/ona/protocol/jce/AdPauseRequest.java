/*
 * Builds the pause-ad request as a Jce struct of eleven tagged members, 0 to 10: nested info
 * structs, two int codes, a string history list and a string-to-string map. readFrom decodes every
 * tag as optional against the static cache_ templates. writeTo writes the same tags in ascending
 * order, dropping null references while always writing adVipState and screenMode. The static
 * initializer fills the list and map templates during class initialization, before any readFrom
 * can run.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdPauseRequest extends JceStruct {
	public static AdVideoInfo cache_adVideoInfo = new AdVideoInfo();
	public static int cache_adVipState = 0;
	public static AdPageInfo cache_adPageInfo = new AdPageInfo();
	public static AdOfflineInfo cache_adOfflineInfo = new AdOfflineInfo();
	public static AdVideoPlatformInfo cache_adVideoPlatformInfo = new AdVideoPlatformInfo();
	public static AdSdkRequestInfo cache_adSdkRequestInfo = new AdSdkRequestInfo();
	public static int cache_screenMode = 0;
	/**
	 * Unlike the struct templates, the list and map templates are created in the static block
	 * below, each with one sample entry.
	 */
	public static ArrayList<String> cache_requestAdHistory;
	public static AdFreeFlowItem cache_freeFlowItem = new AdFreeFlowItem();
	public static AdBusinessInfo cache_adBusinessInfo = new AdBusinessInfo();
	public static Map<String, String> cache_transparentData;
	private static final long serialVersionUID = 0;
	@Nullable
	public AdBusinessInfo adBusinessInfo = null;
	public int adVipState = 0;
	@Nullable
	public AdOfflineInfo adOfflineInfo = null;
	@Nullable
	public AdPageInfo adPageInfo = null;
	@Nullable
	public AdVideoPlatformInfo adVideoPlatformInfo = null;
	@Nullable
	public AdVideoInfo adVideoInfo = null;
	@Nullable
	public AdSdkRequestInfo adSdkRequestInfo = null;
	@Nullable
	public AdFreeFlowItem freeFlowItem = null;
	@Nullable
	public ArrayList<String> requestAdHistory = null;
	public int screenMode = 0;
	@Nullable
	public Map<String, String> transparentData = null;

	public AdPauseRequest() {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		this.adVideoInfo = (AdVideoInfo) jceInputStream.read(cache_adVideoInfo, 0, false);
		// adVipState is passed as its own default, so a missing tag 1 keeps its current value.
		this.adVipState = jceInputStream.read(this.adVipState, 1, false);
		this.adPageInfo = (AdPageInfo) jceInputStream.read(cache_adPageInfo, 2, false);
		this.adOfflineInfo = (AdOfflineInfo) jceInputStream.read(cache_adOfflineInfo, 3, false);
		this.adVideoPlatformInfo = (AdVideoPlatformInfo) jceInputStream.read(cache_adVideoPlatformInfo, 4, false);
		this.adSdkRequestInfo = (AdSdkRequestInfo) jceInputStream.read(cache_adSdkRequestInfo, 5, false);
		this.screenMode = jceInputStream.read(this.screenMode, 6, false);
		// The decoded list's element type follows the sample String in cache_requestAdHistory, so
		// the raw cast assumes string elements.
		this.requestAdHistory = (ArrayList) jceInputStream.read(cache_requestAdHistory, 7, false);
		this.freeFlowItem = (AdFreeFlowItem) jceInputStream.read(cache_freeFlowItem, 8, false);
		this.adBusinessInfo = (AdBusinessInfo) jceInputStream.read(cache_adBusinessInfo, 9, false);
		// Map keys and values are decoded as strings because the template map holds one
		// String-to-String pair.
		this.transparentData = (Map) jceInputStream.read(cache_transparentData, 10, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.adVideoInfo != null) {
			jceOutputStream.write(this.adVideoInfo, 0);
		}
		jceOutputStream.write(this.adVipState, 1);
		if (this.adPageInfo != null) {
			jceOutputStream.write(this.adPageInfo, 2);
		}
		if (this.adOfflineInfo != null) {
			jceOutputStream.write(this.adOfflineInfo, 3);
		}
		if (this.adVideoPlatformInfo != null) {
			jceOutputStream.write(this.adVideoPlatformInfo, 4);
		}
		if (this.adSdkRequestInfo != null) {
			jceOutputStream.write(this.adSdkRequestInfo, 5);
		}
		jceOutputStream.write(this.screenMode, 6);
		// A null list or map is skipped, so the receiver sees tag 7 or 10 as absent rather than
		// empty. A non-null empty collection still reaches write and is encoded.
		if (this.requestAdHistory != null) {
			jceOutputStream.write(this.requestAdHistory, 7);
		}
		if (this.freeFlowItem != null) {
			jceOutputStream.write(this.freeFlowItem, 8);
		}
		if (this.adBusinessInfo != null) {
			jceOutputStream.write(this.adBusinessInfo, 9);
		}
		if (this.transparentData != null) {
			jceOutputStream.write(this.transparentData, 10);
		}
	}

	/**
	 * Stores each argument by reference. The list and map are not copied, so later changes by the
	 * caller show up in what writeTo encodes.
	 */
	public AdPauseRequest(AdVideoInfo adVideoInfo, int adVipState, AdPageInfo adPageInfo, AdOfflineInfo adOfflineInfo, AdVideoPlatformInfo adVideoPlatformInfo, AdSdkRequestInfo adSdkRequestInfo, int screenMode, ArrayList<String> requestAdHistory, AdFreeFlowItem freeFlowItem, AdBusinessInfo adBusinessInfo, Map<String, String> transparentData) {
		this.adVideoInfo = adVideoInfo;
		this.adVipState = adVipState;
		this.adPageInfo = adPageInfo;
		this.adOfflineInfo = adOfflineInfo;
		this.adVideoPlatformInfo = adVideoPlatformInfo;
		this.adSdkRequestInfo = adSdkRequestInfo;
		this.screenMode = screenMode;
		this.requestAdHistory = requestAdHistory;
		this.freeFlowItem = freeFlowItem;
		this.adBusinessInfo = adBusinessInfo;
		this.transparentData = transparentData;
	}

	static {
		// Jce collection decoding takes element, key and value types from the template's first
		// item, which is why each template gets one sample entry.
		ArrayList<String> arrayList = new ArrayList<>();
		cache_requestAdHistory = arrayList;
		arrayList.add("");
		HashMap hashMap = new HashMap();
		cache_transparentData = hashMap;
		hashMap.put("", "");
	}
}
