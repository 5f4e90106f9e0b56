/*
 * Turns a card's text props into a Litho Text. The string is used as is, or parsed from HTML into
 * spans when htmlText is set; it then gets a first-line indent if one applies and is styled with
 * only the props that were set. When a delegate is given, its HTML style parser is used, link
 * spans report clicks to it, and touch-down positions choose the link it tracks. When a callback
 * is given, clicks and invisibility go to it, and a transition description gives the text a fixed
 * key that onCreateTransition builds on.
 */
package com.tencent.vectorlayout.vlcomponent.text;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.text.TextDirectionHeuristicsCompat;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.Transition;
import com.facebook.litho.TraverseVisibleEvent;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnCreateLayout;
import com.facebook.litho.annotations.OnCreateTransition;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.Param;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropDefault;
import com.facebook.litho.widget.Text;
import com.facebook.litho.widget.TextAlignment;
import com.facebook.litho.widget.TextOffsetOnTouchEvent;
import com.facebook.litho.widget.VerticalGravity;
import com.tencent.tdf.core.render.litho.ITDFTextLithoDelegate;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;
import com.tencent.vectorlayout.vlcomponent.common.VLTransitionDesc;
import com.tencent.vectorlayout.vlcomponent.common.VLTransitionFactory;
import com.tencent.vectorlayout.vlcomponent.utils.HtmlToSpannedConverter;
import com.tencent.vectorlayout.vlcomponent.utils.PressableUrlSpan;

import org.ccil.cowan.tagsoup.Parser;

/**
 * The text component of a card: a Litho Text over the plain or HTML text, whose links report to
 * the delegate and whose clicks and visibility report to the node's event callback.
 */
@LayoutSpec
class VLTextSpec {

    /**
     * The same key is set on the Text and used for the transition, so the two always match.
     */
    private static final String TRANSITION_KEY = "VLText";

    /** Text sits in the vertical middle of its box unless told otherwise. */
    @PropDefault
    static final VerticalGravity verticalGravity = VerticalGravity.CENTER;

