/*
 * Applies a src value by calling setUrl; returns false for null and true for any other value, even
 * when no picture loads.
 */
package com.tencent.qqlive.qadsplash.dynamic.widget.bitmapimage;

import com.tencent.vigx.dynamicrender.element.property.setter.ISetter;

public class BitmapImageUrlSetter implements ISetter<BitmapImageElement> {
    @Override
    public boolean set(BitmapImageElement element, String attrName, Object value) {
        if (value != null) {
            element.setUrl((String) value);
            return true;
        }
        return false;
    }
}
