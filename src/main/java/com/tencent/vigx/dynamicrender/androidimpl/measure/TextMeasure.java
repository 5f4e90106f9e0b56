/*
 * Lays out a Text element's plain string or span list with Android's StaticLayout, both to measure
 * it for yoga and to draw it. Every setter clears the cached layout. measure rebuilds it at the
 * measured width, and draw reuses it when its width matches the rect or rebuilds it otherwise.
 * Yoga bounds are converted to pixels through the coordinate system, and the results are converted
 * back. The paint is reset from the font style on every build, so no setting carries over from an
 * earlier layout.
 */
package com.tencent.vigx.dynamicrender.androidimpl.measure;

import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNode;
import com.tencent.vigx.dynamicrender.androidimpl.AndroidRender;
import com.tencent.vigx.dynamicrender.androidimpl.span.SpanStringMaker;
import com.tencent.vigx.dynamicrender.element.textspan.SpanItem;
import com.tencent.vigx.dynamicrender.helper.Debug;
import com.tencent.vigx.dynamicrender.helper.RectF;
import com.tencent.vigx.dynamicrender.measure.IStaticLayout;
import com.tencent.vigx.dynamicrender.renderengine.ICoordinateSystem;
import com.tencent.vigx.dynamicrender.renderengine.IRender;
import com.tencent.vigx.dynamicrender.style.FontStyle;

import java.util.HashMap;
import java.util.List;

/**
 * Text layout of a Text element with android's StaticLayout: measures for yoga (in virtual
 * units) and draws onto the AndroidRender canvas.
 */
public class TextMeasure implements IStaticLayout, YogaMeasureFunction, SpanStringMaker.OnImageLoadSucListener {
    private final ICoordinateSystem mCoordinateSystem;
    /**
     * Typefaces keyed by family name, supplied by the caller; when it is null, font families are
     * ignored.
     */
    private final HashMap<String, Typeface> mFontFamilyCache;
    private final TextPaint mPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private CharSequence mText = "";
    private List<SpanItem> mSpanItems;
    private FontStyle mFontStyle;
    /**
     * The default of Integer.MAX_VALUE means no line limit.
     */
    private int mMaxLines = Integer.MAX_VALUE;
    private TextUtils.TruncateAt mEllipsize;
    private float mLineExtra;
    /**
     * Cached layout, null whenever an input changed; draw rebuilds it when it is null or was laid
     * out at another width.
     */
    private StaticLayout mLayout;

    public TextMeasure(ICoordinateSystem coordinateSystem, HashMap<String, Typeface> fontFamilyCache) {
        mCoordinateSystem = coordinateSystem;
        mFontFamilyCache = fontFamilyCache;
    }

    @Override
    public void setText(String text) {
        // Clearing the spans makes a later image-load callback leave this plain text alone.
        mSpanItems = null;
        mText = text == null ? "" : text;
        mLayout = null;
    }

    @Override
    public void setSpanItems(List<SpanItem> spanItems) {
        mSpanItems = spanItems;
        // Passes this as the listener so that spans whose images load later can rebuild the text
        // through onLoadSuccess.
        mText = spanItems == null ? "" : new SpanStringMaker(this).make(spanItems);
        mLayout = null;
    }

    @Override
    public void onLoadSuccess(SpanStringMaker spanStringMaker) {
        // Ignored once plain text has replaced the spans.
        if (mSpanItems != null) {
            mText = spanStringMaker.make(mSpanItems);
            mLayout = null;
        }
    }

