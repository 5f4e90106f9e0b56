/*
 * Displays a countdown as plain text such as "5s" instead of a digit display. It inflates its own
 * layout, binds the inherited view fields plus a single time label, and then hands off to the base
 * setup.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;

import java.util.Locale;

/**
 * roll 后倒计时
 */
public class QAdFeedCountDownView extends QAdBaseCountDownView {
    /**
     * This is null when the inflated layout has no tv_time view. In that case updateCountDownValue
     * does nothing.
     */
    @Nullable
    private TextView mCountDownTv;

    public QAdFeedCountDownView(Context context) {
        super(context);
    }

    public QAdFeedCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        LinearLayout.inflate(context, R.layout.post_feed_count_down_view, this);
        mWarnerTipButtonLayout = findViewById(R.id.warnertips_layout);
        mSkipTextViewSeparator = findViewById(R.id.tv_separator);
        mSkipTextViewTip = findViewById(R.id.tv_skip_tips);
        mSkipTrueViewButtonLayout = findViewById(R.id.skip_true_view_layout);
        mCountDownTv = findViewById(R.id.tv_time);
        super.init(context);
    }

    @Override
    public void updateCountDownValue(int totalSeconds) {
        if (mCountDownTv != null) {
            // The number is shown as a count with an "s" suffix, so 15 is shown as "15s". The
            // default locale controls how the digits are formatted.
            mCountDownTv.setText(String.format(Locale.getDefault(), "%ds", totalSeconds));
        }
    }
}
