/*
 * Shows a duration as formatted text, with an optional "/" prefix, and smooths one-second jitter
 * between updates. requestLayout is overridden to do nothing; setTime calls the parent's version
 * only when the new text may differ in width, so frequent time updates avoid needless layout
 * passes.
 */
package com.tencent.qqlive.qaduikit.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.qqlive.qaduikit.TimeUtils;

public class TimeTextView extends TextView {
    private long mLastDuration;
    private long mLastTime ;
    private long timeMs;
    private boolean isDenominator;

    public TimeTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        isDenominator = false;
        setTime(0);
    }

    /**
     * Layout is skipped only for a wrap_content width when old and new text measure the same;
     * Xiaomi devices always relayout.
     */
    private boolean isNeedRequestLayout(CharSequence oldText, CharSequence newText) {
        boolean isNeed = true;
        ViewGroup.LayoutParams lps = getLayoutParams();
        //宽度自适应
        if (lps != null && lps.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            if ("Xiaomi".equals(QAdBuildInfoUtil.getManufacturerWithPrivateProtocol())) {
                return true ;
            }
            if (getPaint().measureText(oldText, 0, oldText.length()) ==
                    getPaint().measureText(newText, 0, newText.length())) {
                isNeed = false;
            }
        }
        return isNeed;
    }

    @Override
    public void requestLayout() {
        //dont use,avoid requestLayout,must use realRequestLayout
    }

    private void realRequstLayout() {
        super.requestLayout();
    }

    /**
     * Rounds milliseconds to seconds, then smooths: if the wall clock moved one second but the
     * value jumped by 2, it steps by 1; within the same wall second a change of 1 is held back.
     * Example: last 10 shown, one second later 12 arrives, so 11 is shown.
     */
    public String checkDuration(long duration) {
        long nowTime = System.currentTimeMillis() / 1000;
        long seconds = Math.round(duration/ 1000.f);
        long deltaSecond = seconds - mLastDuration;
        if (nowTime == mLastTime + 1 && Math.abs(deltaSecond) == 2) {
            if (deltaSecond > 0) {
                seconds = mLastDuration + 1;
            } else {
                seconds = mLastDuration - 1;
            }
        } else if (nowTime == mLastTime && Math.abs(deltaSecond) == 1) {
            seconds = mLastDuration;
        }
        mLastDuration = seconds;
        mLastTime = nowTime;
        return TimeUtils.doFormatDuration(seconds);
    }

    public long getTimeMs() {
        return timeMs;
    }

    public void setTime(long time) {
        this.timeMs = time;
        // The old text is captured before setText so both widths can be compared.
        CharSequence old = getText() != null ? getText(): "";
        String prefixStr = "" ;
        if (isDenominator) {
            prefixStr = "/";
        }
        String newText = prefixStr + checkDuration(timeMs);
        setText(newText);
        if (isNeedRequestLayout(old, newText)) {
            realRequstLayout();
        }
    }

}
