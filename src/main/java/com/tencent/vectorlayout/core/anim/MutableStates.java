/*
 * Holds seven animatable view properties as lazily created Litho DynamicValues, so their values
 * can change after a component has been built. touch binds all seven to a component builder, and
 * the setters later change them in place. Alongside the values, the mAttrModifies bitmask keeps
 * one flag per property: all start set, each setter clears its own flag, filterAttributeModify
 * sets a flag again by attribute name, and isAttrModify reads them.
 */
package com.tencent.vectorlayout.core.anim;

import com.facebook.litho.Component;
import com.facebook.litho.DynamicValue;
import com.tencent.vectorlayout.core.widget.VLBaseWidget;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;

import java.util.HashMap;
import java.util.Map;

/**
 * 可变状态；控件的
 * 1) opacity
 * 2) rotate
 * 3) backgroundColor
 * 4) transform(translateX, translateY, scaleX, scaleY, rotation)
 * 属性可变更
 * 慎用！！！
 */
public class MutableStates {

    /**
     * One bit per property, from 1 up to 64, combined in mAttrModifies.
     */
    public static final int FLAG_MODIFY_ALPHA = 1;
    public static final int FLAG_MODIFY_ROTATION = (1 << 1);
    public static final int FLAG_MODIFY_BACKGROUND_COLOR = (1 << 2);
    public static final int FLAG_MODIFY_TRANSLATION_X = (1 << 3);
    public static final int FLAG_MODIFY_TRANSLATION_Y = (1 << 4);
    public static final int FLAG_MODIFY_SCALE_X = (1 << 5);
    public static final int FLAG_MODIFY_SCALE_Y = (1 << 6);

    public static final String STATE_NAME_OPACITY = VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_OPACITY.name;
    public static final String STATE_NAME_ROTATE = VLCssAttrType.TRANSFORM_ROTATE.name;
    public static final String STATE_NAME_BACKGROUND_COLOR = VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_BACKGROUND_COLOR.name;
    public static final String STATE_NAME_TRANSLATE_X = VLCssAttrType.TRANSFORM_TRANSLATE_X.name;
    public static final String STATE_NAME_TRANSLATE_Y = VLCssAttrType.TRANSFORM_TRANSLATE_Y.name;
    public static final String STATE_NAME_SCALE_X = VLCssAttrType.TRANSFORM_SCALE_X.name;
    public static final String STATE_NAME_SCALE_Y = VLCssAttrType.TRANSFORM_SCALE_Y.name;

    /**
     * Maps each attribute name to its flag for filterAttributeModify; names outside these seven
     * have no entry.
     */
    private static final Map<String, Integer> MUTABLE_ATTRIBUTES = new HashMap<String, Integer>() {{
        put(STATE_NAME_OPACITY, FLAG_MODIFY_ALPHA);
        put(STATE_NAME_ROTATE, FLAG_MODIFY_ROTATION);
        put(STATE_NAME_BACKGROUND_COLOR, FLAG_MODIFY_BACKGROUND_COLOR);
        put(STATE_NAME_TRANSLATE_X, FLAG_MODIFY_TRANSLATION_X);
        put(STATE_NAME_TRANSLATE_Y, FLAG_MODIFY_TRANSLATION_Y);
        put(STATE_NAME_SCALE_X, FLAG_MODIFY_SCALE_X);
        put(STATE_NAME_SCALE_Y, FLAG_MODIFY_SCALE_Y);
    }};
    private final VLBaseWidget mWidget;

    /**
     * Each value is created on first access with a default of 1 for alpha and the scales and 0 for
     * rotation, translations and background color.
     */
    private DynamicValue<Float> mAlpha;
    private DynamicValue<Float> mRotation;
    private DynamicValue<Integer> mBackgroundColor;
    private DynamicValue<Float> mTranslationX;
    private DynamicValue<Float> mTranslationY;
    private DynamicValue<Float> mScaleX;
    private DynamicValue<Float> mScaleY;

    /**
     * All seven flags set, which is 127.
     */
    private int mAttrModifies = 1 | (1 << 1) | (1 << 2) | (1 << 3) | (1 << 4) | (1 << 5) | (1 << 6);

    public MutableStates(VLBaseWidget widget) {
        mWidget = widget;
    }

    private DynamicValue<Float> getValueAlpha() {
        if (mAlpha == null) {
            mAlpha = new DynamicValue<>(1.0f);
        }
        return mAlpha;
    }

