/*
 * Builds the skip button for every style except linkage: a visible, centered white 14sp TextView
 * on a rounded, darker translucent background with a light translucent outline.
 */
package com.tencent.qqlive.qadsplash.view.skip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadutils.QAdLog;

public class NormalSkipViewFactory implements SkipViewGenerator {
    @Override
    public TextView createSkipView(Context context, String skipText) {
        QAdLog.info("NormalSkipViewGenerator", "newSkipView, skipText =" + skipText);
        // 初始化相关视图
        TextView skipView = new TextView(context);
        // A null or empty skipText falls back to the default 跳过 label.
        skipView.setText(TextUtils.isEmpty(skipText) ? "跳过" : skipText);
        skipView.setTextSize(14);
        skipView.setTextColor(Color.WHITE);
        skipView.setGravity(Gravity.CENTER);
        GradientDrawable modeSkip = new GradientDrawable();
        modeSkip.setColor(Color.parseColor("#72000000"));
        modeSkip.setCornerRadius(AdUtil.dip2px(4));
        // setStroke takes its width in raw pixels, so this 3px outline looks thinner on denser
        // screens, while the 4dp corner radius scales with density.
        modeSkip.setStroke(3, Color.parseColor("#99ffffff"));
        skipView.setBackgroundDrawable(modeSkip);

        return skipView;
    }
}
