/*
 * Countdown view that inflates its layout into itself, binds the count text view, sets fixed tip
 * text and pins itself near the top-left. Each count is shown as a plain number.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

public class SubmarineCountView extends BaseMidCountView {
    public static final String COUNT_SUFFIX_TEXT = "即将进入广告";

    public SubmarineCountView(Context context)
    {
        super(context);
        return;
    }

    @Override
    public void createUI()
    {
        View rootView = FrameLayout.inflate(this.getContext(), R.layout.submarine_count_down_view, this);
        LinearLayout countDownLayout = ((LinearLayout) rootView.findViewById(R.id.ll_count_down_layout));
        this.mCountTextView = ((TextView) countDownLayout.findViewById(R.id.tv_time));
        TextView skipTipsView = ((TextView) countDownLayout.findViewById(R.id.tv_skip_tips));
        if (skipTipsView != null) {
            skipTipsView.setText("即将进入广告");
        }
        // -2 is WRAP_CONTENT. Inflating with this view as root returns this view, so the params
        // apply to the view itself: 28dp high, gravity 51 (TOP|LEFT), 28dp from the top and 87dp
        // from the left.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, AdCoreUtils.dip2px(28));
        params.gravity = 51;
        params.topMargin = AdCoreUtils.dip2px(28);
        params.leftMargin = AdCoreUtils.dip2px(87);
        rootView.setLayoutParams(params);
        return;
    }

    @Override
    public String getCountText(int count)
    {
        // Example: count 5 renders as "5", with no suffix.
        return String.valueOf(count);
    }
}
