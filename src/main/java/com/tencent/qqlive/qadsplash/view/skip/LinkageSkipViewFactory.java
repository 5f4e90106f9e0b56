/*
 * Builds the skip button for the linkage splash style as a centered white 13sp TextView on a
 * rounded, translucent black background. The button comes back INVISIBLE, which keeps its layout
 * space, so the caller has to make it visible later.
 */
package com.tencent.qqlive.qadsplash.view.skip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadutils.QAdLog;

public class LinkageSkipViewFactory implements SkipViewGenerator {
    @Override
    public TextView createSkipView(Context context, String skipText) {
        QAdLog.info("LinkageSkipViewGenerator", "newSkipView, skipText =" + skipText);
        // 初始化相关视图
        TextView skipView = new TextView(context);
        // A null or empty skipText falls back to the default 跳过 label, so the button never renders
        // blank.
        skipView.setText(TextUtils.isEmpty(skipText) ? "跳过" : skipText);
        skipView.setTextSize(13);
        skipView.setTextColor(Color.WHITE);
        skipView.setGravity(Gravity.CENTER);
        GradientDrawable modeSkip = new GradientDrawable();
        modeSkip.setColor(Color.parseColor("#4d000000"));
        // The corner radius goes through dip2px, so it is 4dp on every screen density.
        modeSkip.setCornerRadius(AdUtil.dip2px(4));
        skipView.setBackgroundDrawable(modeSkip);
        // 联动样式先隐藏
        skipView.setVisibility(View.INVISIBLE);

        return skipView;
    }
}