    @Override
    public void setFontStyle(FontStyle fontStyle) {
        mFontStyle = fontStyle;
        mLayout = null;
    }

    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        mLayout = null;
    }

    @Override
    public void setEllipsize(String ellipsize) {
        // Any other value, including null, turns ellipsizing off.
        if ("start".equals(ellipsize)) {
            mEllipsize = TextUtils.TruncateAt.START;
        } else if ("middle".equals(ellipsize)) {
            mEllipsize = TextUtils.TruncateAt.MIDDLE;
        } else if ("end".equals(ellipsize)) {
            mEllipsize = TextUtils.TruncateAt.END;
        } else {
            mEllipsize = null;
        }
        mLayout = null;
    }

    @Override
    public void setLineExtra(float lineExtra) {
        mLineExtra = lineExtra;
        mLayout = null;
    }

    private void applyPaint() {
        // The reset drops everything from earlier styles; anti-aliasing is set again right after.
        mPaint.reset();
        mPaint.setAntiAlias(true);
        if (mFontStyle == null) {
            return;
        }
        // A size of 0 or less keeps the paint's default text size.
        if (mFontStyle.getFontSize() > 0) {
            mPaint.setTextSize(mFontStyle.getFontSize());
        }
        if (!TextUtils.isEmpty(mFontStyle.getFontColor())) {
            try {
                mPaint.setColor(android.graphics.Color.parseColor(mFontStyle.getFontColor()));
            } catch (IllegalArgumentException e) {
                if (Debug.sIsDebug) {
                    throw e;
                }
            }
        }
        Typeface typeface = null;
        if (mFontStyle.getFontFamily() != null && mFontFamilyCache != null) {
            typeface = mFontFamilyCache.get(mFontStyle.getFontFamily());
        }
        // Weights of 600 and up are bold, e.g. 600 and 700 are bold and 500 is normal.
        boolean bold = mFontStyle.getFontWeight() >= 600;
        // With a null family, Typeface.create gives the default family in the chosen style; with
        // neither a cached family nor bold, the paint keeps its default typeface.
        if (typeface != null || bold) {
            mPaint.setTypeface(Typeface.create(typeface, bold ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    @SuppressWarnings("deprecation")
    private StaticLayout buildLayout(int width) {
        applyPaint();
        // A negative width is clamped to 0.
        int w = Math.max(0, width);
        StaticLayout layout;
        // From API 23 the builder handles max lines and ellipsizing itself; the branch below
        // emulates both on older levels.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(mText, 0, mText.length(), mPaint, w)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(mLineExtra, 1f)
                    .setIncludePad(false)
                    .setMaxLines(mMaxLines);
            if (mEllipsize != null) {
                builder.setEllipsize(mEllipsize).setEllipsizedWidth(w);
            }
            layout = builder.build();
        } else {
            // The old constructor has no line limit, so the full text is laid out first and
            // trimmed only when it has too many lines.
            layout = new StaticLayout(mText, mPaint, w, Layout.Alignment.ALIGN_NORMAL, 1f, mLineExtra, false);
            if (mMaxLines > 0 && layout.getLineCount() > mMaxLines) {
                // Offset where the last allowed line starts, e.g. with maxLines 2 it is the start
                // of line index 1; all text before it is kept as is.
                int lastStart = layout.getLineStart(mMaxLines - 1);
                CharSequence last;
                if (mEllipsize != null) {
                    // The last line takes the rest of its paragraph, up to the next newline or the
                    // end, and shortens it to width w with the ellipsis.
                    int paraEnd = TextUtils.indexOf(mText, '\n', lastStart);
                    last = TextUtils.ellipsize(mText.subSequence(lastStart, paraEnd < 0 ? mText.length() : paraEnd), mPaint, w, mEllipsize);
                } else {
                    int end = layout.getLineEnd(mMaxLines - 1);
                    // Without an ellipsis, trailing newlines are trimmed so that the rebuilt
                    // layout does not open an extra empty line.
                    while (end > lastStart && mText.charAt(end - 1) == '\n') {
                        end--;
                    }
                    last = mText.subSequence(lastStart, end);
                }
                CharSequence limited = TextUtils.concat(mText.subSequence(0, lastStart), last);
                // Laid out again from the trimmed text, which now ends after the last allowed
                // line.
                layout = new StaticLayout(limited, mPaint, w, Layout.Alignment.ALIGN_NORMAL, 1f, mLineExtra, false);
            }
        }
        return layout;
    }

    private float desiredWidth() {
        applyPaint();
        // Width of the text with no wrapping, rounded up to a whole pixel.
        return (float) Math.ceil(Layout.getDesiredWidth(mText, mPaint));
    }

    /** Sizes in real units for a given real width bound; NaN means unbounded. */
    public float[] measureReal(float maxWidth, boolean exactWidth) {
        float width;
        // With no bound (NaN) the text takes its natural width. An exact bound is used as is.
        // Otherwise the natural width is capped at the bound, e.g. natural 120 with bound 80 gives
        // 80 and the text wraps.
        if (Float.isNaN(maxWidth)) {
            width = desiredWidth();
        } else if (exactWidth) {
            width = maxWidth;
        } else {
            width = Math.min(desiredWidth(), maxWidth);
        }
        // The layout stays cached, so a later draw at the same rounded-up width reuses it.
        mLayout = buildLayout((int) Math.ceil(width));
        return new float[]{width, mLayout.getHeight()};
    }

    @Override
    public long measure(YogaNode node, float width, YogaMeasureMode widthMode, float height,
                        YogaMeasureMode heightMode) {
        // An UNDEFINED width is passed on as NaN, i.e. unbounded.
        float realWidth = widthMode == YogaMeasureMode.UNDEFINED ? Float.NaN : mCoordinateSystem.getWidth(width);
        float[] size = measureReal(realWidth, widthMode == YogaMeasureMode.EXACTLY);
        float outHeight = size[1];
        // An EXACTLY height overrides the laid-out height, AT_MOST caps it, and UNDEFINED keeps
        // it.
        if (heightMode == YogaMeasureMode.EXACTLY) {
            outHeight = mCoordinateSystem.getHeight(height);
        } else if (heightMode == YogaMeasureMode.AT_MOST) {
            outHeight = Math.min(outHeight, mCoordinateSystem.getHeight(height));
        }
        return YogaMeasureOutput.make(mCoordinateSystem.getReverseWidth(size[0]),
                mCoordinateSystem.getReverseHeight(outHeight));
    }

    /** Draws at the rect's top-left, laid out for the rect's width. */
    @Override
    public void draw(IRender render, RectF rect) {
        // Only AndroidRender supplies a canvas; with any other renderer nothing is drawn.
        if (!(render instanceof AndroidRender) || rect == null) {
            return;
        }
        Canvas canvas = ((AndroidRender) render).getCanvas();
        if (canvas == null) {
            return;
        }
        int width = (int) Math.ceil(rect.width());
        // Rounds the rect width up the same way measureReal does, so a layout built during measure
        // is reused.
        if (mLayout == null || mLayout.getWidth() != width) {
            mLayout = buildLayout(width);
        }
        // Save and restore keep the translation from affecting later drawing on the shared canvas.
        canvas.save();
        canvas.translate(rect.left, rect.top);
        mLayout.draw(canvas);
        canvas.restore();
    }
}
