/*
 * Finds the Activity that hosts a view, and scores how alike two strings are once any Chinese
 * characters have been turned into pinyin. similarity first runs both inputs through
 * normalizeText. It then passes the two keys to levenshteinDistance, which fills an edit-distance
 * table using min and turns the result into a score between 0 and 1.
 */
package com.tencent.qqlive.ad;

import android.app.Activity;
import android.view.View;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.HanziToPinyin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class AdUtils {
	

	/**
	 * Returns null when reflection or the cast fails, because the exception is logged and
	 * swallowed; a root context that is not an Activity therefore also yields null.
	 */
	public static Activity getActivity(View view) {
		if(view.getRootView().getContext().getClass().getName().contains("com.android.internal.policy.DecorContext")) {
			try {

				// A DecorContext is not itself an Activity, so the code reads its private
				// mPhoneWindow field reflectively and asks that window object for its context
				// instead.
				Field field = view.getRootView().getContext().getClass().getDeclaredField("mPhoneWindow");

				field.setAccessible(true);
				Object obj = field.get(view.getRootView().getContext());

				Method method = obj.getClass().getMethod(
						"getContext");

				return (Activity) method.invoke(obj);

			} catch (Exception e) {
				QAdLog.e("QAdUtils", "Exception: " + e.toString());
			}
		} else {
			try {
				return (Activity) view.getRootView().getContext();
			} catch (Exception e) {
				QAdLog.e("QAdUtils", "Exception: " + e.toString());
			}
		}

		return null;
	}


    /**
     * The value returned is a similarity score, not a distance: identical keys give 1, and the
     * score falls as more edits are needed.
     */
    public static float similarity(String v1, String v2) {
        String key1 = normalizeText(v1);
        String key2 = normalizeText(v2);
        float dis = levenshteinDistance(key1, key2);
        QAdLog.d("QAdUtils", "record LevenshteinDis:" + v1 + "[" + key1 + "]" + v2 + "[" + key2 + "]" + dis + "[" + dis + "]");
        return dis;
    }


    private static float levenshteinDistance(String str1, String str2) {
        int[][] dis = new int[str1.length() + 1][str2.length() + 1];

        // The first column and first row hold the cost of deleting or inserting a whole prefix,
        // which seeds the recurrence below.
        for (int i = 0; i <= str1.length(); i++) {
            dis[i][0] = i;
        }

        for (int j = 0; j <= str2.length(); j++) {
            dis[0][j] = j;
        }

        for (int i = 1; i <= str1.length(); i++) {
            for (int j = 1; j <= str2.length(); j++) {
                int tmp = (str1.charAt(i - 1) == str2.charAt(j - 1)) ? 0 : 1;
                // Each cell takes the cheapest of substitution (free when the characters match),
                // insertion or deletion.
                dis[i][j] = min(dis[i - 1][j - 1] + tmp, dis[i][j - 1] + 1, dis[i - 1][j] + 1);
            }
        }
        // Example: "kitten" and "sitting" need 3 edits and the longer string has 7 characters, so
        // the score is 1 - 3/7 ≈ 0.571.
        float sim = 1 - (float)(dis[str1.length()][str2.length()]) / (float)Math.max(str1.length(), str2.length());

        return sim;
    }


    private static String normalizeText(String str) {
        // A null or empty token list leaves the builder empty, so the key is the empty string;
        // lowercasing makes the comparison ignore case.
        ArrayList<HanziToPinyin.Token> seg = HanziToPinyin.getInstance().get(str);

        StringBuilder sb = new StringBuilder();
        if(null != seg && seg.size() > 0) {
            for (HanziToPinyin.Token s : seg) {
                // segments of type 2 contribute their pinyin, all others their plain text
                if (2 == s.type) {
                    sb.append(s.target);
                } else {
                    sb.append(s.source);
                }
            }
        }

        String key = sb.toString().toLowerCase();
        return key;
    }


    /**
     * Called with no arguments, this returns Integer.MAX_VALUE.
     */
    private static int min(int ...values) {
        int min = Integer.MAX_VALUE;
        for(int v : values) {
            if(min > v) {
                min = v;
            }
        }

        return min;
    }

}
