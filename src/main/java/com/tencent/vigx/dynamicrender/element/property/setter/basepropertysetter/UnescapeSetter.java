/*
 * Sets the unescape flag on Text elements. The raw value goes through SetterValues.toBool first,
 * then the element type is checked. A null conversion or a non-Text element returns false without
 * changing anything.
 */
package com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.Text;
import com.tencent.vigx.dynamicrender.element.property.setter.ISetter;
import com.tencent.vigx.dynamicrender.element.property.setter.SetterValues;

public class UnescapeSetter implements ISetter<BaseElement> {
    @Override
    public boolean set(BaseElement element, String k, Object v) {
        Boolean value = SetterValues.toBool(v);
        if (value == null) {
            return false;
        }
        if (!(element instanceof Text)) {
            return false;
        }
        ((Text) element).setUnescape(value);
        return true;
    }
}
