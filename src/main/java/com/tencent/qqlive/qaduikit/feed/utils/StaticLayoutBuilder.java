package com.tencent.qqlive.qaduikit.feed.utils;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Lays out a TextView's current text at a given width with the view's paint and line spacing, to
 * find where its lines break before the view itself is laid out.
 */
public class StaticLayoutBuilder {

    public static StaticLayout getStaticLayout(TextView textView, int width) {
        CharSequence text = textView.getText() == null ? "" : textView.getText();
        int layoutWidth = Math.max(width, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), layoutWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                    .setIncludePad(textView.getIncludeFontPadding())
                    .build();
        }
        return new StaticLayout(text, textView.getPaint(), layoutWidth, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
    }
}
