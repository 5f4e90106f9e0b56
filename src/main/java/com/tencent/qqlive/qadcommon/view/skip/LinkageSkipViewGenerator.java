/*
 * Creates a skip button as a TextView with centered white 13-size text on a translucent rounded
 * background. An empty label falls back to a default label. The view is returned invisible, so the
 * caller must show it.
 */
package com.tencent.qqlive.qadcommon.view.skip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

/***
 * 联动广告生成跳过按钮类
 */
public class LinkageSkipViewGenerator implements SkipViewGenerator {

    @Override
    public TextView newSkipView(@NonNull Context context, String skipText) {
        QAdLog.i("LinkageSkipViewGenerator", "newSkipView, skipText =" + skipText);
        TextView skipView = new TextView(context);
        // Both null and empty input fall back to the default label.
        skipText = TextUtils.isEmpty(skipText) ? "跳过" : skipText;
        skipView.setText(skipText);
        skipView.setTextSize(13);
        skipView.setTextColor(Color.WHITE);
        skipView.setGravity(Gravity.CENTER);
        GradientDrawable gd = new GradientDrawable();
        // The color string is parsed as ARGB hex.
        gd.setColor(Color.parseColor("#4d000000"));
        gd.setCornerRadius(AdCoreUtils.dip2px(4));
        skipView.setBackgroundDrawable(gd);
        // INVISIBLE keeps the button's space in the layout, so making it visible later does not
        // shift the surrounding views.
        skipView.setVisibility(View.INVISIBLE);
        return skipView;
    }
}
