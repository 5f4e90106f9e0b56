/*
 * Static helpers that set text, visibility, typeface and line limits on a TextView, and measure
 * text width and height with either the view's own paint or a new Paint at a given size. The
 * size-based measures drive getOmittedString, which shortens a string with "..." to fit a width by
 * testing prefixes through isTextWidthOver. Calls share no state, and each size-based measure
 * builds its own Paint.
 */
package com.tencent.submarine.basic.basicapi.helper;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 这个类放一些TextView的操作
 */
public class TextViewUtils {

    /**
     * Null or empty text hides the view and leaves its old text in place. Otherwise the view is
     * shown and the text is set.
     */
    public static void setTxtAndAdjustVisible(TextView textView, CharSequence charSequence) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(charSequence)) {
            UIUtils.setViewVisibility(textView, View.GONE);
        } else {
            UIUtils.setViewVisibility(textView, View.VISIBLE);
            textView.setText(charSequence);
        }
    }

    public static void setText(TextView tv, CharSequence charSequence) {
        // Null or empty text is ignored, so whatever the view showed before stays.
        if (tv != null && !TextUtils.isEmpty(charSequence)) {
            tv.setText(charSequence);
        }
    }

    public static void setBold(TextView textView, boolean isBlod) {
        if (textView == null) {
            return;
        }
        Typeface typeface = isBlod ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL);
        textView.setTypeface(typeface);
    }

    /**
     * 返回textView给定字体大小的文本宽度
     */
    public static float textWidth(TextView textView, String content) {
        TextPaint paint = textView.getPaint();
        float width;
        width = paint.measureText(content);
        return width;
    }

    /**
     * 得到给定文本大小的宽度
     */
    public static float textWidth(float textSize, String content) {
        // A new Paint uses the default typeface, so this can differ from a TextView's width that
        // uses a custom font.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        float width;
        width = paint.measureText(content);
        return width;
    }

    public static float textHeight(TextView textView) {
        TextPaint paint = textView.getPaint();
        float height;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Bottom minus top covers the font's full vertical extent, not only the ascent-to-descent
        // range.
        height = fm.bottom - fm.top;
        return height;
    }

    public static float textHeight(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        float height;
        Paint.FontMetrics fm = paint.getFontMetrics();
        height = fm.bottom - fm.top;
        return height;
    }

    public static String blankString(float widthNeedFill, TextView textView) {
        // The count of spaces is rounded up, so the result is at least as wide as requested. For
        // example, 25 px with a 10 px space gives 3 spaces. A zero or negative width gives an
        // empty string.
        int widthTmpCount = (int) Math.ceil(widthNeedFill / textWidth(textView, " "));
        StringBuilder sb = new StringBuilder();
        while (widthTmpCount-- > 0) {
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * 判断文本是否过长,并添加...
     */
    public static String getOmittedString(float width, float textSize, String text) {
        if (width == 0) {
            return "";
        }
        if (!TextUtils.isEmpty(text) && isTextWidthOver(width, textSize, text)) {
            if (isTextWidthOver(width, textSize, "...")) {
                return "";
            }
            //文本不比 ... 宽时，直接返回空串
            if (textWidth(textSize, "...") >= textWidth(textSize, text)) {
                return "";
            }
            // Finds the shortest prefix length i that overflows. Because the whole text overflows,
            // the loop stops by i == text.length().
            int i = 0;
            while (true) {
                if (i > text.length()) {
                    i = 0;
                    break;
                }
                if (isTextWidthOver(width, textSize, text.substring(0, i))) {
                    break;
                }
                i++;
            }
            // When i is 1, the first character alone overflows, so nothing useful fits.
            if (i < 2) {
                return "";
            }
            if (i == 2) {
                String tmp = text.substring(0, 1) + "...";
                if (isTextWidthOver(width, textSize, tmp)) {
                    return "...";
                }
                return tmp;
            }
            // The ellipsis is tried on prefixes of i, i-1 and i-2 characters, and then j shrinks
            // until the result fits. For example, with width 50, 10 px per character and 15 px for
            // "...", i is 6. The prefixes of 6, 5 and 4 overflow (75, 65, 55), so j drops to 3 and
            // gives 45 px, for example "abc...".
            String tmp = text.substring(0, i) + "...";
            // If the prefix plus "..." overflows, drop characters before the ellipsis until it
            // fits.
            if (isTextWidthOver(width, textSize, tmp)) {
                tmp = text.substring(0, i - 1) + "...";
                if (isTextWidthOver(width, textSize, tmp)) {
                    tmp = text.substring(0, i - 2) + "...";
                    int j = i - 2;
                    while (j > 0 && isTextWidthOver(width, textSize, tmp)) {
                        j--;
                        tmp = text.substring(0, j) + "...";
                    }
                }
            }
            return tmp;
        }
        return text;
    }

    /**
     * 判断text文本在给定的textSize和字数下,是否已经超过了给定的view宽度
     */
    public static boolean isTextWidthOver(float viewWidth, float textSize, String text) {
        return viewWidth < textWidth(textSize, text);
    }

    public static void setHTMLText(TextView tvContent, String content) {
        if (content == null) {
            return;
        }
        if (isHtmlText(content)) {
            tvContent.setText(Html.fromHtml(content));
        } else {
            tvContent.setText(content);
        }
    }

    private static boolean isHtmlText(String content) {
        // Text counts as HTML only if it holds '<' together with a closing tag or "<br/>". A lone
        // '<' stays plain text.
        return !TextUtils.isEmpty(content) && content.contains("<") && (content.contains("</") || content.contains("<br/>"));
    }

    @SuppressLint("NewApi")
    public static void setTextViewMaxLines(TextView tv, int maxLines) {
        if (tv == null || maxLines <= 0) {
            return;
        }
        // Skips the call when the limit is unchanged. Single-line mode is turned on only for a
        // limit of 1.
        if (tv.getMaxLines() == maxLines) {
            return;
        }
        tv.setSingleLine(maxLines == 1);
        tv.setMaxLines(maxLines);
    }

}
