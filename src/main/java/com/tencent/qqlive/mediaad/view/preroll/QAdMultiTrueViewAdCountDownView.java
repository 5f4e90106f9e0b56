package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * Count down of a multi-TrueView ad: the time left of the whole ad, and the skip button once the
 * skip info's skipAdDuration has passed (only where the skip info enables skipping).
 */
public class QAdMultiTrueViewAdCountDownView extends QAdTrueViewAdCountDownView {

    public QAdMultiTrueViewAdCountDownView(Context context) {
        super(context);
    }

    public QAdMultiTrueViewAdCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Times in seconds.
     */
    @Override
    public void updateMultiTrueViewCountDownTime(int curTime, int totalTime) {
        updateCountDownValue(Math.max(totalTime - curTime, 0));
        if (mInsideVideoSkipAdInfo == null || !mInsideVideoSkipAdInfo.enableSkip) {
            updateSkipCountDownValue(false, 0);
            return;
        }
        int skipLeft = mInsideVideoSkipAdInfo.skipAdDuration - curTime;
        updateSkipCountDownValue(skipLeft <= 0, Math.max(skipLeft, 0));
    }
}
