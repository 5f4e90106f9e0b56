/*
 * Maps parsed CSS attributes of a node onto a Litho component builder and its MutableStates, using
 * one INodeAttributeSetter per attribute kind. createAttributeSetters builds a static table from
 * attribute type to setter. Each setter reads its typed value from IVLCssAttrs and either writes
 * it to the builder or to MutableStates. Layout setters convert YogaValue units to the builder's
 * percent or pixel calls. The transform, alpha and background-color setters consult
 * MutableStates.isAttrModify before writing. Setters that feed Yoga layout return 2, and the
 * others return 0.
 */
package com.tencent.vectorlayout.vlcomponent.common;

import static com.tencent.vectorlayout.css.attri.VLCssAttrType.*;

import android.content.res.Resources;

import com.facebook.litho.Component;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaPositionType;
import com.facebook.yoga.YogaUnit;
import com.tencent.vectorlayout.core.anim.MutableStates;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.url.VLImageUrl;
import com.tencent.vectorlayout.core.widget.setter.BaseLithoAttributeSetter;
import com.tencent.vectorlayout.core.widget.setter.INodeAttributeSetter;
import com.tencent.vectorlayout.css.YogaValue;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.css.attri.data.VLImageData;
import com.tencent.vectorlayout.css.setter.SetterTypedArray;
import com.tencent.vectorlayout.vnutil.tool.ColorUtils;
import com.tencent.vectorlayout.vnutil.tool.DrawableUtils;
import com.tencent.vectorlayout.vnutil.tool.Utils;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

/**
 * description: 设置css属性的集合
 */
public class CommonLithoAttributeSetter extends BaseLithoAttributeSetter {
    private static final String TAG = "CommonLithoAttributeSetter";

