/*
 * Immutable span item of type rich-text, carrying the content plus font and background colour
 * strings.
 */
package com.tencent.vigx.dynamicrender.element.textspan;

/**
 * Text drawn in its own font colour and background colour.
 */
public class RichTextSpanItem extends SpanItem {
    private final String mContent;
    /**
     * The colours are kept as raw strings. fromMap stores null when the map has no color or
     * background-color entry, so readers must allow a missing colour.
     */
    private final String mFontColor;
    private final String mBgColor;

    public RichTextSpanItem(String content, String fontColor, String bgColor) {
        mContent = content;
        mFontColor = fontColor;
        mBgColor = bgColor;
    }

    public String getContent() {
        return mContent;
    }

    public String getFontColor() {
        return mFontColor;
    }

    public String getBgColor() {
        return mBgColor;
    }

    @Override
    public String getType() {
        return TYPE_RICH_TEXT;
    }
}