    private DynamicValue<Integer> getValueBackgroundColor() {
        if (mBackgroundColor == null) {
            mBackgroundColor = new DynamicValue<>(0);
        }
        return mBackgroundColor;
    }

    private DynamicValue<Float> getValueRotation() {
        if (mRotation == null) {
            mRotation = new DynamicValue<>(0f);
        }
        return mRotation;
    }

    private DynamicValue<Float> getValueScaleX() {
        if (mScaleX == null) {
            mScaleX = new DynamicValue<>(1.0f);
        }
        return mScaleX;
    }

    private DynamicValue<Float> getValueScaleY() {
        if (mScaleY == null) {
            mScaleY = new DynamicValue<>(1.0f);
        }
        return mScaleY;
    }

    private DynamicValue<Float> getValueTranslationX() {
        if (mTranslationX == null) {
            mTranslationX = new DynamicValue<>(0.0f);
        }
        return mTranslationX;
    }

    private DynamicValue<Float> getValueTranslationY() {
        if (mTranslationY == null) {
            mTranslationY = new DynamicValue<>(0.0f);
        }
        return mTranslationY;
    }

    private void removeAttrModify(int flag) {
        // Clears only the given bit: 127 with the alpha flag 1 becomes 126.
        mAttrModifies &= ~flag;
    }

    /**
     * Unknown names leave the mask unchanged; the opacity name sets bit 1 again, turning 126 back
     * into 127.
     */
    public void filterAttributeModify(String name) {
        Integer b = MUTABLE_ATTRIBUTES.get(name);
        if (b == null) {
            return;
        }
        mAttrModifies |= b.intValue();
    }

    public float getAlpha() {
        return getValueAlpha().get();
    }

    public int getBackgroundColor() {
        return getValueBackgroundColor().get();
    }

    public float getRotation() {
        return getValueRotation().get();
    }

    public float getScaleX() {
        return getValueScaleX().get();
    }

    public float getScaleY() {
        return getValueScaleY().get();
    }

    public float getTranslationX() {
        return getValueTranslationX().get();
    }

    public float getTranslationY() {
        return getValueTranslationY().get();
    }

    public VLBaseWidget getWidget() {
        return mWidget;
    }

    public boolean isAttrModify(int flag) {
        // Comparing with > 0 works because every flag is a positive bit below the sign bit.
        return (mAttrModifies & flag) > 0;
    }

    /**
     * Each setter writes into the same DynamicValue instance that touch binds, clears its own flag
     * and returns this so calls can be chained.
     */
    public MutableStates setAlpha(float alpha) {
        getValueAlpha().set(alpha);
        removeAttrModify(FLAG_MODIFY_ALPHA);
        return this;
    }

    public MutableStates setBackgroundColor(int backgroundColor) {
        getValueBackgroundColor().set(backgroundColor);
        removeAttrModify(FLAG_MODIFY_BACKGROUND_COLOR);
        return this;
    }

    public MutableStates setRotation(float rotation) {
        getValueRotation().set(rotation);
        removeAttrModify(FLAG_MODIFY_ROTATION);
        return this;
    }

    public MutableStates setScaleX(float scaleX) {
        getValueScaleX().set(scaleX);
        removeAttrModify(FLAG_MODIFY_SCALE_X);
        return this;
    }

    public MutableStates setScaleY(float scaleY) {
        getValueScaleY().set(scaleY);
        removeAttrModify(FLAG_MODIFY_SCALE_Y);
        return this;
    }

    public MutableStates setTranslationX(float translationX) {
        getValueTranslationX().set(translationX);
        removeAttrModify(FLAG_MODIFY_TRANSLATION_X);
        return this;
    }

    public MutableStates setTranslationY(float translationY) {
        getValueTranslationY().set(translationY);
        removeAttrModify(FLAG_MODIFY_TRANSLATION_Y);
        return this;
    }

    /**
     * Binds all seven values, creating any that are missing, so a property that was never set
     * still reaches the builder with its default, such as background color 0.
     */
    public void touch(Component.Builder<?> builder) {
        builder.translationX(getValueTranslationX());
        builder.translationY(getValueTranslationY());
        builder.scaleX(getValueScaleX());
        builder.scaleY(getValueScaleY());
        builder.rotation(getValueRotation());
        builder.alpha(getValueAlpha());
        builder.backgroundColor(getValueBackgroundColor());
    }
}
