/*
 * Resolves a color string through ColorKVMap using the application context, and falls back to a
 * color resource when nothing resolves.
 */
package com.tencent.qqlive.skin;

import android.text.TextUtils;

import androidx.annotation.ColorRes;

import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.qqlive.utils.QQLiveDebug;
import com.tencent.qqlive.utils.UtilsConfig;

public class DokiColorUtils {
    public static final String TAG = "DokiColorUtils";

    public static Integer getColorValueIntFromTable(String colorString) {
        if (TextUtils.isEmpty(colorString)) {
            QQLiveLog.e(TAG, "[getColorValueIntFromTable]: colorString is null");
            return null;
        }
        QQLiveLog.d(TAG, "[getColorValueIntFromTable]: colorString=" + colorString);
        // Debug builds let exceptions propagate. Release builds log them and return null, so
        // parseColor falls back.
        try {
            return ColorKVMap.getColorValueInt(colorString, UtilsConfig.getAppContext());
        } catch (Exception e) {
            if (QQLiveDebug.isDebug()) {
                throw e;
            }
            QQLiveLog.e(TAG, e, "[getColorValueIntFromTable]: getColorValueIntFromTable failed");
            return null;
        }
    }

    /**
     * Never returns null. An empty string, a miss or a failed lookup all yield the color of resId.
     */
    public static int parseColor(String colorString, @ColorRes int resId) {
        Integer real = getColorValueIntFromTable(colorString);
        if (real != null) {
            QQLiveLog.d(TAG, "[parseColor]: parse success return= " + real);
            return real;
        } else {
            QQLiveLog.d(TAG, "[parseColor]: return defaultColor");
            return UtilsConfig.getAppContext().getResources().getColor(resId);
        }
    }
}
