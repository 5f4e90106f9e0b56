package com.tencent.qqlive.utils;

import android.net.Uri;
import android.text.TextUtils;

public class UrlCodec {
	/**
	 * encode an url
	 * @return encoded url, not null
	 */
	public static String encodeSafe(String url) {
		// Never returns null: null or empty input and a null encoding all give "".
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		String encodedUrl = encode(url);
		if (encodedUrl == null) {
			// 一切意外情况下应该返回空字符串
			return "";
		} else {
			return encodedUrl;
		}
	}

	public static String encode(String url) {
		// Null or empty input comes back unchanged, so this may return null.
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		return Uri.encode(url);
	}
	
	/**
	 * decode an url
	 * @return decoded url, not null
	 */
	public static String decodeSafe(String url) {
		// Same rule as encodeSafe: the result is never null.
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		String encodedUrl = decode(url);
		if (encodedUrl == null) {
			// 一切意外情况下应该返回空字符串
			return "";
		} else {
			return encodedUrl;
		}
	}

	public static String decode(String url) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		return Uri.decode(url);
	}
}
