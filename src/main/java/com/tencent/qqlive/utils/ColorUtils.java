/*
 * Resolves color ints from resources or strings and applies alpha. String parsing trims the input
 * and runs it through Color.parseColor. An empty or unparseable string falls back to a default,
 * and the two-string overload chains a second parse of a fallback string.
 */
package com.tencent.qqlive.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

public class ColorUtils {

    private static final String TAG = "h";

    public static int invalidColor = Integer.MAX_VALUE;

    public static int getColor(int resId, Context ctx) {
        return ctx.getResources().getColor(resId);
    }

    public static int getColor(int resId) {
        return getColor(resId, UtilsConfig.getAppContext());
    }

    public static int getColorWithAlpha(float alpha, int baseColor) {
        // Alpha is scaled to 0..255 and clamped: 0.5 gives (int) 127.5 = 127, so 0x7F000000. 1.5
        // clamps to 255 and negatives clamp to 0. Only the low 24 RGB bits of baseColor are kept.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        return a | (baseColor & 0x00FFFFFF);
    }

    public static int parseColor(String color) {
        return parseColor(color, 0);
    }

    public static int parseColor(String color, int defaultColor) {
        int resultColor = defaultColor;
        try {
            if (!TextUtils.isEmpty(color)) {
                resultColor = Color.parseColor(color.trim());
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return resultColor;
    }

    public static int parseColor(String color, String defaultColor) {
        int rst = parseColor(color, 0);
        // Because 0 doubles as the failure marker, a string that really parses to 0, such as
        // "#00000000", also triggers the fallback parse.
        if (0 == rst && !TextUtils.isEmpty(defaultColor)) {
            return parseColor(defaultColor, 0);
        }

        return rst;
    }
}
