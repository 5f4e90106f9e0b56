/*
 * Applies the top-right corner radius parsed as a float. Null or unparseable input returns false
 * and leaves the element unchanged; the key is ignored.
 */
package com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.property.setter.ISetter;
import com.tencent.vigx.dynamicrender.element.property.setter.SetterValues;

public class TopRightBorderRadiusSetter implements ISetter<BaseElement> {
    @Override
    public boolean set(BaseElement element, String k, Object v) {
        Float value = SetterValues.toFloat(v);
        if (value == null) {
            return false;
        }
        element.setRightTopBorderRadius(value);
        return true;
    }
}