    @OnCreateLayout
    static Component onCreateLayout(
            ComponentContext c,
            @Prop(optional = true) ITDFTextLithoDelegate delegate,
            @Prop(optional = true) int strokeWidth,
            @Prop(optional = true) int strokeColor,
            @Prop(optional = true) boolean htmlText,
            @Prop(optional = true) String text,
            @Prop(optional = true) int textSize,
            @Prop(optional = true) int textColor,
            @Prop(optional = true) TextAlignment textAlignment,
            @Prop(optional = true) int maxLines,
            @Prop(optional = true) TextUtils.TruncateAt ellipsize,
            @Prop(optional = true) Typeface typeface,
            @Prop(optional = true) VerticalGravity verticalGravity,
            @Prop(optional = true) int textStyle,
            @Prop(optional = true) Float spacingMultiplier,
            @Prop(optional = true) Float lineHeightPx,
            @Prop(optional = true) Float lineHeightMultiplier,
            @Prop(optional = true) int textIndentPx,
            @Prop(optional = true) float textIndentMultiplier,
            @Prop(optional = true) boolean rtl,
            @Prop(optional = true) VLTransitionDesc transitionDesc,
            @Prop(optional = true) VLLithoEventCallback eventCallback,
            @Prop(optional = true) boolean includeFontPadding) {
        // Null text becomes an empty string, and HTML parsing is skipped for it.
        CharSequence content = text == null ? "" : text;
        if (htmlText && text != null) {
            // The converter uses the tagsoup parser; with no delegate, the style parser argument
            // is null.
            content = new HtmlToSpannedConverter(text, new Parser(),
                    delegate != null ? delegate.getHtmlTextStyleParser() : null).convert();
            if (delegate != null) {
                // Each link span in the converted text gets the delegate as its click callback.
                // The cast relies on convert() returning a Spanned.
                for (PressableUrlSpan span : ((Spanned) content).getSpans(0, content.length(), PressableUrlSpan.class)) {
                    span.setOnClickCallback(delegate);
                }
            }
        }
        // The indent is textIndentPx, or else textIndentMultiplier font sizes, on the first line.
        int indent = textIndentPx > 0 ? textIndentPx : (int) (textIndentMultiplier * Math.max(textSize, 0));
        // Example: with textIndentPx 0, textIndentMultiplier 2 and textSize 14, the indent is 28,
        // and a negative textSize counts as 0. Empty content gets no indent span.
        if (indent > 0 && content.length() > 0) {
            SpannableStringBuilder indented = new SpannableStringBuilder(content);
            // LeadingMarginSpan.Standard(indent, 0) indents only the first line of each paragraph,
            // and the inclusive flags stretch the span over the whole text.
            indented.setSpan(new LeadingMarginSpan.Standard(indent, 0), 0, indented.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            content = indented;
        }

        // These props are always set, so their zero or default values also reach the Text; for
        // example, maxLines 0 is passed as given.
        Text.Builder builder = Text.create(c)
                .text(content)
                .textColor(textColor)
                .maxLines(maxLines)
                .textStyle(textStyle)
                .verticalGravity(verticalGravity)
                .shouldIncludeFontPadding(includeFontPadding);
        // Text size is applied only when positive, so 0 leaves the Text's own default size.
        if (textSize > 0) {
            builder.textSizePx(textSize);
        }
        if (textAlignment != null) {
            builder.alignment(textAlignment);
        }
        if (ellipsize != null) {
            builder.ellipsize(ellipsize);
        }
        if (typeface != null) {
            builder.typeface(typeface);
        }
        if (spacingMultiplier != null) {
            builder.spacingMultiplier(spacingMultiplier);
        }
        // Both multipliers write the same spacingMultiplier setting. When both are set,
        // lineHeightMultiplier comes second and is the one kept.
        if (lineHeightMultiplier != null) {
            builder.spacingMultiplier(lineHeightMultiplier);
        }
        if (lineHeightPx != null) {
            builder.lineHeightPx(lineHeightPx);
        }
        // Only right-to-left is forced; otherwise the Text keeps its default direction heuristic.
        if (rtl) {
            builder.textDirection(TextDirectionHeuristicsCompat.RTL);
        }
        if (delegate != null) {
            // The touch handler carries the delegate so that touch-downs can update which link it
            // tracks.
            builder.textOffsetOnTouchHandler(VLText.textOffsetOnTouch(c, delegate));
        }
        if (transitionDesc != null) {
            builder.transitionKey(TRANSITION_KEY);
        }
        if (eventCallback != null) {
            // Clicks are wired only for clickable callbacks, while invisibility is reported in
            // both cases.
            if (eventCallback.isClickable()) {
                builder.clickHandler(VLText.onClick(c, eventCallback));
            }
            builder.invisibleHandler(VLText.onInvisible(c, eventCallback));
        }
        return builder.build();
    }

    @OnCreateTransition
    static Transition onCreateTransition(ComponentContext c, @Prop(optional = true) VLTransitionDesc transitionDesc) {
        // Builds the transition from the description under the same key that onCreateLayout sets
        // on the Text.
        return VLTransitionFactory.createLithoTransition(TRANSITION_KEY, transitionDesc);
    }

    @OnEvent(ClickEvent.class)
    static void onClick(ComponentContext c, @Param VLLithoEventCallback callback) {
        // No view is passed to the callback's onClick.
        callback.onClick(null);
    }

    @OnEvent(InvisibleEvent.class)
    static void onInvisible(ComponentContext c, @Param VLLithoEventCallback callback) {
        callback.onInvisible();
    }

    @OnEvent(TraverseVisibleEvent.class)
    static void onTraverseVisible(ComponentContext c, boolean toggleVisible, @Param VLLithoEventCallback callback) {
        // toggleVisible comes from the event and is forwarded unchanged.
        callback.onTraversalVisible(toggleVisible);
    }

    /**
     * A finger down on the text keeps the link under it (or none) as the delegate's link; the
     * link's click itself reaches the delegate through the span.
     */
    @OnEvent(TextOffsetOnTouchEvent.class)
    static void textOffsetOnTouch(ComponentContext c, View view, CharSequence text, int textOffset,
            int action, @Param ITDFTextLithoDelegate delegate) {
        // Only ACTION_DOWN updates the link; moves and ups leave the last choice in place.
        if (action != MotionEvent.ACTION_DOWN) {
            return;
        }
        PressableUrlSpan link = null;
        // With plain text or a negative offset, link stays null, which clears the delegate's link.
        if (text instanceof Spanned && textOffset >= 0) {
            PressableUrlSpan[] spans = ((Spanned) text).getSpans(textOffset, textOffset, PressableUrlSpan.class);
            if (spans.length > 0) {
                // When several link spans cover this offset, the first one returned is used.
                link = spans[0];
            }
        }
        // This runs on every touch-down, so a touch-down away from any link resets the delegate's
        // link to null.
        delegate.setUrlSpan(link);
    }
}
