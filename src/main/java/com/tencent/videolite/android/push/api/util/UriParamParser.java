/*
 * Splits a Uri's encoded query on '&' and URL-decodes each name and value as UTF-8 into a new
 * HashMap; a null Uri or an empty query yields an empty map.
 */
package com.tencent.videolite.android.push.api.util;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.videolite.android.log2.TraceLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class UriParamParser {
	private static final String TAG = "push_uri_parse";

	public static Map<String, String> parseQueryParams(Uri uri) {
		Map<String, String> params = new HashMap();
		if (uri == null) {
			return params;
		}
		String encodedQuery = uri.getEncodedQuery();
		if (TextUtils.isEmpty(encodedQuery)) {
			return params;
		}
		String[] split = encodedQuery.split("&");
		for (String p : split) {
			int idx = p.indexOf("=");
			// Example "a=1&b=&=x&c&a=2": "=x" (idx 0) and "c" (idx -1) are logged and dropped,
			// "b=" is skipped because its '=' is last, and the later a=2 replaces a=1, giving
			// {a=2}.
			if (idx <= 0) {
				TraceLog.illegalTrace(TAG, "getParams", uri + ", p:" + p + ", idx:" + idx + ", p.len:" + p.length());
			} else if (idx >= p.length() - 1) {
				// empty value: skipped
			} else {
				try {
					String encodedName = p.substring(0, idx);
					String encodedValue = p.substring(idx + 1);
					String name = URLDecoder.decode(encodedName, "UTF-8");
					String value = URLDecoder.decode(encodedValue, "UTF-8");
					params.put(name, value);
				} catch (UnsupportedEncodingException e) {
					TraceLog.illegalTraceWithCause(TAG, "getParams", "URLDecoder#decode error:" + uri.toString(), e);
				}
			}
		}
		return params;
	}
}
