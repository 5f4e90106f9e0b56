/*
 * Passes the value's string form to setLeft without parsing it. Only null is rejected, returning
 * false; the key is ignored.
 */
package com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.property.setter.ISetter;
import com.tencent.vigx.dynamicrender.element.property.setter.SetterValues;

public class LeftSetter implements ISetter<BaseElement> {
    @Override
    public boolean set(BaseElement element, String k, Object v) {
        String value = SetterValues.toStr(v);
        if (value == null) {
            return false;
        }
        element.setLeft(value);
        return true;
    }
}
