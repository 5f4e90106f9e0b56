/*
 * Holds the countdown state of an in-stream ad and writes time values into the digit view and the
 * skip tip. The state is the poster, the skip duration, the ad index and count, and the
 * multi-TrueView skip info. updateData stores the poster and the skip duration and sets the
 * subtitle. Callers then pass times to updateCountDownValue and updateSkipCountDownValue, or to
 * updateMultiTrueViewCountDownTime, which works out both from the stored skip info. Each view
 * write is null-checked, so a subclass lacking a view skips that part.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPoster;
import com.tencent.qqlive.ona.protocol.jce.InsideVideoSkipAdInfo;
import com.tencent.qqlive.utils.Utils;

/**
 * Countdown and skip bar of an in-stream ad. Subclasses inflate their layout in init(Context),
 * fill the view fields they have and then call super.init; every field may stay null.
 */
public class QAdBaseCountDownView extends LinearLayout {
    /**
     * Placed between the wait in seconds and the skip title by updateNormalSkipText.
     */
    private static final String SKIP_AFTER_SECONDS = "秒后可";

    protected View mWarnerTipButtonLayout;
    protected QAdBaseLCDDigits mLcdTimeTextView;
    protected TextView mSkipTextViewSeparator;
    protected TextView mSkipTextViewTip;
    protected TextView mSkipTextViewLeftTimeTip;
    protected View mSkipTrueViewButtonLayout;
    protected View mEnterVipLayout;
    protected View mEnterVipPageView;
    /**
     * Last poster given to updateData; it supplies the skip title and the subtitle.
     */
    protected AdInsideVideoPoster mVideoPoster;
    /**
     * Set by updateMultiTrueViewSkipAdInfo; while null, multi-TrueView ticks update only the
     * digits.
     */
    protected InsideVideoSkipAdInfo mInsideVideoSkipAdInfo;
    protected boolean hasPicInPic;
    protected boolean hasOutPic;
    /** Skip duration of the current ad in seconds; -1 after resetLastSkipDuration. */
    protected int mLastSkipDuration = -1;
    protected int mAdIndex;
    protected int mAdNumber;

    /**
     * init runs from the constructor, after this class's field initializers (so mLastSkipDuration
     * is already -1).
     */
    public QAdBaseCountDownView(Context context) {
        super(context);
        init(context);
    }

