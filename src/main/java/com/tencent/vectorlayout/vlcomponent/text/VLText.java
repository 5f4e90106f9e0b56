/*
 * Defines the VLText Litho component: it holds the text props, offers a Builder that sets them,
 * and routes Litho events to the static methods of VLTextSpec. onCreateLayout passes every prop to
 * VLTextSpec.onCreateLayout, and onCreateTransition passes only transitionDesc. The static
 * onClick, onInvisible, onTraverseVisible and textOffsetOnTouch factories create EventHandlers
 * that carry an id and a params array of {context, callback or delegate}. When Litho fires one of
 * them, dispatchOnEventImpl picks the case by id, unpacks params by position and calls the
 * matching private method, which forwards to VLTextSpec. The Builder writes straight into the
 * fields of the component it wraps, and build returns that same instance.
 */
package com.tencent.vectorlayout.vlcomponent.text;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.Px;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.Transition;
import com.facebook.litho.TraverseVisibleEvent;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.widget.TextAlignment;
import com.facebook.litho.widget.TextOffsetOnTouchEvent;
import com.facebook.litho.widget.VerticalGravity;
import com.tencent.tdf.core.render.litho.ITDFTextLithoDelegate;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;
import com.tencent.vectorlayout.vlcomponent.common.VLTransitionDesc;

