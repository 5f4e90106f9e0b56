/*
 * Draws either a plain string or a list of span items through one static layout, which is also the
 * yoga measure function. Most setters therefore push their value into the layout and then call
 * requestLayout. Sizes arrive in virtual units and are converted to real units through the
 * coordinate system before they are stored. Padding is read after each layout and applied only
 * when drawing. setFontColor only invalidates, because colour does not change any size.
 */
package com.tencent.vigx.dynamicrender.element;

import com.tencent.vigx.dynamicrender.element.textspan.SpanItem;
import com.tencent.vigx.dynamicrender.helper.Padding;
import com.tencent.vigx.dynamicrender.helper.RectF;
import com.tencent.vigx.dynamicrender.loader.IImageLoader;
import com.tencent.vigx.dynamicrender.measure.IStaticLayout;
import com.tencent.vigx.dynamicrender.parser.ValueParse;
import com.tencent.vigx.dynamicrender.renderengine.ICoordinateSystem;
import com.tencent.vigx.dynamicrender.renderengine.IRender;
import com.tencent.vigx.dynamicrender.style.FontStyle;
import com.tencent.vigx.dynamicrender.yoga.IYogaNode;

import java.util.List;

/**
 * Text element. Sizes are given in virtual units and kept in real units; the static layout both
 * measures the text for yoga and draws it.
 */
public class Text extends BaseElement {
    public static final String Tag = "Text";

    /**
     * May be null. Every use in this class checks for that, and onDraw then draws nothing.
     */
    private final IStaticLayout mStaticLayout;
    /**
     * A single style object handed to the layout once. The font setters change it in place and
     * never pass it again.
     */
    private final FontStyle mFontStyle = new FontStyle();
    /**
     * The raw text as given; unescaping is applied only to the copy sent to the layout.
     */
    private String mText;
    private List<SpanItem> mSpanItems;
    private boolean mUnescape;
    /**
     * Integer.MAX_VALUE stands for no line limit.
     */
    private int mMaxLines = Integer.MAX_VALUE;
    private String mEllipsize;
    private float mLineExtra;
    private Padding mPadding = new Padding();

    public Text(IYogaNode yogaNode, ICoordinateSystem coordinateSystem, IStaticLayout staticLayout,
                IImageLoader imageLoader) {
        super(yogaNode, coordinateSystem, imageLoader);
        mStaticLayout = staticLayout;
        // The static layout measures the text for yoga, so the text's size drives the node's size.
        this.mMeasureFunction = staticLayout;
        yogaNode.setMeasureFunction(staticLayout);
        if (mStaticLayout != null) {
            mStaticLayout.setFontStyle(mFontStyle);
        }
    }

