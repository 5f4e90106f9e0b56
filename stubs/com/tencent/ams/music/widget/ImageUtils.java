// Small working replacement for the ad widget SDK's image helper: dp to pixels.
package com.tencent.ams.music.widget;

import android.content.Context;

public class ImageUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
