/*
 * Sets dashed from a Boolean or its text form. Any non-null value is applied, since unrecognised
 * text becomes false; only null returns false.
 */
package com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.property.setter.ISetter;
import com.tencent.vigx.dynamicrender.element.property.setter.SetterValues;

public class DashedSetter implements ISetter<BaseElement> {
    @Override
    public boolean set(BaseElement element, String k, Object v) {
        Boolean value = SetterValues.toBool(v);
        if (value == null) {
            return false;
        }
        element.setDashed(value);
        return true;
    }
}
