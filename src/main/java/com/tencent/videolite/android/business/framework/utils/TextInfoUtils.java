/*
 * Applies server-sent text descriptions to Android views: applyTextInfo sets a TextView's text,
 * visibility, colours, size, line limit and weight from a TextInfo, and toMarkItems adapts Decor
 * entries into MarkData whose text getters render HTML lazily. isHtml decides when text goes
 * through Html.fromHtml. HTML rendering for marks can be switched off for the whole process by the
 * shared htmlEnabled flag.
 */
package com.tencent.videolite.android.business.framework.utils;

import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.SwitchState;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.datamodel.litejce.Decor;
import com.tencent.videolite.android.datamodel.litejce.TextInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextInfoUtils {

    /**
     * Cleared by toDisplayText after the first rendering failure; from then on every mark returns
     * its raw strings.
     */
    private static boolean htmlEnabled = true;

    /**
     * A text counts as HTML only if it has "<" and either a closing tag or "<br/>": "<b>x</b>" and
     * "a<br/>b" qualify, "a < b" and "<br>" do not.
     */
    public static boolean isHtml(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.contains("<") && (text.contains("</") || text.contains("<br/>"));
    }

    /**
     * Removes every bracketed tag but keeps entities, so "<b>A&amp;B</b>" becomes "A&amp;B".
     */
    public static String stripTags(String html) {
        Pattern tags = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        Matcher m = tags.matcher(html);
        return m.replaceAll("");
    }

    public static void applyTextInfo(TextView tv, TextInfo info) {
        if (tv == null || info == null) {
            return;
        }

        // Empty text hides the view, but the colour, size and style steps below still run.
        if (AndroidUtils.isEmpty(info.text)) {
            ViewUtils.setVisibility(tv, View.GONE);
        } else {
            ViewUtils.setVisibility(tv, View.VISIBLE);
            if (isHtml(info.text)) {
                tv.setText(Html.fromHtml(info.text));
            } else {
                tv.setText(info.text);
            }
        }
        if (!AndroidUtils.isEmpty(info.textColor)) {
            tv.setTextColor(ColorUtils.parseColor(info.textColor));
        }
        if (!AndroidUtils.isEmpty(info.bgColor)) {
            tv.setBackgroundColor(ColorUtils.parseColor(info.bgColor));
        }
        // Size is in whole sp units; a value like "14.5" fails to parse, which rethrows when
        // SwitchState is on and is only logged otherwise.
        if (!AndroidUtils.isEmpty(info.textSize)) {
            try {
                int textSize = Integer.valueOf(info.textSize);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            } catch (Exception e) {
                if (SwitchState.isEnabled()) {
                    throw e;
                } else {
                    LogUtil.debug("ONAViewHelper", e);
                }
            }
        }
        if (info.maxLines > 0) {
            tv.setMaxLines((int) info.maxLines);
        }
        // 1 is bold, 2 is normal; any other value keeps the current typeface.
        if (info.textStyle == 1) {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (info.textStyle == 2) {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        tv.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Returns null for a null list; each MarkData reads its Decor through getters at call time, so
     * text is converted when asked for rather than here.
     */
    public static ArrayList<MarkData> toMarkItems(final List<Decor> marks) {
        if (marks == null) {
            return null;
        }
        ArrayList<MarkData> headMarks = new ArrayList<>();
        for (final Decor item : marks) {
            headMarks.add(new MarkData(new MarkData.MarkDataSource() {

                @Override
                public byte getStyle() {
                    return item.type;
                }

                @Override
                public byte getPosition() {
                    return item.position;
                }

                @Override
                public String getColor() {
                    return item.bgColor;
                }

                @Override
                public String getImageUrl() {
                    return item.markImageUrl;
                }

                @Override
                public CharSequence getPrimaryText() {
                    return htmlEnabled ? toDisplayText(item.primeText) : item.primeText;
                }

                @Override
                public CharSequence getSecondaryText() {
                    return htmlEnabled ? toDisplayText(item.minorText) : item.minorText;
                }

                @Override
                public CharSequence getTertiaryText() {
                    return htmlEnabled ? toDisplayText(item.thirdText) : item.thirdText;
                }
            }));
        }

        return headMarks;
    }

    /**
     * Any Throwable from parsing turns HTML off for all later calls and returns the plain string.
     */
    private static CharSequence toDisplayText(String value) {
        try {
            return isHtml(value) ? Html.fromHtml(value) : value;
        } catch (Throwable t) {
            htmlEnabled = false;
            return value;
        }
    }
}
