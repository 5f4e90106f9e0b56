/*
 * Inflates the preroll countdown layout into this view, binds the widgets that the inherited
 * fields refer to, and only then runs the base class setup. initCustomView adds one more step
 * after the base custom-view setup: it inflates the enter-VIP stub and keeps references to its
 * root and its text view.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;

public class QAdCountDownView extends QAdBaseCountDownView {

    public QAdCountDownView(Context context) {
        super(context);
    }

    public QAdCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        LinearLayout.inflate(context, R.layout.preroll_count_down_view, this);
        mWarnerTipButtonLayout = findViewById(R.id.warnertips_layout);
        mLcdTimeTextView = findViewById(R.id.lcd_time);
        // The countdown time is shown with two digits.
        mLcdTimeTextView.setDigitNum(2);

        mSkipTextViewSeparator = findViewById(R.id.tv_separator);
        mSkipTextViewTip = findViewById(R.id.tv_skip_tips);
        mSkipTrueViewButtonLayout = findViewById(R.id.skip_true_view_layout);
        mSkipTextViewLeftTimeTip = findViewById(R.id.tv_left_time_tip);

        // This runs only after every inherited view field above has been assigned.
        super.init(context);
    }

    @Override
    public void initCustomView() {
        super.initCustomView();
        intEnterVipPageView();
    }

    public void intEnterVipPageView() {
        // Inflating a ViewStub replaces it in the hierarchy, so a second lookup of this id would
        // not find the stub. The null check makes repeated calls a no-op.
        if (mEnterVipLayout == null) {
            ViewStub viewStub = findViewById(R.id.entervip_layout);
            mEnterVipLayout = viewStub.inflate();
            mEnterVipPageView = mEnterVipLayout.findViewById(R.id.tv_enter_vip_page);
        }
    }
}
