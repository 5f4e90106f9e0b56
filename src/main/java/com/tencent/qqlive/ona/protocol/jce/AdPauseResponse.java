/*
 * Decodes and encodes the pause-ad response as a Jce struct with six members at tags 0 to 5: an
 * error code, the ad template item, a cookie string, common info, carousel settings and a string
 * map. errCode is the one required tag, so readFrom throws on input without tag 0, while every
 * other tag may be absent. writeTo always writes errCode and skips null references.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class AdPauseResponse extends JceStruct {
	public static AdPauseCarouselReponseInfo cache_adCarouselReponseInfo = new AdPauseCarouselReponseInfo();
	public static AdResponseCommonInfo cache_commonInfo = new AdResponseCommonInfo();
	public static AdTempletItem cache_pauseAdItem = new AdTempletItem();
	/**
	 * Filled with one String-to-String sample in the static block, so readFrom can learn the map's
	 * key and value types.
	 */
	public static Map<String, String> cache_transparentData;
	private static final long serialVersionUID = 0;
	@Nullable
	public AdPauseCarouselReponseInfo adCarouselReponseInfo = null;
	@Nullable
	public String adCookie = "";
	@Nullable
	public AdResponseCommonInfo commonInfo = null;
	public int errCode = 0;
	@Nullable
	public AdTempletItem pauseAdItem = null;
	@Nullable
	public Map<String, String> transparentData = null;

	public AdPauseResponse() {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.pauseAdItem = (AdTempletItem) jceInputStream.read(cache_pauseAdItem, 1, false);
		// Replaces the empty default with readString's result, and writeTo's null check below
		// covers the case where that result is null.
		this.adCookie = jceInputStream.readString(2, false);
		this.commonInfo = (AdResponseCommonInfo) jceInputStream.read(cache_commonInfo, 3, false);
		this.adCarouselReponseInfo = (AdPauseCarouselReponseInfo) jceInputStream.read(cache_adCarouselReponseInfo, 4, false);
		this.transparentData = (Map) jceInputStream.read(cache_transparentData, 5, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.errCode, 0);
		if (this.pauseAdItem != null) {
			jceOutputStream.write(this.pauseAdItem, 1);
		}
		if (this.adCookie != null) {
			jceOutputStream.write(this.adCookie, 2);
		}
		if (this.commonInfo != null) {
			jceOutputStream.write(this.commonInfo, 3);
		}
		if (this.adCarouselReponseInfo != null) {
			jceOutputStream.write(this.adCarouselReponseInfo, 4);
		}
		if (this.transparentData != null) {
			jceOutputStream.write(this.transparentData, 5);
		}
	}

	/**
	 * Arguments run in tag order 0 to 5, matching readFrom and writeTo.
	 */
	public AdPauseResponse(int errCode, AdTempletItem pauseAdItem, String adCookie, AdResponseCommonInfo commonInfo, AdPauseCarouselReponseInfo adCarouselReponseInfo, Map<String, String> transparentData) {
		this.errCode = errCode;
		this.pauseAdItem = pauseAdItem;
		this.adCookie = adCookie;
		this.commonInfo = commonInfo;
		this.adCarouselReponseInfo = adCarouselReponseInfo;
		this.transparentData = transparentData;
	}

	static {
		HashMap hashMap = new HashMap();
		cache_transparentData = hashMap;
		hashMap.put("", "");
	}
}
