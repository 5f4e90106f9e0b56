/*
 * Registers handlers for the scale-type and src attributes in the base setter's mChildSetter map,
 * so those two names go to the bitmap-specific setters. set only delegates to the base class.
 */
package com.tencent.qqlive.qadsplash.dynamic.widget.bitmapimage;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.property.setter.BaseElementSetter;

public class BitmapImageSetter extends BaseElementSetter {

    public BitmapImageSetter() {
        mChildSetter.put("scale-type", new BitmapScaleTypeSetter());
        mChildSetter.put("src", new BitmapImageUrlSetter());
    }

    @Override
    public boolean set(BaseElement element, String attrName, Object value) {
        return super.set(element, attrName, value);
    }
}
