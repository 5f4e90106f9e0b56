/*
 * Supplies the CSS attribute setters for the scroll view: the common Litho setters plus one that
 * maps the show-indicator attribute onto the scrollbar flag. The combined table is built on the
 * first createAttributeSetters call and kept in a static field, so all instances share that one
 * table afterwards.
 */
package com.tencent.vectorlayout.vlcomponent.scrollview;

import com.facebook.litho.Component;
import com.tencent.vectorlayout.core.anim.MutableStates;
import com.tencent.vectorlayout.core.widget.setter.INodeAttributeSetter;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.css.setter.SetterTypedArray;
import com.tencent.vectorlayout.vlcomponent.common.CommonLithoAttributeSetter;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

class VLScrollViewAttributeSetter extends CommonLithoAttributeSetter {
    private static final String TAG = "LithoScrollViewAttributeSetter";
    private static SetterTypedArray<INodeAttributeSetter> sAttributeSetters;

    /**
     * Reads show-indicator as a boolean and applies it only when the builder is a
     * VLScroll.Builder; for any other builder it only logs. It returns 0 in every case.
     */
    private static final INodeAttributeSetter CSS_SCROLL_SETTER = new INodeAttributeSetter() {
        @Override
        public int setAttribute(final Component.Builder builder, MutableStates mutableStates, final IVLCssAttrs attrs) {
            final int error = 0;
            boolean showIndicator = attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_SHOW_INDICATOR);

            if (builder instanceof VLScroll.Builder) {
                VLScroll.Builder scroll = (VLScroll.Builder)builder;
                scroll.scrollbarEnabled(showIndicator);
            }

            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "setScrollbarEnabled: " + showIndicator);
            }
            return error;
        }
    };

    @Override
    public SetterTypedArray<INodeAttributeSetter> createAttributeSetters() {
        // The parent's entries are copied in first, and the show-indicator setter is put after
        // them.
        if (sAttributeSetters == null) {
            sAttributeSetters = new SetterTypedArray<>();
            sAttributeSetters.putAll(super.createAttributeSetters());
            sAttributeSetters.put(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_SHOW_INDICATOR, CSS_SCROLL_SETTER);
        }
        return sAttributeSetters;
    }
}
