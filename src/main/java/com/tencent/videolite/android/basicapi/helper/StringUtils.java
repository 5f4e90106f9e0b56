/*
 * Null-tolerant string helpers: emptiness and equality checks, integer validation, readable byte
 * sizes, UTF-8 URL encoding and decoding, and joining or parsing key-value parameter strings.
 * joinParams encodes values with urlEncode, and parseParams decodes them with urlDecode.
 */
package com.tencent.videolite.android.basicapi.helper;

import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEqual(String str1, String str2) {
		// Null and "" count as equal to each other. Otherwise equals decides, so "a" and null
		// differ.
		return isEmpty(str1) && isEmpty(str2) || (str1 != null && str1.equals(str2));
	}

	/**
	 * 检查一个字符串是否是有效的整数。
	 */
	public static boolean isInteger(String str) {
		boolean valid = true;
        try {
            // Fails for null, for decimals and for values outside the int range, such as
            // "2147483648".
            Integer.valueOf(str);
        } catch(Exception e) {
            valid = false;
        }
        return valid;
	}

	private static String formatSize(long fileSize, long sizeType, String unit) {
		String size;
		double result;
		if (sizeType > 1L) {
			result = (double)fileSize / (double)sizeType;
		} else {
			result = (double)fileSize;
		}

		// Keeps at most two decimals; for example, 1536 bytes gives "1.5 KB".
		DecimalFormat df = new DecimalFormat("#.##");
		size = df.format(result) + " " + unit;
		return size;
	}

	public static String formatFileSize(long fileSize) {
		long[] sizeUnits = new long[]{1099511627776L, 1073741824L, 1048576L, 1024L, 1L};
		String[] units = new String[]{"TB", "GB", "MB", "KB", "B"};
		String result = null;
		// Zero and negative sizes give "0 B". Otherwise the first unit not larger than the size
		// wins, so 1048576 gives "1 MB".
		if (fileSize < 1L) {
			result = "0 " + units[units.length - 1];
		} else {
			for (int i = 0; i < sizeUnits.length; ++i) {
				if (fileSize >= sizeUnits[i]) {
					result = formatSize(fileSize, sizeUnits[i], units[i]);
					break;
				}
			}
		}
		return result;
	}

	public static String urlEncode(String paramString) {
		if (!isEmpty(paramString)) {
			try {
				return URLEncoder.encode(paramString, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return paramString;
			}

		}

		return paramString;
	}

	public static String urlDecode(String paramString) {
		if (!isEmpty(paramString)) {
			try {
				return URLDecoder.decode(paramString, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return paramString;
			}
		}

		return paramString;
	}

	public static String nullToEmpty(String paramString) {
		if (TextUtils.isEmpty(paramString)) {
			return "";
		}
		return paramString;
	}

	/**
	 * 把参数转换成字符串：key1=v1&key2=v2&key3=v3
	 */
	public static String joinParams(LinkedHashMap<String, String> params, String pairSeparator, String keyValueSeparator) {
		if (AndroidUtils.isEmpty(params) || AndroidUtils.isEmpty(pairSeparator)) {
			return "";
		}

		Set<String> nameSet = params.keySet();
		String[] keyNames = nameSet.toArray(new String[nameSet.size()]);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < keyNames.length; i++) {
			// Entries whose value AndroidUtils.isEmpty rejects are skipped, and only values are
			// URL-encoded. For example, {a=1, c=x y} with "&" and "=" gives "a=1&c=x+y".
			if (!AndroidUtils.isEmpty(params.get(keyNames[i]))) {
				if (sb.length() > 0) {
					sb.append(pairSeparator);
				}
				sb.append(keyNames[i]);
				sb.append(keyValueSeparator);
				sb.append(urlEncode(params.get(keyNames[i])));
			}
		}
		return sb.toString();
	}

	/**
	 * 把参数字符串(如：key1=v1&key2=v2&key3=v3)解析后放入map
	 */
	public static void parseParams(String params, String pairSeparator, Map<String, String> map, String keyValueSeparator) {
		if (AndroidUtils.isEmpty(params) || AndroidUtils.isEmpty(pairSeparator) || map == null) {
			return;
		}

		// String.split treats both separators as regular expressions, so characters such as '|' or
		// '.' need escaping.
		String[] pairs = params.split(pairSeparator);
		if (AndroidUtils.isEmpty(pairs)) {
			return;
		}

		for (String str : pairs) {
			String[] pair = str.split(keyValueSeparator);
			// Only pieces that split into exactly two parts are kept. "k=a=b" is skipped, and so
			// is "k=", because split drops the trailing empty part. A repeated key keeps its last
			// value.
			if (!AndroidUtils.isEmpty(pair) &&  pair.length == 2) {
				map.put(pair[0], urlDecode(pair[1]));
			}
		}
	}

}
