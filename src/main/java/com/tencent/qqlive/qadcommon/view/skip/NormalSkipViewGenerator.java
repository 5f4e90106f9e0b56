/*
 * Creates the standard skip button as a TextView with centered white 14-size text on a rounded
 * translucent background with a light border. An empty label falls back to a default label. Unlike
 * the linkage style, the view is left at its default visibility.
 */
package com.tencent.qqlive.qadcommon.view.skip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

/***
 * 普通样式生成跳过按钮类
 */
public class NormalSkipViewGenerator implements SkipViewGenerator {

    @Override
    public TextView newSkipView(@NonNull Context context, String skipText) {
        QAdLog.i("NormalSkipViewGenerator", "newSkipView, skipText =" + skipText);
        TextView skipView = new TextView(context);
        // Both null and empty input are replaced by the default label.
        skipText = TextUtils.isEmpty(skipText) ? "跳过" : skipText;
        skipView.setText(skipText);
        skipView.setTextSize(14);
        skipView.setTextColor(Color.WHITE);
        skipView.setGravity(Gravity.CENTER);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#72000000"));
        gd.setCornerRadius(AdCoreUtils.dip2px(4));
        // The stroke width of 3 is in raw pixels, while the corner radius above is converted from
        // dp.
        gd.setStroke(3, Color.parseColor("#99ffffff"));
        skipView.setBackgroundDrawable(gd);
        return skipView;
    }
}
