/*
 * Turns the resolved CSS attributes of a text element into a VLText builder.
 * onCreateLithoComponent reads each text attribute once and puts in a default where one is
 * missing. It splits the single text-align gravity value into a horizontal alignment and a
 * vertical gravity, using the two static helpers. Layout and box attributes go through the shared
 * common setter that onCreateAttrSetter returns, and events go to the widget's Litho event
 * callback.
 */
package com.tencent.vectorlayout.vlcomponent.text;

import android.view.Gravity;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.widget.TextAlignment;
import com.facebook.litho.widget.VerticalGravity;
import com.facebook.yoga.YogaDirection;
import com.tencent.vectorlayout.core.node.VLBaseNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.VLBaseWidget;
import com.tencent.vectorlayout.css.YogaValue;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.core.widget.setter.BaseLithoAttributeSetter;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.vlcomponent.common.CommonLithoAttributeSetter;
import com.tencent.vectorlayout.vlcomponent.utils.FontUtils;

import java.util.List;

/**
 * Widget of a "text" element: a VLText of the content attribute, styled by the text attributes.
 */
public class VLTextWidget extends VLBaseWidget {

    /**
     * Shared by all widgets of this type: the common Litho attributes.
     */
    private static final CommonLithoAttributeSetter COMMON_ATTRIBUTE_SETTER = new CommonLithoAttributeSetter();

    public VLTextWidget(VLBaseNode vlNode, VLContext context, VLForContext forContext, String tagName) {
        super(vlNode, context, forContext, tagName);
    }

    /**
     * Every text widget returns the same static setter instance, so the setter must keep no
     * per-widget state.
     */
    @Override
    public BaseLithoAttributeSetter<Component.Builder<?>> onCreateAttrSetter() {
        return COMMON_ATTRIBUTE_SETTER;
    }

    @Override
    public Component.Builder<?> onCreateLithoComponent(ComponentContext context, IVLCssAttrs cssAttrs,
            List<Component.Builder<?>> childComponent) {
        YogaValue fontSize = cssAttrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_FONT_SIZE);
        YogaValue textIndent = cssAttrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_TEXT_INDENT);
        Integer gravity = cssAttrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_TEXT_ALIGN);
        Integer maxLines = cssAttrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_MAX_LINES);
        Integer fontStyle = cssAttrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_FONT_STYLE);
        Boolean htmlText = cssAttrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_HTML_TEXT);
        String fontFamily = cssAttrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_FONT_FAMILY);
        YogaDirection direction = cssAttrs.getCssValue(VLCssAttrType.CSS_ATTRIBUTE_TYPE_DIRECTION);
        // Without a text-align value the gravity is CENTER_VERTICAL alone: it has no horizontal
        // bits, so the text starts at TEXT_START, and it is centered vertically.
        int g = gravity == null ? Gravity.CENTER_VERTICAL : gravity;
        // Defaults for missing values: size and indent 0 px, no line limit (Integer.MAX_VALUE),
        // style 0, plain text rather than HTML. Pixel values are cut to int, so a font size of
        // 14.7 becomes 14. rtl is set only for exactly YogaDirection.RTL, so INHERIT or a missing
        // direction counts as left to right.
        return VLText.create(context)
                .text(cssAttrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_CONTENT))
                .htmlText(htmlText != null && htmlText)
                .textSizePx(fontSize == null ? 0 : (int) fontSize.getValue())
                .textColor(cssAttrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_COLOR))
                .maxLines(maxLines == null ? Integer.MAX_VALUE : maxLines)
                .ellipsize(cssAttrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_ELLIPSIZE))
                .textStyle(fontStyle == null ? 0 : fontStyle)
                .typeface(FontUtils.getTypefaceByFamilyName(fontFamily))
                .lineHeightMultiplier(cssAttrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_LINE_HEIGHT))
                .textIndentPx(textIndent == null ? 0 : (int) textIndent.getValue())
                .textAlignment(toTextAlignment(g))
                .verticalGravity(toVerticalGravity(g))
                .rtl(direction == YogaDirection.RTL)
                .includeFontPadding(false)
                .eventCallback(getLithoEventCallback());
    }

    /** The horizontal part of a Gravity value. */
    static TextAlignment toTextAlignment(int gravity) {
        // The relative mask keeps the layout-direction bit, so END is told apart from RIGHT, and
        // START does not equal LEFT. START, and a value with no horizontal bits, both fall to
        // TEXT_START.
        switch (gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                return TextAlignment.CENTER;
            case Gravity.RIGHT:
                return TextAlignment.RIGHT;
            case Gravity.END:
                return TextAlignment.TEXT_END;
            case Gravity.LEFT:
                return TextAlignment.LEFT;
            default:
                return TextAlignment.TEXT_START;
        }
    }

    /** The vertical part of a Gravity value. */
    static VerticalGravity toVerticalGravity(int gravity) {
        // Only TOP and BOTTOM are mapped. CENTER_VERTICAL, FILL_VERTICAL (TOP and BOTTOM bits
        // together) and a value with no vertical bits all center. For example, Gravity.CENTER
        // gives CENTER here and CENTER in toTextAlignment.
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                return VerticalGravity.TOP;
            case Gravity.BOTTOM:
                return VerticalGravity.BOTTOM;
            default:
                return VerticalGravity.CENTER;
        }
    }
}
