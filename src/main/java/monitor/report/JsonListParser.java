/*
 * Reads JSON arrays of strings into lists, either as plain strings or as compiled
 * regular-expression patterns, and checks lists for emptiness.
 */
package monitor.report;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON列表数据解析类
 *
 */
public class JsonListParser {

    /**
     * True for null as well as for a list with no elements.
     */
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    /**
     * Returns null when the key is missing, not an array or empty, or on any exception; empty
     * strings are skipped, so ["a", "", "b"] gives [a, b].
     */
    public static List<String> parseStringList(JSONObject object, String key) {
        try {
            final JSONArray array = object.optJSONArray(key);
            if (array == null || array.length() <= 0) {
                return null;
            }

            final int length = array.length();
            final List<String> out = new ArrayList<>(length);
            for (int i = 0; i < length; ++i) {
                final String value = array.getString(i);
                if (!TextUtils.isEmpty(value)) {
                    out.add(value);
                }
            }
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One invalid expression makes Pattern.compile throw, so the whole call returns null instead
     * of a partial list; empty strings are skipped.
     */
    public static List<Pattern> parsePatternList(JSONObject object, String key) {
        try {
            final JSONArray array = object.optJSONArray(key);
            if (array == null || array.length() <= 0) {
                return null;
            }

            final int length = array.length();
            final List<Pattern> patterns = new ArrayList<>(length);

            for (int i = 0; i < length; ++i) {
                final String value = array.getString(i);
                if (!TextUtils.isEmpty(value)) {
                    final Pattern pattern = Pattern.compile(value);
                    patterns.add(pattern);
                }
            }
            return patterns;
        } catch (Exception e) {
            return null;
        }
    }
}