    /**
     * Lazily built attribute-to-setter table, held statically so every instance of this setter
     * class reuses the same table after the first createAttributeSetters call.
     */
    private static SetterTypedArray<INodeAttributeSetter> sAttributeSetters;
    private static final INodeAttributeSetter CSS_TRANSFORM_TRANSLATE_X_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            // Read the CSS value first; it is used only when the modify check below passes.
            float x = attrValues.getCssValue(TRANSFORM_TRANSLATE_X);
            // When flag 8 is not reported as modified, the current translationX is written back
            // unchanged; only a modified flag lets the CSS value replace it. For example, with a
            // stored 10 and CSS 25, the result is 10 unless flag 8 is set.
            states.setTranslationX(!states.isAttrModify(8)
                    ? states.getTranslationX() : x);
            return 0;
        }
    };

    private static final INodeAttributeSetter CSS_TRANSFORM_TRANSLATE_Y_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            float y = attrValues.getCssValue(TRANSFORM_TRANSLATE_Y);
            // Same keep-or-replace rule as translation X, but gated on flag 16: an unflagged state
            // keeps its own translationY.
            states.setTranslationY(!states.isAttrModify(16)
                    ? states.getTranslationY() : y);
            return 0;
        }
    };

    private static final INodeAttributeSetter CSS_TRANSFORM_SCALE_X_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            float x = attrValues.getCssValue(TRANSFORM_SCALE_X);
            // Flag 32 gates scaleX; without it the existing scale is rewritten as is, so a CSS
            // scale of 2 has no effect.
            states.setScaleX(!states.isAttrModify(32)
                    ? states.getScaleX() : x);
            return 0;
        }
    };

    private static final INodeAttributeSetter CSS_TRANSFORM_SCALE_Y_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            float y = attrValues.getCssValue(TRANSFORM_SCALE_Y);
            // Flag 64 gates scaleY, following the same pattern as the other transform setters.
            states.setScaleY(!states.isAttrModify(64)
                    ? states.getScaleY() : y);
            return 0;
        }
    };

    private static final INodeAttributeSetter CSS_TRANSFORM_ROTATE_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            float rotation = attrValues.getCssValue(TRANSFORM_ROTATE);
            // Flag 2 gates rotation; the transform flags checked in this class are 2, 8, 16, 32
            // and 64, each paired with one property.
            states.setRotation(!states.isAttrModify(2)
                    ? states.getRotation() : rotation);
            return 0;
        }
    };

    private static final INodeAttributeSetter CSS_ARIA_LABEL_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            // The value is used as the component's accessibility content description.
            builder.contentDescription(attrValues.getCssValue(VL_CSS_ATTRIBUTE_TYPE_ARIA_LABEL));
            return 0;
        }
    };

    public static final INodeAttributeSetter CSS_OVERFLOW_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            // A true overflow value turns clipping off, and false turns it on; the builder
            // receives the inverse of the CSS flag.
            boolean overflow = attrValues.getCssValue(VL_CSS_ATTRIBUTE_TYPE_OVERFLOW);
            builder.clipChildren(!overflow);
            return 0;
        }
    };

    private static final INodeAttributeSetter CSS_BACKGROUND_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            String background = attrValues.getCssValue(VL_CSS_ATTRIBUTE_TYPE_BACKGROUND);
            // An empty background string leaves the builder untouched and still reports 0.
            if (Utils.isEmpty(background)) {
                return 0;
            }

            // Only the exact prefix "linear-gradient(" selects the gradient path; any other
            // non-empty string, whatever it looks like, is treated as an image URL.
            if (background.startsWith("linear-gradient(")) {//background的渐变
                setGradientBackground(builder, background);
            } else { //背景图片
                setUrlBackground(builder, states, attrValues, background);
            }
            return 0;
        }
    };

    private static final INodeAttributeSetter CSS_BACKGROUND_COLOR_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            Integer color = attrValues.getCssValue(VL_CSS_ATTRIBUTE_TYPE_BACKGROUND_COLOR);
            // Background color goes into MutableStates rather than directly onto the builder,
            // gated on flag 4 like the transforms.
            states.setBackgroundColor(!states.isAttrModify(4)
                    ? states.getBackgroundColor() : color);
            return 0;
        }
    };

    public static final INodeAttributeSetter CSS_OPACITY_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            // The value is boxed as Float and is unboxed by the Math calls below.
            Float alpha = attrValues.getCssValue(VL_CSS_ATTRIBUTE_TYPE_OPACITY);
            // alpha 取值范围 [0, 1]
            alpha = Math.max(alpha, 0.f);
            // Clamping keeps alpha within [0, 1]: 1.5 becomes 1.0 and -0.2 becomes 0.0, while 0.4
            // passes through unchanged.
            alpha = Math.min(alpha, 1.f);

            // The level check keeps the log string from being built unless verbose logging is on;
            // the same guard is used throughout this class.
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "setAlpha:" + alpha);
            }

            // Flag 1 gates alpha; unflagged states keep their current alpha even though the CSS
            // value was clamped above.
            states.setAlpha(!states.isAttrModify(1) ? states.getAlpha() : alpha);
            return 0;
        }
    };

    private static final INodeAttributeSetter CSS_ENABLE_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            boolean enable = attrValues.getCssValue(VL_CSS_ATTRIBUTE_TYPE_ENABLE);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "setEnable:" + enable);
            }
            // Enabled state is written straight to the builder, so it takes no part in the
            // MutableStates flag checks.
            builder.enabled(enable);
            return 0;
        }
    };

    private static final INodeAttributeSetter CSS_ALIGN_SELF_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            YogaAlign alignSelf = attrValues.getCssValue(VL_CSS_ATTRIBUTE_TYPE_ALIGN_SELF);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "setAlignSelf: " + alignSelf);
            }
            // Align-self is passed to the builder as the YogaAlign enum without conversion.
            builder.alignSelf(alignSelf);
            // Returns 2 like every Yoga layout setter in this class; the drawing and state setters
            // return 0.
            return 2;
        }
    };

    private static final INodeAttributeSetter CSS_FLEX_BASIS_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            YogaValue flexBasis = attrValues.getCssValue(VL_CSS_ATTRIBUTE_TYPE_FLEX_BASIS);
            YogaUnit unit = flexBasis.getUnit();
            // PERCENT goes to the percent call and POINT to the pixel call; any other unit, such
            // as AUTO, leaves flex basis unset on the builder.
            switch (unit) {
                case PERCENT:
                    builder.flexBasisPercent(flexBasis.getValue());
                    break;
                case POINT:
                    // The cast truncates toward zero, so 12.7 points becomes 12 px.
                    builder.flexBasisPx((int)flexBasis.getValue());
                    break;
                default:
                    break;
            }
            return 2;
        }
    };

    private static final INodeAttributeSetter CSS_FLEX_GROW_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            Float flexGrow = attrValues.getCssValue(VL_CSS_ATTRIBUTE_TYPE_FLEX_GROW);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "setFlexGrow: " + flexGrow);
            }
            // Flex grow is passed as read, with no clamping of negative values.
            builder.flexGrow(flexGrow);
            return 2;
        }
    };

    private static final INodeAttributeSetter CSS_FLEX_SHRINK_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            Float flexShrink = attrValues.getCssValue(VL_CSS_ATTRIBUTE_TYPE_FLEX_SHRINK);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "setFlexShrink: " + flexShrink);
            }
            // Flex shrink is forwarded unchanged, like flex grow.
            builder.flexShrink(flexShrink);
            return 2;
        }
    };

    private static final INodeAttributeSetter CSS_POSITION_TYPE_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            YogaPositionType positionType = attrValues.getCssValue(VL_CSS_ATTRIBUTE_TYPE_POSITION_TYPE);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "setPositionType:" + positionType);
            }
            // Position type is written as is; the edge offsets come separately from
            // CSS_POSITION_SETTER.
            builder.positionType(positionType);
            return 2;
        }
    };

    /**
     * Registered under all four position keys, so a change to any single edge re-applies all four
     * edges from the current attribute values.
     */
    private static final INodeAttributeSetter CSS_POSITION_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "setPosition");
            }
            // Horizontal offsets use physical LEFT and RIGHT edges here, unlike margin and
            // padding, which use START and END.
            setPositionOnOneDirection(builder, attrValues, VL_CSS_ATTRIBUTE_TYPE_POSITION_LEFT, YogaEdge.LEFT);
            setPositionOnOneDirection(builder, attrValues, VL_CSS_ATTRIBUTE_TYPE_POSITION_TOP, YogaEdge.TOP);
            setPositionOnOneDirection(builder, attrValues, VL_CSS_ATTRIBUTE_TYPE_POSITION_RIGHT, YogaEdge.RIGHT);
            setPositionOnOneDirection(builder, attrValues, VL_CSS_ATTRIBUTE_TYPE_POSITION_BOTTOM, YogaEdge.BOTTOM);
            return 2;
        }

        // Same unit switch as the size setters: percent, truncated pixels, or nothing for other
        // units.
        private void setPositionOnOneDirection(Component.Builder builder, IVLCssAttrs attrValues, VLCssAttrType<YogaValue> direction, YogaEdge edge) {
            YogaValue position = attrValues.getCssValue(direction);
            YogaUnit unit = position.getUnit();
            switch (unit) {
                case PERCENT:
                    builder.positionPercent(edge, position.getValue());
                    break;
                case POINT:
                    builder.positionPx(edge,(int)position.getValue());
                    break;
                default:
                    break;
            }
        }
    };

    private static final INodeAttributeSetter CSS_MAX_HEIGHT_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            // Max height follows the shared unit rule: PERCENT and POINT are applied, and other
            // units are ignored.
            YogaValue maxHeight = attrValues.getCssValue(VL_CSS_ATTRIBUTE_TYPE_MAX_HEIGHT);
            YogaUnit unit = maxHeight.getUnit();
            switch (unit) {
                case PERCENT:
                    builder.maxHeightPercent(maxHeight.getValue());
                    break;
                case POINT:
                    builder.maxHeightPx((int)maxHeight.getValue());
                    break;
                default:
                    break;
            }
            return 2;
        }
    };

    private static final INodeAttributeSetter CSS_MIN_HEIGHT_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            // Min height uses the same unit switch; 33.9 points becomes 33 px.
            YogaValue minHeight = attrValues.getCssValue(VL_CSS_ATTRIBUTE_TYPE_MIN_HEIGHT);
            YogaUnit unit = minHeight.getUnit();
            switch (unit) {
                case PERCENT:
                    builder.minHeightPercent(minHeight.getValue());
                    break;
                case POINT:
                    builder.minHeightPx((int)minHeight.getValue());
                    break;
                default:
                    break;
            }
            return 2;
        }
    };

    private static final INodeAttributeSetter CSS_MAX_WIDTH_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            // Max width follows the same percent, pixel or ignore rule.
            YogaValue maxWidth = attrValues.getCssValue(VL_CSS_ATTRIBUTE_TYPE_MAX_WIDTH);
            YogaUnit unit = maxWidth.getUnit();
            switch (unit) {
                case PERCENT:
                    builder.maxWidthPercent(maxWidth.getValue());
                    break;
                case POINT:
                    builder.maxWidthPx((int)maxWidth.getValue());
                    break;
                default:
                    break;
            }
            return 2;
        }
    };

    private static final INodeAttributeSetter CSS_MIN_WIDTH_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            // Min width uses the same unit rule as the other size limits.
            YogaValue minWidth = attrValues.getCssValue(VL_CSS_ATTRIBUTE_TYPE_MIN_WIDTH);
            YogaUnit unit = minWidth.getUnit();
            switch (unit) {
                case PERCENT:
                    builder.minWidthPercent(minWidth.getValue());
                    break;
                case POINT:
                    builder.minWidthPx((int)minWidth.getValue());
                    break;
                default:
                    break;
            }
            return 2;
        }
    };

    /**
     * Shared by all four margin keys, so updating one margin re-applies every side.
     */
    private static final INodeAttributeSetter CSS_MARGIN_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            // Left and right map to START and END, so in a right-to-left layout margin-left lands
            // on the right side.
            setMarginOnOneDirection(builder, attrValues, VL_CSS_ATTRIBUTE_TYPE_MARGIN_LEFT, YogaEdge.START);
            setMarginOnOneDirection(builder, attrValues, VL_CSS_ATTRIBUTE_TYPE_MARGIN_TOP, YogaEdge.TOP);
            setMarginOnOneDirection(builder, attrValues, VL_CSS_ATTRIBUTE_TYPE_MARGIN_RIGHT, YogaEdge.END);
            setMarginOnOneDirection(builder, attrValues, VL_CSS_ATTRIBUTE_TYPE_MARGIN_BOTTOM, YogaEdge.BOTTOM);
            return 2;
        }

        // Each side is resolved on its own, so a percent top margin can sit beside a pixel left
        // margin.
        private void setMarginOnOneDirection(Component.Builder builder, IVLCssAttrs attrValues, VLCssAttrType<YogaValue> direction, YogaEdge edge) {
            YogaValue margin = attrValues.getCssValue(direction);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "setMargin: " + edge + ":" + margin);
            }
            YogaUnit unit = margin.getUnit();
            switch (unit) {
                case PERCENT:
                    builder.marginPercent(edge, margin.getValue());
                    break;
                case POINT:
                    builder.marginPx(edge, (int) margin.getValue());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Public and shared by the four padding keys; as with margin, any padding change rewrites all
     * four sides.
     */
    public static final INodeAttributeSetter CSS_PADDING_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            setPaddingOnOneDirection(builder, attrValues, VL_CSS_ATTRIBUTE_TYPE_PADDING_LEFT, YogaEdge.START);
            setPaddingOnOneDirection(builder, attrValues, VL_CSS_ATTRIBUTE_TYPE_PADDING_TOP, YogaEdge.TOP);
            setPaddingOnOneDirection(builder, attrValues, VL_CSS_ATTRIBUTE_TYPE_PADDING_RIGHT, YogaEdge.END);
            setPaddingOnOneDirection(builder, attrValues, VL_CSS_ATTRIBUTE_TYPE_PADDING_BOTTOM, YogaEdge.BOTTOM);
            return 2;
        }

        // Same START/END mapping and unit switch as the margin helper.
        private void setPaddingOnOneDirection(Component.Builder builder, IVLCssAttrs attrValues, VLCssAttrType<YogaValue> direction, YogaEdge edge) {
            YogaValue padding = attrValues.getCssValue(direction);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "setPadding: " + edge + ":" + padding);
            }
            YogaUnit unit = padding.getUnit();
            switch (unit) {
                case PERCENT:
                    builder.paddingPercent(edge, padding.getValue());
                    break;
                case POINT:
                    builder.paddingPx(edge, (int)padding.getValue());
                    break;
                default:
                    break;
            }
        }
    };

    private static final INodeAttributeSetter CSS_WIDTH_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            // Width takes PERCENT or truncated POINT values; an AUTO width leaves the builder's
            // width unset.
            YogaValue width = attrValues.getCssValue(VL_CSS_ATTRIBUTE_TYPE_WIDTH);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.d(TAG, "setWidth, value = " + width.getValue() + ", unit = " + width.getUnit());
            }
            YogaUnit unit = width.getUnit();
            switch (unit) {
                case PERCENT:
                    builder.widthPercent(width.getValue());
                    break;
                case POINT:
                    builder.widthPx((int)width.getValue());
                    break;
                default:
                    break;
            }
            return 2;
        }
    };

    private static final INodeAttributeSetter CSS_HEIGHT_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            // Height follows the same unit handling as width.
            YogaValue height = attrValues.getCssValue(VL_CSS_ATTRIBUTE_TYPE_HEIGHT);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "setHeight, height = " + height.toString() + ", value = " + height.getValue());
            }
            YogaUnit unit = height.getUnit();
            switch (unit) {
                case PERCENT:
                    builder.heightPercent(height.getValue());
                    break;
                case POINT:
                    builder.heightPx((int)height.getValue());
                    break;
                default:
                    break;
            }
            return 2;
        }
    };

    private static final INodeAttributeSetter CSS_ASPECT_RATIO_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues) {
            Float aspectRatio = attrValues.getCssValue(VL_CSS_ATTRIBUTE_TYPE_ASPECT_RATIO);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "setAspectRatio: " + aspectRatio);
            }
            // Aspect ratio is forwarded without validation.
            builder.aspectRatio(aspectRatio);
            return 2;
        }
    };

    /**
     * Parses a CSS-like linear gradient into an angle and a list of colors, then installs a
     * gradient drawable as the builder's background. Malformed input returns early and leaves the
     * background untouched.
     */
    private static void setGradientBackground(Component.Builder viewBuilder, String background) {
        int startPos = 16; // 'linear-gradient(' 的长度为16
        // The end index excludes the final character, which is assumed to be the closing
        // parenthesis; it is not checked.
        int endPos = background.length() - 1; // ')'占据了一个字符
        // The text "linear-gradient()" has length 17, giving endPos 16, which equals startPos, so
        // there is nothing to parse.
        if (startPos >= endPos) {
            return;
        }
        // 其中为linear-gradient(0deg,#cb531b,#e76712,#f79413)为例，arr会包含[0deg, #cb531b, #e76712, #f79413]
        String[] arr = background.substring(startPos, endPos).split(",");
        // At least three parts are required, meaning an angle plus two colors. The first part must
        // end with "deg", so a gradient without an explicit angle is ignored.
        if (arr.length < 3 || !arr[0].endsWith("deg")) {
            return;
        }
        // arr[0]的格式为：[xx]deg
        String degreeString = arr[0];
        // The text before "deg" is parsed with 0 as the fallback argument; entries are not
        // trimmed, so spaces stay inside each part.
        int degree = Utils.optInt(degreeString.substring(0, degreeString.indexOf("deg")), 0);
        degree = Math.abs(degree);
        // The angle is made non-negative and then reduced: "-450deg" gives -450, then 450, then
        // 90.
        degree %= 360;
        // There is one color slot per part after the angle; for the four-part example above, that
        // is three colors.
        int[] colors = new int[arr.length - 1];
        for (int i = 1; i < arr.length; i++) {
            colors[i - 1] = ColorUtils.parseColorRGBA(arr[i]);
        }
        // The resulting drawable replaces any earlier builder background, including a background
        // color set in the same pass.
        viewBuilder.background(DrawableUtils.createGradientDrawable(degree, colors));
    }

    /**
     * Resolves the background string as an image and installs an asynchronously loading drawable
     * as the builder background, carrying the stretch parameters from the CSS attributes.
     */
    private static void setUrlBackground(Component.Builder builder, MutableStates states, IVLCssAttrs attrValues, String background) {
        Resources res = builder.getContext().getAndroidContext().getResources();
        // The VLContext is taken from the widget that the states belong to, so the states must be
        // bound to a widget at this point.
        VLContext context = states.getWidget().getVLContext();
        VLImageData imageData = attrValues.getCssValue(VN_RICH_CSS_ATTRIBUTE_TYPE_BACKGROUND_STRETCH_PARAM);
        VLImageUrl.MatchImageInfo imageInfo = VLImageUrl.getAbsoluteMatchImageInfo(context, background);
        String imageUrl;
        int scale;
        // A density-matched image supplies both the path and its density scale; without a match,
        // the raw string is used at scale 1.
        if (imageInfo != null) {
            scale = imageInfo.getMatchDensity();
            imageUrl = imageInfo.getMatchPath();
        } else {
            scale = 1;
            imageUrl = background;
        }
        // The drawable gets its image data and URL before request(), so loading starts with the
        // final URL and scale.
        AsyncDrawable asyncDrawable = new AsyncDrawable(res);
        asyncDrawable.setImageData(imageData);
        asyncDrawable.setUrl(imageUrl, scale);
        asyncDrawable.request();
        // The drawable is attached immediately and fills in once loading finishes.
        builder.background(asyncDrawable);
    }


    /**
     * Writes the background color directly onto the builder, bypassing the MutableStates flag
     * check that CSS_BACKGROUND_COLOR_SETTER uses.
     */
    private static int setViewBackgroundColor(Component.Builder viewBuilder, IVLCssAttrs attrValues) {
        Integer backgroundColor = attrValues.getCssValue(VL_CSS_ATTRIBUTE_TYPE_BACKGROUND_COLOR);
        viewBuilder.backgroundColor(backgroundColor.intValue());
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
            VLLogger.v(TAG, "setBackgroundColor: " + backgroundColor);
        }
        return 0;
    }

    @Override
    public SetterTypedArray<INodeAttributeSetter> createAttributeSetters() {
        // The table is built only once; later calls return the same instance.
        if (sAttributeSetters == null) {
            // An anonymous subclass with an instance initializer fills the table at construction.
            sAttributeSetters = new SetterTypedArray<INodeAttributeSetter>() {
                {
                    put(TRANSFORM_TRANSLATE_X, CSS_TRANSFORM_TRANSLATE_X_SETTER);
                    put(TRANSFORM_TRANSLATE_Y, CSS_TRANSFORM_TRANSLATE_Y_SETTER);
                    put(TRANSFORM_SCALE_X, CSS_TRANSFORM_SCALE_X_SETTER);
                    put(TRANSFORM_SCALE_Y, CSS_TRANSFORM_SCALE_Y_SETTER);
                    put(TRANSFORM_ROTATE, CSS_TRANSFORM_ROTATE_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_BACKGROUND_COLOR, CSS_BACKGROUND_COLOR_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_BACKGROUND, CSS_BACKGROUND_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_OPACITY, CSS_OPACITY_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_ENABLE, CSS_ENABLE_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_OVERFLOW, CSS_OVERFLOW_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_ARIA_LABEL, CSS_ARIA_LABEL_SETTER);

                    put(VL_CSS_ATTRIBUTE_TYPE_ALIGN_SELF, CSS_ALIGN_SELF_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_FLEX_BASIS, CSS_FLEX_BASIS_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_FLEX_GROW, CSS_FLEX_GROW_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_FLEX_SHRINK, CSS_FLEX_SHRINK_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_POSITION_TYPE, CSS_POSITION_TYPE_SETTER);
                    // All four position edges share one setter instance.
                    put(VL_CSS_ATTRIBUTE_TYPE_POSITION_LEFT, CSS_POSITION_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_POSITION_RIGHT, CSS_POSITION_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_POSITION_TOP, CSS_POSITION_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_POSITION_BOTTOM, CSS_POSITION_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_ASPECT_RATIO, CSS_ASPECT_RATIO_SETTER);

                    // Margin and padding keys likewise share one setter per group, while width,
                    // height and their limits each get their own setter.
                    put(VL_CSS_ATTRIBUTE_TYPE_MARGIN_TOP, CSS_MARGIN_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_MARGIN_RIGHT, CSS_MARGIN_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_MARGIN_BOTTOM, CSS_MARGIN_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_MARGIN_LEFT, CSS_MARGIN_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_PADDING_LEFT, CSS_PADDING_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_PADDING_TOP, CSS_PADDING_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_PADDING_RIGHT, CSS_PADDING_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_PADDING_BOTTOM, CSS_PADDING_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_HEIGHT, CSS_HEIGHT_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_WIDTH, CSS_WIDTH_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_MIN_WIDTH, CSS_MIN_WIDTH_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_MAX_WIDTH, CSS_MAX_WIDTH_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_MIN_HEIGHT, CSS_MIN_HEIGHT_SETTER);
                    put(VL_CSS_ATTRIBUTE_TYPE_MAX_HEIGHT, CSS_MAX_HEIGHT_SETTER);
                }
            };
        }
        return sAttributeSetters;
    }
}
