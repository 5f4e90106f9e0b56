package com.tencent.vigx.dynamicrender.element.textspan;

import java.util.Map;

/**
 * One piece of a rich text.
 */
public abstract class SpanItem {
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_RICH_TEXT = "rich-text";
    public static final String TYPE_IMAGE = "image";

    public abstract String getType();

    /**
     * Builds an item from {"type": "text"|"rich-text"|"image", "text"/"content", "color",
     * "background-color", "src"}; a missing type counts as plain text. Unknown types give null.
     */
    public static SpanItem fromMap(Map map) {
        Object type = map.get("type");
        String t = type == null ? TYPE_TEXT : String.valueOf(type);
        Object content = map.containsKey("content") ? map.get("content") : map.get("text");
        String text = content == null ? "" : String.valueOf(content);
        if (TYPE_TEXT.equals(t)) {
            return new PlainTextSpanItem(text);
        } else if (TYPE_RICH_TEXT.equals(t)) {
            Object color = map.get("color");
            Object bg = map.get("background-color");
            return new RichTextSpanItem(text, color == null ? null : String.valueOf(color),
                    bg == null ? null : String.valueOf(bg));
        } else if (TYPE_IMAGE.equals(t)) {
            Object src = map.get("src");
            return new ImageSpanItem(src == null ? null : String.valueOf(src));
        }
        return null;
    }
}
