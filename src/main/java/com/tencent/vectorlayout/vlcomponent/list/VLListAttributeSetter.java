/*
 * Extends the common attribute setter table with three list entries: item space, line space and
 * span count. Each setter acts only when the builder is a VLList.Builder, does nothing for any
 * other builder, and returns 0 in both cases. The table is built lazily in a static field on the
 * first createAttributeSetters call and is reused by every instance after that.
 */
package com.tencent.vectorlayout.vlcomponent.list;

import com.facebook.litho.Component;
import com.tencent.vectorlayout.css.YogaValue;
import com.tencent.vectorlayout.core.anim.MutableStates;
import com.tencent.vectorlayout.core.widget.setter.INodeAttributeSetter;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.css.setter.SetterTypedArray;
import com.tencent.vectorlayout.vlcomponent.common.CommonLithoAttributeSetter;

/**
 * Common Litho attribute setters plus the list's own: item and line spacing and the grid's span count.
 */
public class VLListAttributeSetter extends CommonLithoAttributeSetter {
    /**
     * Null until the first createAttributeSetters call; after that, it is shared by every
     * instance.
     */
    private static SetterTypedArray<INodeAttributeSetter> sAttributeSetters;

    /**
     * The item-space value is cast to int, so any fractional part is dropped. For example, 12.7
     * becomes 12 px.
     */
    private static final INodeAttributeSetter SETTER_1 = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates mutableStates, IVLCssAttrs attrs) {
            if (builder instanceof VLList.Builder) {
                ((VLList.Builder) builder).itemSpacePx((int) attrs.getCssValue(VLCssAttrType.ITEM_SPACE).getValue());
            }
            return 0;
        }
    };

    /**
     * The line space goes through the same int cast as the item space, so 8.9 becomes 8 px.
     */
    private static final INodeAttributeSetter SETTER_2 = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates mutableStates, IVLCssAttrs attrs) {
            if (builder instanceof VLList.Builder) {
                ((VLList.Builder) builder).lineSpacePx((int) attrs.getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_LINE_SPACE).getValue());
            }
            return 0;
        }
    };

    /**
     * The span count goes to the builder as read, without the int cast that the spacing setters
     * use.
     */
    private static final INodeAttributeSetter SETTER_3 = new INodeAttributeSetter() {
        @Override
        public int setAttribute(Component.Builder builder, MutableStates mutableStates, IVLCssAttrs attrs) {
            if (builder instanceof VLList.Builder) {
                ((VLList.Builder) builder).spanCount(attrs.getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_SPAN_COUNT));
            }
            return 0;
        }
    };

    @Override
    public SetterTypedArray<INodeAttributeSetter> createAttributeSetters() {
        // Built once and shared: the common setters first, then this component's own.
        if (sAttributeSetters == null) {
            sAttributeSetters = new SetterTypedArray<>();
            // The common setters are copied in first, and then the three list keys are added.
            sAttributeSetters.putAll(super.createAttributeSetters());
            sAttributeSetters.put(VLCssAttrType.ITEM_SPACE, SETTER_1);
            sAttributeSetters.put(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_LINE_SPACE, SETTER_2);
            sAttributeSetters.put(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_SPAN_COUNT, SETTER_3);
        }
        return sAttributeSetters;
    }
}
