/*
 * Passes the raw value to setHeight with no conversion. Only null is rejected, returning false;
 * the key is ignored.
 */
package com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.property.setter.ISetter;

public class HeightSetter implements ISetter<BaseElement> {
    @Override
    public boolean set(BaseElement element, String k, Object v) {
        Object value = v;
        if (value == null) {
            return false;
        }
        element.setHeight(value);
        return true;
    }
}
