/*
 * Countdown shown just before an ad starts. createUI inflates the layout into this view, hands the
 * time TextView to the base class through mCountTextView, sets a fixed suffix, and pins the view
 * to the bottom-left with margins of 24 dp at the bottom and 44 dp on the left. getCountText
 * supplies the text for each tick, for example 5 becomes "5s".
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

/**
 * 即将进入广告的倒计时
 */
public class QAdSplitFollowCountView extends BaseMidCountView {

    /**
     * Fixed suffix text shown after the seconds.
     */
    private static final String COUNT_SUFFIX_TEXT = "即将进入广告";

    public QAdSplitFollowCountView(Context context) {
        super(context);
    }

    @Override
    public void createUI() {
        // Because this view is passed as the parent, inflate returns this view itself, so the
        // layout params set below apply to this countdown view.
        View rootView = FrameLayout.inflate(getContext(), R.layout.submarine_split_count_down_view, this);
        LinearLayout linearLayout = rootView.findViewById(R.id.ll_count_down_layout);
        mCountTextView = linearLayout.findViewById(R.id.tv_time);
        TextView countSuffixTextView = linearLayout.findViewById(R.id.tv_skip_tips);
        // The suffix is set only when the layout contains the tip TextView.
        if (countSuffixTextView != null) {
            countSuffixTextView.setText(COUNT_SUFFIX_TEXT);
        }
        FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        linearLayoutParams.bottomMargin = AdCoreUtils.dip2px(24);
        linearLayoutParams.leftMargin = AdCoreUtils.dip2px(44);
        rootView.setLayoutParams(linearLayoutParams);
    }

    /**
     * Adds an "s" with no clamping, so 3 gives "3s" and -1 gives "-1s".
     */
    @Override
    public String getCountText(int time) {
        return time + "s";
    }


}
