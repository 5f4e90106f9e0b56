/*
 * Shows a millisecond time as mm:ss text, with an hour field when needed and an optional leading
 * slash set from the denominator attribute. setTime formats the value into a reused StringBuilder
 * through a Formatter and sets the text. Because the plain requestLayout does nothing, setTime
 * requests layout itself, and only when the new text may change the view's size. getTimeMs returns
 * the last value given, which PlayerControlView uses as the total duration.
 */
package com.tencent.vectorlayout.vlcomponent.video.subview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.vectorlayout.vlcomponent.R;

import java.util.Formatter;
import java.util.Locale;

/**
 * Video Player 自定义 TextView
 */
public class TimeTextView extends TextView {

    private static final String TIME_FORMAT_WITHOUT_HOUR = "%02d:%02d";
    private static final String TIME_FORMAT_WITH_HOUR = "%d:%02d:%02d";

    /**
     * The Formatter writes into this builder. It is cleared before each format; otherwise
     * successive times would pile up in one string.
     */
    private final StringBuilder formatBuilder = new StringBuilder();
    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    private long timeMs;
    /**
     * Read from the Time_denominator attribute; it is false when no attributes are given.
     */
    private boolean isDenominator;

    public TimeTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs == null) {
            isDenominator = false;
        } else {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Time);
            isDenominator = ta.getBoolean(R.styleable.Time_denominator, false);
            ta.recycle();
        }
        // Sets the starting text to 00:00, or /00:00 with the denominator flag.
        setTime(0);
    }

    @Override
    public void requestLayout() {
        // 布局只在 setTime 中按需通过 realRequstLayout 触发
    }

    /**
     * 判断是否需要requestLayout
     */
    private boolean isNeedRequestLayout(CharSequence curText, CharSequence newText) {
        boolean result = true;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Only a wrap_content width follows the text's size. For any other width, or with no
        // layout params, layout is always requested.
        if (layoutParams != null && layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // For this one manufacturer the width comparison is skipped and layout is always
            // requested.
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                result = true;
            } else {
                // Layout is requested only when the measured width changes; going from 01:05 to
                // 01:06 skips it if both strings measure the same.
                result = !(getPaint().measureText(curText, 0, curText.length()) ==
                        getPaint().measureText(newText, 0, newText.length()));
            }
        }
        return result;
    }

    /**
     * requestLayout()中只调用super.requestLayout()
     *
     * @see android.view.View#requestLayout
     */
    private void realRequstLayout() {
        super.requestLayout();
    }

    public long getTimeMs() {
        return timeMs;
    }

    public void setTime(long timeMs) {
        this.timeMs = timeMs;
        // Example: 3725000 ms is 3725 s, which gives hours 1, minutes 2, seconds 5 and the text
        // 1:02:05; 65000 ms gives 01:05, with no hour field while hours is 0.
        long totalSeconds = timeMs / 1000;

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // Negative input gives negative remainders, so -5000 ms gives seconds -5; clamping shows
        // it as 00:00.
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
        String s = isDenominator ? "/" : "";
        // The old text is captured before setText so its width can be compared with the new one.
        CharSequence curText = getText() != null ? getText() : "";
        CharSequence newText;
        if (hours > 0) {
            newText = s + formatter.format(TIME_FORMAT_WITH_HOUR, hours, minutes, seconds).toString();
        } else {
            newText = s + formatter.format(TIME_FORMAT_WITHOUT_HOUR, minutes, seconds).toString();
        }
        setText(newText);
        if (isNeedRequestLayout(curText, newText)) {
            realRequstLayout();
        }
    }

}