    public QAdBaseCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        initCustomView();
    }

    public void initCustomView() {
        if (mSkipTextViewSeparator != null) {
            mSkipTextViewSeparator.setVisibility(GONE);
        }
        if (mSkipTextViewLeftTimeTip != null) {
            mSkipTextViewLeftTimeTip.setVisibility(GONE);
        }
    }

    public void updateData(AdInsideVideoPoster videoPoster, int skipDuration, boolean hasPicInPic, boolean hasOutPic) {
        this.mVideoPoster = videoPoster;
        this.hasPicInPic = hasPicInPic;
        this.hasOutPic = hasOutPic;
        // The first call after construction or resetLastSkipDuration always stores the duration; a
        // subclass returning false from isNeedUpdateSkipDuration keeps that first value, e.g. 5
        // then 3 keeps 5.
        if (mLastSkipDuration < 0 || isNeedUpdateSkipDuration()) {
            mLastSkipDuration = skipDuration;
        }
        if (mSkipTextViewLeftTimeTip != null) {
            // A null poster or empty subtitle hides the tip and clears it; otherwise the subtitle
            // is shown parsed as HTML.
            String subtitle = videoPoster == null ? null : videoPoster.skipAdSubtitle;
            mSkipTextViewLeftTimeTip.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
            mSkipTextViewLeftTimeTip.setText(TextUtils.isEmpty(subtitle) ? "" : Html.fromHtml(subtitle));
        }
    }

    public boolean isNeedUpdateSkipDuration() {
        return true;
    }

    /**
     * The next updateData then stores its duration whatever isNeedUpdateSkipDuration returns.
     */
    public void resetLastSkipDuration() {
        mLastSkipDuration = -1;
    }

    public int getLastSkipDuration() {
        return mLastSkipDuration;
    }

    public void updateAdIndex(int adIndex) {
        mAdIndex = adIndex;
    }

    public void updateAdNumber(int adNumber) {
        mAdNumber = adNumber;
    }

    public void updateCountDownValue(int value) {
        if (mLcdTimeTextView != null) {
            mLcdTimeTextView.setDigitValue(value);
        }
    }

    public void updateSingleCountdownValue(int value) {
        updateCountDownValue(value);
    }

    /**
     * Shows or hides the skip tip; while it shows, a positive value is the wait before skipping.
     */
    public void updateSkipCountDownValue(boolean canSkip, int skipCountDownValue) {
        // Hiding the tip leaves its old text in place.
        if (mSkipTextViewTip != null) {
            mSkipTextViewTip.setVisibility(canSkip ? VISIBLE : GONE);
        }
        if (canSkip) {
            updateNormalSkipText(mSkipTrueViewButtonLayout != null, skipCountDownValue);
        }
    }

    /**
     * 3 with the title "跳过广告" gives "3秒后可跳过广告"; 0 or less gives the title alone.
     */
    public void updateNormalSkipText(boolean isJumpBtnLayoutHasAdded, int tipValue) {
        // Falls back to the string resource when there is no poster or its skip title is empty.
        String title = mVideoPoster == null || TextUtils.isEmpty(mVideoPoster.skipAdtitle)
                ? Utils.getString(R.string.ad_skip_text_mini) : mVideoPoster.skipAdtitle;
        updateSkipTextViewTip(tipValue > 0 ? tipValue + SKIP_AFTER_SECONDS + title : title);
    }

    public void updateSkipTextViewTip(@Nullable String countTimeTip) {
        if (mSkipTextViewTip != null) {
            // Parsed as HTML, so titles may carry markup; null becomes empty text.
            mSkipTextViewTip.setText(Html.fromHtml(countTimeTip == null ? "" : countTimeTip));
        }
    }

    public void setSkipTextViewTipText(CharSequence text) {
        if (mSkipTextViewTip != null) {
            mSkipTextViewTip.setText(text);
        }
    }

    public void setSkipTipOnClickListener(View.OnClickListener listener) {
        // Clicks go to the TrueView button layout when present, else to the tip text.
        View target = mSkipTrueViewButtonLayout != null ? mSkipTrueViewButtonLayout : mSkipTextViewTip;
        if (target != null) {
            target.setOnClickListener(listener);
        }
    }

    public void setonVipTipClickListener(View.OnClickListener onVipTipClickListener) {
        if (mEnterVipPageView != null) {
            mEnterVipPageView.setOnClickListener(onVipTipClickListener);
        }
    }

    public void updateMultiTrueViewSkipAdInfo(InsideVideoSkipAdInfo skipAdInfo) {
        this.mInsideVideoSkipAdInfo = skipAdInfo;
    }

    /**
     * Times in seconds: shows what is left of the ad and, when the skip info sets a skip
     * duration, the wait until skipping.
     */
    public void updateMultiTrueViewCountDownTime(int curTime, int totalTime) {
        // Clamped at 0: current 32 with total 30 shows 0, not -2.
        updateCountDownValue(Math.max(totalTime - curTime, 0));
        // E.g. skipAdDuration 5 at curTime 2 gives a wait of 3; from curTime 5 on, the title
        // stands alone. Tip visibility is not changed here.
        if (mInsideVideoSkipAdInfo != null && mInsideVideoSkipAdInfo.skipAdDuration > 0) {
            updateNormalSkipText(mSkipTrueViewButtonLayout != null, mInsideVideoSkipAdInfo.skipAdDuration - curTime);
        }
    }
}
