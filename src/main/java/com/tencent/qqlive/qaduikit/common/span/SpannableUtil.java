package com.tencent.qqlive.qaduikit.common.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Builds a text piece by piece, each piece carrying its own spans.
 */
public class SpannableUtil {
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    public static SpannableUtil newInstance() {
        return new SpannableUtil();
    }

    /**
     * Appends the text and sets every given span over exactly that text. Null or empty text adds
     * nothing.
     */
    public SpannableUtil append(CharSequence text, Object... spans) {
        if (text == null || text.length() == 0) {
            return this;
        }
        int start = mBuilder.length();
        mBuilder.append(text);
        int end = mBuilder.length();
        if (spans != null) {
            for (Object span : spans) {
                if (span != null) {
                    mBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return this;
    }

    public SpannableStringBuilder build() {
        return mBuilder;
    }
}
