/*
 * Shows a millisecond time as text such as "02:05", or "1:02:05" from one hour up, optionally
 * prefixed with "/" by the denominator attribute. The usual requestLayout is swallowed, so setTime
 * asks for a relayout only when isTextWidthChanged says the width may differ.
 */
package com.tencent.videolite.android.component.player.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tencent.videolite.android.component.log.ComponentLogger;
import com.tencent.videolite.android.component.player.R;

import java.util.Formatter;
import java.util.Locale;

/**
 * 播放器时间文本显示控件
 */
public class TimeTextView extends AppCompatTextView {
    /**
     * Shared by every instance; formatTime clears it before each use and reads the result with
     * toString straight away.
     */
    private static final StringBuilder formatBuilder = new StringBuilder();
    private static final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    private long timeMs = 0L;
    //是否在时间前显示分隔符"/"
    private boolean showDenominator;

    public TimeTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            showDenominator = false;
        } else {
            final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TimeTextView);
            showDenominator = array.getBoolean(R.styleable.TimeTextView_denominator, false);
            array.recycle();
        }
        // Shows the zero time at once, e.g. "00:00", or "/00:00" with the denominator flag.
        setTime(0);
    }

    /**
     * 获取当前时间，未设置时返回1
     */
    public long getTimeMs() {
        // Callers never get zero or a negative value: unset or negative times come back as 1.
        return timeMs <= 0 ? 1 : timeMs;
    }

    private void requestLayoutInternal() {
        super.requestLayout();
    }

    /**
     * Left empty so setText and other callers cannot trigger layout; requestLayoutInternal is the
     * only way this view asks for one.
     */
    @Override
    public void requestLayout() {

    }

    /**
     * 设置播放时间
     *
     * @param timeMs 播放时间
     */
    public void setTime(long timeMs) {
        this.timeMs = timeMs;

        String body = "";
        if (showDenominator) {
            body = "/";
        }
        // Read before setText so the old and new text can be compared for width.
        CharSequence preText = getText() == null ? "" : getText();
        CharSequence newText = body + formatTime(timeMs);
        setText(newText);

        if (isTextWidthChanged(preText, newText)) {
            requestLayoutInternal();
        }
    }

    /**
     * 判断Text的宽度是否发生改变
     */
    private boolean isTextWidthChanged(CharSequence preText, CharSequence newText) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null || lp.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return true;
        }

        //小米机型强制进行requestLayout()
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            return true;
        }

        return getPaint().measureText(preText, 0, preText.length()) != getPaint().measureText(newText, 0, newText.length());
    }

    private String formatTime(long timeMs) {
        // Rounds to the nearest second: 1499 ms gives 1 s and 1500 ms gives 2 s; 3725000 ms gives
        // 1 h 2 min 5 s, shown as "1:02:05".
        long totalSeconds = Math.round(timeMs / 1000f);
        long seconds = totalSeconds % 60L;
        long minutes = (totalSeconds / 60L) % 60;
        long hours = totalSeconds / 3600;
        // Negative input, e.g. -5000 ms, leaves negative remainders, which are clamped so the text
        // reads "00:00".
        if (seconds < 0) {
            seconds = 0;
        }
        if (minutes < 0) {
            minutes = 0;
        }
        if (hours < 0) {
            hours = 0;
        }
        formatBuilder.setLength(0);
        String content = "";
        try {
            content = hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
        } catch (Exception e) {
            // On a formatting error the empty string is returned, so the view shows only the
            // optional "/".
            ComponentLogger.error("TimeTextView", e);
        }
        return content;
    }
}
