/*
 * Lenient string-to-number helpers that return a fallback of 0 or null instead of throwing on bad
 * input.
 */
package pelmelix.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ParseUtils {

	/**
	 * 将浮点型字符串转数字，失败时返回0
	 */
	public static float parseFloat(String value) {
		if (TextUtils.isEmpty(value)) {
			return 0f;
		}
		float valueFloat = 0f;
		try {
			valueFloat = Float.parseFloat(value);
		} catch (Exception e) {
		}
		return valueFloat;
	}

	public static int parseIntOrZero(String value) {
		if (!TextUtils.isEmpty(value)) {
			int numberInt = 0;
			try {
				// Text that is not an int, such as "1.5", keeps 0. Negatives are clamped below, so
				// "-3" gives 0 while "12" gives 12.
				numberInt = Integer.valueOf(value);
			} catch (NumberFormatException e) {
			}
			return numberInt < 0 ? 0 : numberInt;
		}
		return 0;
	}
	
	/**
	 * 从类似"0|1|2"格式的字符串解析出一组数字
	 */
	public static List<Integer> parseIntList(String s) {
		if (s == null) {
			return null;
		}
		List<Integer> result = new ArrayList<Integer>();
		// "0|1|2" gives [0, 1, 2]. Any unparsable token, including the empty one produced by "" or
		// "|1", makes the whole result null. Trailing separators, as in "1|2|", are dropped by
		// split and still give [1, 2].
		String[] split = s.split("\\|");
		for (String dd : split) {
			try {
				result.add(Integer.valueOf(dd));
			} catch (Exception e) {
				result = null;
				break;
			}
		}
		return result;
	}

}
