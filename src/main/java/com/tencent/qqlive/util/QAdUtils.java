/*
 * Finds the Activity behind a view and scores how alike two strings sound. The scoring path
 * converts each string to lower-case pinyin with HanziToPinyin, fills an edit-distance table over
 * the results and turns the distance into a similarity.
 */
package com.tencent.qqlive.util;

import android.app.Activity;
import android.view.View;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;

public class QAdUtils {
    private static final String TAG = "QAdUtils";
    public QAdUtils() {
    }

    /**
     * The view must be non-null. When the root context is a DecorContext, the top activity is
     * used. Any other context that is not an Activity fails the cast, is logged, and yields null.
     */
    public static Activity getActivity(View view) {
        Activity activity = null;
        String contextName = view.getRootView().getContext().getClass().getName();
        if (contextName.contains("com.android.internal.policy.DecorContext")) {
            activity = QADActivityServiceAdapter.getTopActivity();
        } else {
            try {
                activity = (Activity) view.getRootView().getContext();
            } catch (Exception e) {
                QAdLog.e(TAG, "Exception: " + e.toString());
            }
        }
        return activity;
    }

    /**
     * Higher means more alike: the result is 1 minus the edit distance divided by the longer
     * pinyin length, so identical pinyin gives 1.
     */
    public static float getLevenshteinDisForPinyin(String s1, String s2) {

        String s1Pinyin = getPinYin(s1);
        String s2Pinyin = getPinYin(s2);
        float dis = levenshtein(s1Pinyin, s2Pinyin);

        QAdLog.d(TAG, "record LevenshteinDis:" + s1 +"[" + s1Pinyin + "]" + s2 + "[" + s2Pinyin + "]" +  dis + "[" + dis + "]");

        return dis;
    }

    private static String getPinYin(String s) {
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(s);
        StringBuilder sb = new StringBuilder();
        // A null or empty token list yields an empty string.
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                // type 2: token converted to pinyin
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        return sb.toString().toLowerCase();
    }

    public static Activity getViewTopActivity(View view) {
        Activity activity = getActivity(view);
        if (activity != null) {
            return activity;
        } else {
            // Reached when getActivity found no Activity, for example when the root context is not
            // an Activity.
            return QADActivityServiceAdapter.getTopActivity();
        }
    }

    private static float levenshtein(final String str1,
                                     final String str2) {
        int[][] distance = new int[str1.length() + 1][str2.length() + 1];

        for (int i = 0; i <= str1.length(); i++) {
            distance[i][0] = i;
        }
        for (int j = 0; j <= str2.length(); j++) {
            distance[0][j] = j;
        }

        for (int i = 1; i <= str1.length(); i++) {
            for (int j = 1; j <= str2.length(); j++) {
                // Each cell takes the cheapest of substitution (free when the characters match),
                // deletion and insertion. Row 0 and column 0 hold the cost of deleting or
                // inserting a whole prefix.
                distance[i][j] = min(
                        distance[i - 1][j - 1]
                                + ((str1.charAt(i - 1) == str2.charAt(j - 1)) ? 0
                                : 1), distance[i - 1][j] + 1,
                        distance[i][j - 1] + 1);
            }
        }

        // Example: kitten versus sitting has distance 3 and longer length 7, giving 1 - 3/7 ≈
        // 0.571. Two empty strings give 0/0 in float, so the result is NaN.
        return 1F - (float) distance[str1.length()][str2.length()]
                / (float) Math.max(str1.length(), str2.length());
    }

    /**
     * With no arguments the result stays Integer.MAX_VALUE.
     */
    private static int min(int... is) {
        int min = Integer.MAX_VALUE;
        for (int i : is) {
            if (min > i) {
                min = i;
            }
        }
        return min;
    }
}