public final class VLText extends SpecGeneratedComponent {
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    public ITDFTextLithoDelegate delegate;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    public TextUtils.TruncateAt ellipsize;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    public VLLithoEventCallback eventCallback;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    public boolean htmlText;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    public Float lineHeightMultiplier;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    public Float lineHeightPx;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    public boolean rtl;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    public Float spacingMultiplier;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    public int strokeColor;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    public int strokeWidth;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    public String text;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    public TextAlignment textAlignment;
    @com.facebook.litho.annotations.Comparable(type = 0)
    @Prop(optional = true, resType = ResType.NONE)
    public float textIndentMultiplier;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    public int textIndentPx;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    public int textStyle;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    public VLTransitionDesc transitionDesc;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    public Typeface typeface;
    /**
     * Defaults to true, so font padding stays included unless the builder turns it off.
     */
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    public boolean includeFontPadding = true;
    /**
     * Defaults to Integer.MAX_VALUE, which is passed unchanged to VLTextSpec when no builder call
     * sets maxLines.
     */
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    public int maxLines = Integer.MAX_VALUE;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    public int textColor = -16777216;
    /**
     * Stays -1 until one of the textSize setters runs; all six setters write this field, so the
     * last one called wins.
     */
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.DIMEN_TEXT)
    public int textSize = -1;
    /**
     * The default comes from VLTextSpec.verticalGravity, so an unset builder uses the spec's
     * value.
     */
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    public VerticalGravity verticalGravity = VLTextSpec.verticalGravity;

    /**
     * Private, so instances are made only through create, which passes a fresh VLText into the
     * Builder.
     */
    private VLText() {
        super("VLText");
    }

    /**
     * Uses 0 for both the style attribute and the style resource.
     */
    public static VLText.Builder create(ComponentContext context) {
        return create(context, 0, 0);
    }

    /**
     * Reached only from dispatchOnEventImpl, with the context and callback that the static onClick
     * factory stored in the handler's params.
     */
    private void onClick(HasEventDispatcher dispatcher, ComponentContext context, VLLithoEventCallback callback) {
        VLText component = (VLText) dispatcher;
        VLTextSpec.onClick(context, callback);
    }

    private void onInvisible(HasEventDispatcher dispatcher, ComponentContext context, VLLithoEventCallback callback) {
        VLText component = (VLText) dispatcher;
        VLTextSpec.onInvisible(context, callback);
    }

    private void onTraverseVisible(HasEventDispatcher dispatcher, ComponentContext context, boolean toggleVisible,
            VLLithoEventCallback callback) {
        VLText component = (VLText) dispatcher;
        VLTextSpec.onTraverseVisible(context, toggleVisible, callback);
    }

    /**
     * The view parameter is received as null from the touch case in dispatchOnEventImpl, and the
     * action is always ACTION_DOWN there.
     */
    private void textOffsetOnTouch(HasEventDispatcher dispatcher, ComponentContext context, View view,
            CharSequence text, int textOffset, int action, ITDFTextLithoDelegate delegate) {
        VLText component = (VLText) dispatcher;
        VLTextSpec.textOffsetOnTouch(context, view, text, textOffset, action, delegate);
    }

    /**
     * Unknown ids fall to default and return null, as do all handled cases, so no event gets a
     * result value.
     */
    @Override
    public Object dispatchOnEventImpl(EventHandler handler, Object eventState) {
        // ids match the ones passed to newEventHandler below
        switch (handler.id) {
            case -1932591986:
                {
                    // A visibility-loss event carries no data used here; only the stored context
                    // and callback are passed on.
                    InvisibleEvent event = (InvisibleEvent) eventState;
                    HasEventDispatcher eventDispatcher = handler.mHasEventDispatcher;
                    Object[] params = handler.params;
                    onInvisible(eventDispatcher, (ComponentContext) params[0], (VLLithoEventCallback) params[1]);
                    return null;
                }
            case -1351902487:
                {
                    // Click events are handled the same way: the event object is not read, and
                    // params supply the context and callback.
                    ClickEvent event = (ClickEvent) eventState;
                    HasEventDispatcher eventDispatcher = handler.mHasEventDispatcher;
                    Object[] params = handler.params;
                    onClick(eventDispatcher, (ComponentContext) params[0], (VLLithoEventCallback) params[1]);
                    return null;
                }
            // Error events carry only the context in params[0] and go straight to
            // Component.dispatchErrorEvent.
            case -1048037474:
                Component.dispatchErrorEvent((ComponentContext) handler.params[0], (ErrorEvent) eventState);
                return null;
            case 1657776224:
                {
                    TextOffsetOnTouchEvent event = (TextOffsetOnTouchEvent) eventState;
                    HasEventDispatcher eventDispatcher = handler.mHasEventDispatcher;
                    Object[] params = handler.params;
                    // Text and offset come from the touch event itself, which Litho sends on touch
                    // down without the view. Only the delegate is taken from the handler's params.
                    textOffsetOnTouch(eventDispatcher, (ComponentContext) params[0], null, event.text,
                            event.textOffset, MotionEvent.ACTION_DOWN, (ITDFTextLithoDelegate) params[1]);
                    return null;
                }
            case 2133651137:
                {
                    // toggleVisible is the only field taken from the event; the context and
                    // callback come from params as in the other cases.
                    TraverseVisibleEvent event = (TraverseVisibleEvent) eventState;
                    HasEventDispatcher eventDispatcher = handler.mHasEventDispatcher;
                    Object[] params = handler.params;
                    onTraverseVisible(eventDispatcher, (ComponentContext) params[0], event.toggleVisible,
                            (VLLithoEventCallback) params[1]);
                    return null;
                }
            default:
                return null;
        }
    }

    /**
     * The arguments must follow the parameter order of VLTextSpec.onCreateLayout; many neighbours
     * share a type (strokeWidth and strokeColor are both int, as are textSize and textColor), so
     * swapping two of them would still compile but mix up the values.
     */
    @Override
    public Component onCreateLayout(ComponentContext context) {
        return VLTextSpec.onCreateLayout(context, delegate, strokeWidth, strokeColor, htmlText, text, textSize,
                textColor, textAlignment, maxLines, ellipsize, typeface, verticalGravity, textStyle, spacingMultiplier,
                lineHeightPx, lineHeightMultiplier, textIndentPx, textIndentMultiplier, rtl, transitionDesc,
                eventCallback, includeFontPadding);
    }

    /**
     * The transition is built from transitionDesc alone, so other prop changes do not affect it.
     */
    @Override
    public Transition onCreateTransition(ComponentContext context) {
        return VLTextSpec.onCreateTransition(context, transitionDesc);
    }

    /**
     * Every call creates a new VLText for the builder to fill, so two builders never share a
     * component.
     */
    public static VLText.Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
        VLText.Builder builder = new VLText.Builder(context, defStyleAttr, defStyleRes, new VLText());
        return builder;
    }

    /**
     * params[0] must be the context and params[1] the callback, because dispatchOnEventImpl casts
     * them by those positions.
     */
    public static EventHandler<ClickEvent> onClick(ComponentContext context, VLLithoEventCallback callback) {
        return Component.newEventHandler(VLText.class, "VLText", context, -1351902487,
                new Object[]{context, callback});
    }

    /**
     * Same layout as onClick: the id routes to the invisible case, and params hold {context,
     * callback}.
     */
    public static EventHandler<InvisibleEvent> onInvisible(ComponentContext context, VLLithoEventCallback callback) {
        return Component.newEventHandler(VLText.class, "VLText", context, -1932591986,
                new Object[]{context, callback});
    }

    /**
     * The traverse handler stores the context and callback; toggleVisible is supplied later by the
     * event.
     */
    public static EventHandler<TraverseVisibleEvent> onTraverseVisible(ComponentContext context,
            VLLithoEventCallback callback) {
        return Component.newEventHandler(VLText.class, "VLText", context, 2133651137,
                new Object[]{context, callback});
    }

    /**
     * Here params[1] is the text delegate rather than a callback, and the touch case casts it to
     * ITDFTextLithoDelegate.
     */
    public static EventHandler<TextOffsetOnTouchEvent> textOffsetOnTouch(ComponentContext context,
            ITDFTextLithoDelegate delegate) {
        return Component.newEventHandler(VLText.class, "VLText", context, 1657776224,
                new Object[]{context, delegate});
    }

    /**
     * Each setter mutates mVLText directly and returns this for chaining; build hands back that
     * same object without a copy, so calling a setter after build still changes the built
     * component.
     */
    public static final class Builder extends Component.Builder<VLText.Builder> {
        public ComponentContext mContext;
        public VLText mVLText;

        /**
         * Keeps its own reference to the component so the prop setters can write fields on it
         * without casting.
         */
        private Builder(ComponentContext context, int defStyleAttr, int defStyleRes, VLText component) {
            super(context, defStyleAttr, defStyleRes, component);
            this.mVLText = component;
            this.mContext = context;
        }

        @PropSetter(required = false, value = "delegate")
        public VLText.Builder delegate(ITDFTextLithoDelegate delegate) {
            mVLText.delegate = delegate;
            return this;
        }

        @PropSetter(required = false, value = "ellipsize")
        public VLText.Builder ellipsize(TextUtils.TruncateAt ellipsize) {
            mVLText.ellipsize = ellipsize;
            return this;
        }

        @PropSetter(required = false, value = "eventCallback")
        public VLText.Builder eventCallback(VLLithoEventCallback eventCallback) {
            mVLText.eventCallback = eventCallback;
            return this;
        }

        @PropSetter(required = false, value = "htmlText")
        public VLText.Builder htmlText(boolean htmlText) {
            mVLText.htmlText = htmlText;
            return this;
        }

        @PropSetter(required = false, value = "includeFontPadding")
        public VLText.Builder includeFontPadding(boolean includeFontPadding) {
            mVLText.includeFontPadding = includeFontPadding;
            return this;
        }

        @PropSetter(required = false, value = "lineHeightMultiplier")
        public VLText.Builder lineHeightMultiplier(Float lineHeightMultiplier) {
            mVLText.lineHeightMultiplier = lineHeightMultiplier;
            return this;
        }

        @PropSetter(required = false, value = "lineHeightPx")
        public VLText.Builder lineHeightPx(Float lineHeightPx) {
            mVLText.lineHeightPx = lineHeightPx;
            return this;
        }

        @PropSetter(required = false, value = "maxLines")
        public VLText.Builder maxLines(int maxLines) {
            mVLText.maxLines = maxLines;
            return this;
        }

        @PropSetter(required = false, value = "rtl")
        public VLText.Builder rtl(boolean rtl) {
            mVLText.rtl = rtl;
            return this;
        }

        /**
         * Keeps mVLText pointing at whatever component the base builder switches to, so later
         * setters write to the new one.
         */
        @Override
        public void setComponent(Component component) {
            mVLText = (VLText) component;
        }

        @PropSetter(required = false, value = "spacingMultiplier")
        public VLText.Builder spacingMultiplier(Float spacingMultiplier) {
            mVLText.spacingMultiplier = spacingMultiplier;
            return this;
        }

        @PropSetter(required = false, value = "strokeColor")
        public VLText.Builder strokeColor(int strokeColor) {
            mVLText.strokeColor = strokeColor;
            return this;
        }

        @PropSetter(required = false, value = "strokeWidth")
        public VLText.Builder strokeWidth(int strokeWidth) {
            mVLText.strokeWidth = strokeWidth;
            return this;
        }

        @PropSetter(required = false, value = "text")
        public VLText.Builder text(String text) {
            mVLText.text = text;
            return this;
        }

        @PropSetter(required = false, value = "textAlignment")
        public VLText.Builder textAlignment(TextAlignment textAlignment) {
            mVLText.textAlignment = textAlignment;
            return this;
        }

        @PropSetter(required = false, value = "textColor")
        public VLText.Builder textColor(int textColor) {
            mVLText.textColor = textColor;
            return this;
        }

        @PropSetter(required = false, value = "textIndentMultiplier")
        public VLText.Builder textIndentMultiplier(float textIndentMultiplier) {
            mVLText.textIndentMultiplier = textIndentMultiplier;
            return this;
        }

        @PropSetter(required = false, value = "textIndentPx")
        public VLText.Builder textIndentPx(int textIndentPx) {
            mVLText.textIndentPx = textIndentPx;
            return this;
        }

        /**
         * Resolves the size from a theme attribute and uses the dimension resource defResId as the
         * fallback.
         */
        @PropSetter(required = false, value = "textSize")
        public VLText.Builder textSizeAttr(@AttrRes int attrResId, @DimenRes int defResId) {
            mVLText.textSize = mResourceResolver.resolveDimenSizeAttr(attrResId, defResId);
            return this;
        }

        /**
         * Converts density-independent pixels to pixels, for example 14 dips at density 2.0 become
         * 28 px.
         */
        @PropSetter(required = false, value = "textSize")
        public VLText.Builder textSizeDip(@Dimension(unit = 0) float dips) {
            mVLText.textSize = mResourceResolver.dipsToPixels(dips);
            return this;
        }

        /**
         * Stores the value as is, with no conversion.
         */
        @PropSetter(required = false, value = "textSize")
        public VLText.Builder textSizePx(@Px int textSize) {
            mVLText.textSize = textSize;
            return this;
        }

        /**
         * Reads the pixel size of a dimension resource.
         */
        @PropSetter(required = false, value = "textSize")
        public VLText.Builder textSizeRes(@DimenRes int resId) {
            mVLText.textSize = mResourceResolver.resolveDimenSizeRes(resId);
            return this;
        }

        /**
         * Converts scaled pixels, which follow the user's font scale as well as the screen
         * density.
         */
        @PropSetter(required = false, value = "textSize")
        public VLText.Builder textSizeSp(@Dimension(unit = 2) float sips) {
            mVLText.textSize = mResourceResolver.sipsToPixels(sips);
            return this;
        }

        @PropSetter(required = false, value = "textStyle")
        public VLText.Builder textStyle(int textStyle) {
            mVLText.textStyle = textStyle;
            return this;
        }

        @PropSetter(required = false, value = "transitionDesc")
        public VLText.Builder transitionDesc(VLTransitionDesc transitionDesc) {
            mVLText.transitionDesc = transitionDesc;
            return this;
        }

        @PropSetter(required = false, value = "typeface")
        public VLText.Builder typeface(Typeface typeface) {
            mVLText.typeface = typeface;
            return this;
        }

        @PropSetter(required = false, value = "verticalGravity")
        public VLText.Builder verticalGravity(VerticalGravity verticalGravity) {
            mVLText.verticalGravity = verticalGravity;
            return this;
        }

        /**
         * Returns the wrapped instance itself; nothing is validated, because every prop is
         * optional.
         */
        @Override
        public VLText build() {
            return mVLText;
        }

        /**
         * The one-argument form passes 0 as the default resource to resolveDimenSizeAttr.
         */
        @PropSetter(required = false, value = "textSize")
        public VLText.Builder textSizeAttr(@AttrRes int attrResId) {
            mVLText.textSize = mResourceResolver.resolveDimenSizeAttr(attrResId, 0);
            return this;
        }

        /**
         * Lets the generic Component.Builder methods return this concrete builder type, so chains
         * keep access to the VLText setters.
         */
        @Override
        public VLText.Builder getThis() {
            return this;
        }
    }
}
