/*
 * Extends the common attribute table with four image entries keyed by CSS attribute type. Each
 * entry reads one int from the CSS attrs and writes it to the matching VLImage.Builder prop: mode
 * goes to scaleTypeInt, shape to shapeInt, filter to blurRadius, and tint colour to tintColor.
 * Each entry returns 0. The table is built on the first createAttributeSetters call into a static
 * field, and every instance then gets that same object.
 */
package com.tencent.vectorlayout.vlcomponent.image;

import com.facebook.litho.Component;

import com.tencent.vectorlayout.core.anim.MutableStates;
import com.tencent.vectorlayout.core.widget.setter.INodeAttributeSetter;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.css.setter.SetterTypedArray;
import com.tencent.vectorlayout.vlcomponent.common.CommonLithoAttributeSetter;

/**
 * Common Litho attribute setters plus the image's own: scale mode, shape, blur filter and tint colour.
 */
public class VLImageAttributeSetter extends CommonLithoAttributeSetter {
    /**
     * Static, so it is shared by all VLImageAttributeSetter instances. It stays null until
     * createAttributeSetters first runs.
     */
    private static SetterTypedArray<INodeAttributeSetter> sAttributeSetters;

    private static final INodeAttributeSetter SETTER_1 = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates mutableStates, IVLCssAttrs attrs) {
            // Any builder that is not a VLImage.Builder is left untouched, so the entry does
            // nothing there instead of failing on the cast.
            if (builder instanceof VLImage.Builder) {
                ((VLImage.Builder) builder).scaleTypeInt(attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_MODE));
            }
            return 0;
        }
    };

    private static final INodeAttributeSetter SETTER_2 = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates mutableStates, IVLCssAttrs attrs) {
            // The shape value goes in as read, with no range check here; MountableImageSpec hands
            // it to ImageConfig as shapeType.
            if (builder instanceof VLImage.Builder) {
                ((VLImage.Builder) builder).shapeInt(attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_SHAPE));
            }
            return 0;
        }
    };

    private static final INodeAttributeSetter SETTER_3 = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates mutableStates, IVLCssAttrs attrs) {
            // The filter attribute's int value is used directly as the blur radius.
            if (builder instanceof VLImage.Builder) {
                ((VLImage.Builder) builder).blurRadius(attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_FILTER));
            }
            return 0;
        }
    };

    private static final INodeAttributeSetter SETTER_4 = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates mutableStates, IVLCssAttrs attrs) {
            // The tint colour goes in as a plain int and reaches VLImageView.setTintColor on
            // mount.
            if (builder instanceof VLImage.Builder) {
                ((VLImage.Builder) builder).tintColor(attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_TINT_COLOR));
            }
            return 0;
        }
    };

    @Override
    public SetterTypedArray<INodeAttributeSetter> createAttributeSetters() {
        // Built once and shared: the common setters first, then this component's own.
        if (sAttributeSetters == null) {
            sAttributeSetters = new SetterTypedArray<>();
            // The common table is copied in before the four image keys are added. Later calls skip
            // this block because the field is no longer null.
            sAttributeSetters.putAll(super.createAttributeSetters());
            sAttributeSetters.put(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_MODE, SETTER_1);
            sAttributeSetters.put(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_SHAPE, SETTER_2);
            sAttributeSetters.put(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_FILTER, SETTER_3);
            sAttributeSetters.put(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_TINT_COLOR, SETTER_4);
        }
        // Every call, from any instance, returns the same object, so a change made to it by one
        // caller is seen by all.
        return sAttributeSetters;
    }
}
