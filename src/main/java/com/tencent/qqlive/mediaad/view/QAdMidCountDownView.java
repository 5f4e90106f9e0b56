/*
 * Builds a countdown badge: it inflates a layout into itself, keeps the text view in the inherited
 * mCountTextView, pins itself to the top-right corner, and turns a time value into two-digit text.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.AdLog;

import java.util.Locale;

import com.tencent.qqlive.mediaad.R;

public class QAdMidCountDownView extends BaseMidCountView {

    public QAdMidCountDownView(Context context) {
        super(context);
    }

    @Override
    public void createUI() {
        // Because this view is passed as the parent, inflate attaches the layout and returns this
        // view, so the later layout params size and place the badge itself.
        View rootView = inflate(getContext(), R.layout.qad_mid_count_down_view, this);
        mCountTextView = rootView.findViewById(R.id.mid_count_down_text);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.TOP;
        layoutParams.topMargin = AdCoreUtils.dip2px(20);
        layoutParams.rightMargin = AdCoreUtils.dip2px(10);
        rootView.setLayoutParams(layoutParams);
    }

    @Override
    public String getCountText(int time) {
        AdLog.d("QAdMidCountDownView", "second = " + time);
        // Pads to at least two digits: 5 gives "05" and 120 gives "120"; Locale.US keeps ASCII
        // digits whatever the device locale.
        return String.format(Locale.US, "%02d", time);
    }
}
