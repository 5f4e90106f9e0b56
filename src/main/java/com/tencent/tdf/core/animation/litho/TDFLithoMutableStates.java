/*
 * The getters, the setters and bindComponentBuilder all go through the same lazy accessor for each
 * state. A value written before binding is therefore the one the builder receives, and a value
 * read before any write is the start value: 1 for alpha and scale, 0 for translation, rotation and
 * colour, null for the shadow. Binding one state name on several builders hands each the same
 * DynamicValue, so a single setter call moves all of them.
 */
package com.tencent.tdf.core.animation.litho;

import android.graphics.drawable.Drawable;

import com.facebook.litho.Component;
import com.facebook.litho.DynamicValue;
import com.tencent.tdf.core.animation.ITDFMutableStates;

/**
 * Mutable states of a TDF Litho node: opacity, background color, transform (translateX,
 * translateY, scaleX, scaleY, rotation) and the outset shadow. Each state is a Litho
 * DynamicValue, created on first use and bound to a component builder by its state name, so
 * later writes reach the mounted view without a new layout.
 */
public class TDFLithoMutableStates implements ITDFMutableStates {

    /**
     * Each field is null until first accessed; only getShadow reads its field without creating the
     * value.
     */
    private DynamicValue<Float> mAlpha;
    private DynamicValue<Float> mRotation;
    private DynamicValue<Integer> mBackgroundColor;
    private DynamicValue<Float> mTranslationX;
    private DynamicValue<Float> mTranslationY;
    private DynamicValue<Float> mScaleX;
    private DynamicValue<Float> mScaleY;
    private DynamicValue<Drawable> mShadow;

    private DynamicValue<Float> getValueAlpha() {
        if (mAlpha == null) {
            // Starts at 1.0, so binding opacity without ever setting it leaves the component fully
            // visible.
            mAlpha = new DynamicValue<>(1.0f);
        }
        return mAlpha;
    }

    private DynamicValue<Integer> getValueBackgroundColor() {
        if (mBackgroundColor == null) {
            // Colour 0 is fully transparent in ARGB.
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

    private DynamicValue<Drawable> getValueShadow() {
        if (mShadow == null) {
            // Starts at null, which is also what hasShadow tests against.
            mShadow = new DynamicValue<>(null);
        }
        return mShadow;
    }

    /**
     * Binds the state named stateName (ITDFMutableStates.STATE_NAME_*) to the builder. Unknown
     * names bind nothing.
     */
    public void bindComponentBuilder(Component.Builder<?> builder, String stateName) {
        // A null builder or name binds nothing and creates no DynamicValue.
        if (builder == null || stateName == null) {
            return;
        }
        // A switch on a String uses equals, so the name must match the STATE_NAME_ constant's text
        // exactly, including case.
        switch (stateName) {
            case STATE_NAME_OPACITY:
                builder.alpha(getValueAlpha());
                break;
            case STATE_NAME_BACKGROUND_COLOR:
                builder.backgroundColor(getValueBackgroundColor());
                break;
            case STATE_NAME_TRANSLATE_X:
                builder.translationX(getValueTranslationX());
                break;
            case STATE_NAME_TRANSLATE_Y:
                builder.translationY(getValueTranslationY());
                break;
            case STATE_NAME_SCALE_X:
                builder.scaleX(getValueScaleX());
                break;
            case STATE_NAME_SCALE_Y:
                builder.scaleY(getValueScaleY());
                break;
            case STATE_NAME_ROTATE:
                builder.rotation(getValueRotation());
                break;
            case STATE_NAME_SHADOW:
                builder.backgroundDynamicDrawable(getValueShadow());
                break;
            default:
                break;
        }
    }

    public float getAlpha() {
        // Unboxes the stored Float; reading before any write creates the value at 1.0.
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

    public Drawable getShadow() {
        // Unlike the other getters, this one does not create the value, so checking for a shadow
        // before one is set allocates nothing and returns null.
        return mShadow == null ? null : mShadow.get();
    }

    @Override
    public void setAlpha(float alpha) {
        // The value is not clamped here, so a number outside 0..1 reaches the bound component as
        // given.
        getValueAlpha().set(alpha);
    }

    @Override
    public void setBackgroundColor(int color) {
        getValueBackgroundColor().set(color);
    }

    @Override
    public void setRotation(float rotation) {
        getValueRotation().set(rotation);
    }

    @Override
    public void setScaleX(float scaleX) {
        getValueScaleX().set(scaleX);
    }

    @Override
    public void setScaleY(float scaleY) {
        getValueScaleY().set(scaleY);
    }

    @Override
    public void setTranslationX(float translationX) {
        getValueTranslationX().set(translationX);
    }

    @Override
    public void setTranslationY(float translationY) {
        getValueTranslationY().set(translationY);
    }

    @Override
    public void setShadow(Drawable shadowDrawable) {
        // Passing null still creates the value and leaves hasShadow false; a bound builder then
        // holds a null drawable.
        getValueShadow().set(shadowDrawable);
    }

    @Override
    public boolean hasShadow() {
        // True only after a non-null drawable has been set.
        return getShadow() != null;
    }
}