    /** Turns "\n", "\t" and the HTML entities &lt; &gt; &quot; &#39; &nbsp; &amp; into text. */
    static String unescape(String text) {
        // &amp; is replaced last so an escaped entity stays literal: "&amp;lt;" becomes "&lt;",
        // not "<". The n and t sequences matched are a backslash followed by a letter in the text,
        // not control characters.
        if (text == null) {
            return null;
        }
        return text.replace("\\n", "\n").replace("\\t", "\t")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    public void setText(String text) {
        mText = text;
        // Plain text replaces any span items.
        mSpanItems = null;
        if (mStaticLayout != null) {
            mStaticLayout.setText(mUnescape ? unescape(text) : text);
        }
        requestLayout();
    }

    public String getText() {
        return mText;
    }

    public void setSpanItems(List<SpanItem> spanItems) {
        mSpanItems = spanItems;
        if (mStaticLayout != null) {
            mStaticLayout.setSpanItems(spanItems);
        }
        requestLayout();
    }

    public List<SpanItem> getSpanItems() {
        return mSpanItems;
    }

    /** Re-applies the current text with the new setting. */
    public void setUnescape(boolean unescape) {
        mUnescape = unescape;
        // Only plain text is re-applied; span items are left as they are.
        if (mText != null && mSpanItems == null) {
            setText(mText);
        }
    }

    public boolean isUnescape() {
        return mUnescape;
    }

    /** Virtual units, mapped like widths. */
    public void setFontSize(float fontSize) {
        // Font size uses the width scale, so text follows the horizontal scaling.
        mFontStyle.setFontSize(getCoordinateSystem().getWidth(fontSize));
        requestLayout();
    }

    public FontStyle getFontStyle() {
        return mFontStyle;
    }

    public void setFontColor(String color) {
        mFontStyle.setFontColor(color);
        // Colour does not change any size, so a redraw is enough.
        invalidate();
    }

    public void setFontFamily(String fontFamily) {
        mFontStyle.setFontFamily(fontFamily);
        requestLayout();
    }

    /** "bold" = 700, "normal" = 400, or a number. Other text leaves the weight unchanged. */
    public void setFontWeight(String fontWeight) {
        if (fontWeight == null) {
            return;
        }
        if ("bold".equals(fontWeight)) {
            mFontStyle.setFontWeight(700);
        } else if ("normal".equals(fontWeight)) {
            mFontStyle.setFontWeight(400);
        } else {
            try {
                // A number such as "600.5" is truncated to 600. Unparseable text returns before
                // any relayout.
                mFontStyle.setFontWeight((int) Float.parseFloat(fontWeight));
            } catch (NumberFormatException e) {
                return;
            }
        }
        requestLayout();
    }

    public void setMaxLines(int maxLines) {
        // Zero or a negative value means unlimited: setMaxLines(0) stores Integer.MAX_VALUE.
        mMaxLines = maxLines > 0 ? maxLines : Integer.MAX_VALUE;
        if (mStaticLayout != null) {
            mStaticLayout.setMaxLines(mMaxLines);
        }
        requestLayout();
    }

    public int getMaxLines() {
        return mMaxLines;
    }

    /** "start", "middle", "end" or "none". */
    public void setEllipsize(String ellipsize) {
        mEllipsize = ellipsize;
        if (mStaticLayout != null) {
            mStaticLayout.setEllipsize(ellipsize);
        }
        requestLayout();
    }

    public String getEllipsize() {
        return mEllipsize;
    }

    /** Extra line spacing in virtual units. */
    public void setLineExtra(float lineExtra) {
        // Line spacing uses the height scale.
        mLineExtra = getCoordinateSystem().getHeight(lineExtra);
        if (mStaticLayout != null) {
            mStaticLayout.setLineExtra(mLineExtra);
        }
        requestLayout();
    }

    /** A size text as for width: plain, percent, px or dp. */
    public void setMaxWidth(String maxWidth) {
        ValueParse valueParse = new ValueParse();
        valueParse.set(maxWidth);
        // Type 1 is stored as is and type 2 as a percent. Types 3 and 4 go through
        // getReverseWidth, the same conversion calculateLayout applies to host sizes, with type 4
        // passing the extra argument 1. Any other type returns without relayout.
        switch (valueParse.getType()) {
            case 1:
                getYogaNode().setMaxWidth(valueParse.getValue());
                break;
            case 2:
                getYogaNode().setMaxWidthPercent(valueParse.getValue());
                break;
            case 3:
                getYogaNode().setMaxWidth(getCoordinateSystem().getReverseWidth(valueParse.getValue()));
                break;
            case 4:
                getYogaNode().setMaxWidth(getCoordinateSystem().getReverseWidth(valueParse.getValue(), 1));
                break;
            default:
                return;
        }
        requestLayout();
    }

    @Override
    public void onAfterLayout() {
        super.onAfterLayout();
        // Padding is taken from the finished layout every time, so onDraw uses the latest values.
        mPadding = new Padding();
        mPadding.leftPadding = getLayoutEngine().getPaddingHorizontal(0);
        mPadding.rightPadding = getLayoutEngine().getPaddingHorizontal(2);
        mPadding.topPadding = getLayoutEngine().getPaddingVertical(1);
        mPadding.bottomPadding = getLayoutEngine().getPaddingVertical(3);
    }

    @Override
    public void onDraw(IRender render) {
        if (mStaticLayout == null) {
            return;
        }
        RectF rect = getRect();
        // The text is drawn inside the element's rect minus its padding. For example, rect
        // (0,0,100,40) with left and right padding 10 and top and bottom padding 5 gives
        // (10,5,90,35).
        mStaticLayout.draw(render, new RectF(rect.left + mPadding.leftPadding, rect.top + mPadding.topPadding,
                rect.right - mPadding.rightPadding, rect.bottom - mPadding.bottomPadding));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public String getName() {
        return Tag;
    }
}
