/*
 * Maps four CSS flex-container attributes (align-content, align-items, justify-content and
 * flex-wrap) onto a VLListCell builder, in addition to the common Litho setters. Each setter reads
 * its attribute's CSS value from attrs and passes it to the matching cell builder prop. The table
 * that keys setters by attribute type is built on the first createAttributeSetters call and then
 * kept in a static field, so every instance returns that same table.
 */
package com.tencent.vectorlayout.vlcomponent.list;

import com.facebook.litho.Component;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaWrap;
import com.tencent.vectorlayout.core.anim.MutableStates;
import com.tencent.vectorlayout.core.widget.setter.INodeAttributeSetter;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.css.setter.SetterTypedArray;
import com.tencent.vectorlayout.vlcomponent.common.CommonLithoAttributeSetter;

/**
 * Common Litho attribute setters plus the cell's flex container attributes.
 */
public class VLListCellAttributeSetter extends CommonLithoAttributeSetter {
    /**
     * Static table shared by all instances; it stays null until the first createAttributeSetters
     * call fills it.
     */
    private static SetterTypedArray<INodeAttributeSetter> sAttributeSetters;

    /**
     * Setter for align-content. The instanceof check leaves builders of other components
     * untouched, so this setter only affects list cells.
     */
    private static final INodeAttributeSetter SETTER_1 = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates mutableStates, IVLCssAttrs attrs) {
            if (builder instanceof VLListCell.Builder) {
                ((VLListCell.Builder) builder).alignContent(attrs.getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_ALIGN_CONTENT));
            }
            return 0;
        }
    };

    /**
     * Same pattern for align-items.
     */
    private static final INodeAttributeSetter SETTER_2 = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates mutableStates, IVLCssAttrs attrs) {
            if (builder instanceof VLListCell.Builder) {
                ((VLListCell.Builder) builder).alignItems(attrs.getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_ALIGN_ITEMS));
            }
            return 0;
        }
    };

    /**
     * Same pattern for justify-content.
     */
    private static final INodeAttributeSetter SETTER_3 = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates mutableStates, IVLCssAttrs attrs) {
            if (builder instanceof VLListCell.Builder) {
                ((VLListCell.Builder) builder).justifyContent(attrs.getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_JUSTIFY_CONTENT));
            }
            return 0;
        }
    };

    /**
     * Same pattern for flex-wrap.
     */
    private static final INodeAttributeSetter SETTER_4 = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates mutableStates, IVLCssAttrs attrs) {
            if (builder instanceof VLListCell.Builder) {
                ((VLListCell.Builder) builder).wrap(attrs.getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_FLEX_WRAP));
            }
            return 0;
        }
    };

    @Override
    public SetterTypedArray<INodeAttributeSetter> createAttributeSetters() {
        // Built once and shared: the common setters first, then this component's own.
        if (sAttributeSetters == null) {
            sAttributeSetters = new SetterTypedArray<>();
            sAttributeSetters.putAll(super.createAttributeSetters());
            sAttributeSetters.put(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_ALIGN_CONTENT, SETTER_1);
            sAttributeSetters.put(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_ALIGN_ITEMS, SETTER_2);
            sAttributeSetters.put(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_JUSTIFY_CONTENT, SETTER_3);
            sAttributeSetters.put(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_FLEX_WRAP, SETTER_4);
        }
        // Later calls skip the block above and return the cached table unchanged.
        return sAttributeSetters;
    }
}
