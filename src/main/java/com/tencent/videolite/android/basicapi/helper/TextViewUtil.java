/*
 * Measures text with a fresh Paint using the default typeface at a given size, and switches a
 * TextView between bold and normal. It also shows text as HTML only when the text looks like
 * markup.
 */
package com.tencent.videolite.android.basicapi.helper;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewUtil {
    /**
     * 测量文本的宽度
     *
     * @param text     文本
     * @param textSize 字号
     */
    public static float measureTextWidth(float textSize, String text) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }

    public static float measureTextHeight(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Spans the full font box from top to bottom, which is taller than ascent to descent.
        return fm.bottom - fm.top;
    }

    public static void setBold(TextView textView, boolean isBold) {

        if (textView == null) {
            return;
        }
        // Replaces the whole typeface with the default family in the chosen style.
        textView.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
    }

    public static void setHtmlText(TextView textView, String text) {
        if (text == null) {
            return;
        }
        if (isHtml(text)) {
            textView.setText(Html.fromHtml(text));
        } else {
            textView.setText(text);
        }
    }

    private static boolean isHtml(String text) {
        // Needs a '<' plus either a closing tag or '<br/>'. So "<b>x</b>" is parsed as HTML, while
        // "a<b" stays plain.
        return !TextUtils.isEmpty(text)
                && text.contains("<")
                && (text.contains("</") || text.contains("<br/>"));
    }
}
