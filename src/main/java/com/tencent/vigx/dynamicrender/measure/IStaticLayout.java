package com.tencent.vigx.dynamicrender.measure;

import com.tencent.vigx.dynamicrender.element.textspan.SpanItem;
import com.tencent.vigx.dynamicrender.helper.RectF;
import com.tencent.vigx.dynamicrender.renderengine.IRender;
import com.tencent.vigx.dynamicrender.style.FontStyle;

import java.util.List;

/**
 * Lays out and draws the text of a Text element; the platform implementation is also the yoga
 * measure function of the element.
 */
public interface IStaticLayout {
    void setText(String text);

    void setSpanItems(List<SpanItem> spanItems);

    void setFontStyle(FontStyle fontStyle);

    void setMaxLines(int maxLines);

    void setEllipsize(String ellipsize);

    /** Extra space between lines, in real units. */
    void setLineExtra(float lineExtra);

    void draw(IRender render, RectF rect);
}
