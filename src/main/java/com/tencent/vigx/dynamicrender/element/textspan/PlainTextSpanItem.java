/*
 * Span item of type text holding a fixed string. fromMap gives it an empty string when the map has
 * neither content nor text.
 */
package com.tencent.vigx.dynamicrender.element.textspan;

public class PlainTextSpanItem extends SpanItem {
    private final String mText;

    public PlainTextSpanItem(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    @Override
    public String getType() {
        return TYPE_TEXT;
    }
}
