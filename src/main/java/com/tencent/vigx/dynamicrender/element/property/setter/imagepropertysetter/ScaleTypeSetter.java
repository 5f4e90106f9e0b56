/*
 * Sets an Image's scale type by parsing the String.valueOf form of the value with
 * PropertyParser.getScaleType, so numbers are parsed by their text too. Non-Image elements and
 * null values are rejected before any parsing. They return false, and so does a null parse result,
 * keeping the current scale type.
 */
package com.tencent.vigx.dynamicrender.element.property.setter.imagepropertysetter;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.Image;
import com.tencent.vigx.dynamicrender.element.property.ScaleType;
import com.tencent.vigx.dynamicrender.element.property.setter.ISetter;
import com.tencent.vigx.dynamicrender.parser.PropertyParser;

public class ScaleTypeSetter implements ISetter<BaseElement> {
    @Override
    public boolean set(BaseElement element, String k, Object v) {
        if (!(element instanceof Image) || v == null) {
            return false;
        }
        ScaleType scaleType = PropertyParser.getScaleType(String.valueOf(v));
        if (scaleType == null) {
            return false;
        }
        ((Image) element).setScaleType(scaleType);
        return true;
    }
}
