/*
 * Maps a scale-type attribute string to a ScaleType on a BitmapImageElement and reports whether a
 * value was applied.
 */
package com.tencent.qqlive.qadsplash.dynamic.widget.bitmapimage;

import com.tencent.vigx.dynamicrender.element.property.ScaleType;
import com.tencent.vigx.dynamicrender.element.property.setter.ISetter;

public class BitmapScaleTypeSetter implements ISetter<BitmapImageElement> {
    @Override
    public boolean set(BitmapImageElement element, String attrName, Object value) {
        // A null value changes nothing and returns false.
        if (value != null) {
            String scaleValue = (String) value;
            if ("center".equals(scaleValue)) {
                element.setScaleType(ScaleType.CENTER);
            } else if ("center-inside".equals(scaleValue)) {
                element.setScaleType(ScaleType.CENTER_INSIDE);
            } else if ("fit-xy".equals(scaleValue)) {
                element.setScaleType(ScaleType.FIT_XY);
            } else if ("fit-start".equals(scaleValue)) {
                element.setScaleType(ScaleType.FIT_START);
            } else if ("fit-end".equals(scaleValue)) {
                element.setScaleType(ScaleType.FIT_END);
            } else if ("focus-crop".equals(scaleValue)) {
                element.setScaleType(ScaleType.FOCUS_CROP);
            } else {
                element.setScaleType(ScaleType.CENTER_CROP);
            }
            // Returns true for every non-null value, recognized or not.
            return true;
        }
        return false;
    }
}
