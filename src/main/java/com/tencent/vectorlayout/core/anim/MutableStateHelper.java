/*
 * Maps a CSS attribute name to the matching getter or setter of MutableStates, covering translate
 * X and Y, scale X and Y, rotate, opacity and background color. Names are resolved to attribute
 * types through VLCssAttrType.find and compared by identity.
 */
package com.tencent.vectorlayout.core.anim;

import com.tencent.vectorlayout.css.attri.VLCssAttrType;

class MutableStateHelper {
    private final MutableStates mutableStates;

    public MutableStateHelper(MutableStates mutableStates) {
        this.mutableStates = mutableStates;
    }

    public final VLCssAttrType<?> cssAttrTypeOf(String name) {
        return VLCssAttrType.find(name);
    }

    public Object getCurrentStateValue(String name) {
        MutableStates s = this.mutableStates;
        // Names that resolve to none of the seven handled types yield null.
        VLCssAttrType<?> t = cssAttrTypeOf(name);
        Object v = null;
        if (t == VLCssAttrType.TRANSFORM_TRANSLATE_X) {
            v = s.getTranslationX();
        } else if (t == VLCssAttrType.TRANSFORM_TRANSLATE_Y) {
            v = s.getTranslationY();
        } else if (t == VLCssAttrType.TRANSFORM_SCALE_X) {
            v = s.getScaleX();
        } else if (t == VLCssAttrType.TRANSFORM_SCALE_Y) {
            v = s.getScaleY();
        } else if (t == VLCssAttrType.TRANSFORM_ROTATE) {
            v = s.getRotation();
        } else if (t == VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_OPACITY) {
            v = s.getAlpha();
        } else if (t == VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_BACKGROUND_COLOR) {
            v = s.getBackgroundColor();
        }
        return v;
    }

    public void setStateValue(String name, Object value) {
        MutableStates s = this.mutableStates;
        VLCssAttrType<?> t = cssAttrTypeOf(name);
        // Transform and opacity values are cast to Float and background color to Integer, so a
        // value of another type throws ClassCastException; unhandled names are ignored. Each
        // setter used here also clears that property's modify flag.
        if (t == VLCssAttrType.TRANSFORM_TRANSLATE_X) {
            s.setTranslationX((Float) value);
        } else if (t == VLCssAttrType.TRANSFORM_TRANSLATE_Y) {
            s.setTranslationY((Float) value);
        } else if (t == VLCssAttrType.TRANSFORM_SCALE_X) {
            s.setScaleX((Float) value);
        } else if (t == VLCssAttrType.TRANSFORM_SCALE_Y) {
            s.setScaleY((Float) value);
        } else if (t == VLCssAttrType.TRANSFORM_ROTATE) {
            s.setRotation((Float) value);
        } else if (t == VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_OPACITY) {
            s.setAlpha((Float) value);
        } else if (t == VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_BACKGROUND_COLOR) {
            s.setBackgroundColor((Integer) value);
        }
    }
}
