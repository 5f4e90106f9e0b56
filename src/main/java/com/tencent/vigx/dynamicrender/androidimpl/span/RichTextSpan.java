/*
 * Turns a RichTextSpanItem's background and font color strings into color ints once, when the span
 * is built. It then applies those colors to the text paint on every draw. Because updateDrawState
 * does not call the ClickableSpan version, it also turns off the underline.
 */
package com.tencent.vigx.dynamicrender.androidimpl.span;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.vigx.dynamicrender.color.Color;
import com.tencent.vigx.dynamicrender.element.textspan.RichTextSpanItem;
import com.tencent.vigx.dynamicrender.helper.Debug;

public class RichTextSpan extends ClickableSpan {
    private RichTextSpanItem mRichTextSpan;
    /**
     * Integer.MIN_VALUE means no color was given. updateDrawState leaves that part of the paint
     * untouched while a field still holds it.
     */
    private int mBgColor = Integer.MIN_VALUE;
    private int mLinkColor = Integer.MIN_VALUE;

    public RichTextSpan(RichTextSpanItem mRichTextSpan) {
        this.mRichTextSpan = mRichTextSpan;
        String bgColor = mRichTextSpan.getBgColor();
        if (!TextUtils.isEmpty(bgColor)) {
            mBgColor = getColor(bgColor);
        }
        if (!TextUtils.isEmpty(mRichTextSpan.getFontColor())) {
            mLinkColor = getColor(mRichTextSpan.getFontColor());
        }
    }

    /**
     * When Color.getDefaultColor returns non-null for the input, that string replaces the input
     * before parsing. Otherwise the input is parsed as given.
     */
    private int getColor(String color) {
        String defaultColor = Color.getDefaultColor(color);
        if (defaultColor != null) {
            color = defaultColor;
        }
        return parseColor(color);
    }

    /**
     * In debug builds an unparsable string is rethrown. Otherwise the result is 0, which is fully
     * transparent ARGB, and it is applied because it differs from the MIN_VALUE marker.
     */
    private int parseColor(String color) {
        try {
            return android.graphics.Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            if (Debug.sIsDebug) {
                throw new IllegalArgumentException(e);
            }
            e.printStackTrace();
            return 0;
        }
    }

    public RichTextSpanItem getSpanItem() {
        return mRichTextSpan;
    }

    @Override
    public void onClick(@NonNull View widget) {
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        if (mBgColor != Integer.MIN_VALUE) {
            ds.bgColor = mBgColor;
        }
        if (mLinkColor != Integer.MIN_VALUE) {
            ds.setColor(mLinkColor);
        }
        ds.setUnderlineText(false);
    }
}
